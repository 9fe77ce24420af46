/*
 * Describes an ad failure as an integer code plus a message. The code constants run from 12001 to
 * 18001, with two larger ones, 100001 and 110001. Callers build instances through the Companion
 * singleton. fromCode looks up a message for a known code, and create takes a message supplied by
 * the caller. toString joins the code and the message into one bracketed string.
 */
package com.oh.ad.core.base;

import com.lorvono.landroids.acts.support.Placeholder;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class OhAdError {
    public final static int CODE_PARAMS_INVALID = 14002;
    public final static int CODE_INVALID_ACTION = 14001;

    public final static int CODE_VENDOR_ERROR_GDT = 12001;
    public final static int CODE_VENDOR_ERROR_BAIDU = 12002;
    public final static int CODE_VENDOR_ERROR_TOUTIAO = 12003;
    public final static int CODE_VENDOR_ERROR_KS = 12004;
    public final static int CODE_VENDOR_ERROR_GROMORE = 12005;
    public final static int CODE_VENDOR_ERROR_XMILES = 12006;
    public final static int CODE_VENDOR_RET_AD_EMPTY = 13001;
    public final static int CODE_VENDOR_LOAD_TIME_OUT = 13002;

    public final static int CODE_PLACEMENT_NO_AD = 13003;
    public final static int CODE_ADAPTER_ERROR = 15001;
    public final static int CODE_REMOTE_ERROR = 16001;
    public final static int CODE_SHOW_RELEASED_AD = 17001;
    public final static int CODE_NETWORK_ERROR = 18001;

    public final static int CODE_ACTIVE_ERROR = 100001;
    public final static int CODE_CONFIG_ERROR = 110001;

    static public final class Companion {
        // Kotlin default-argument constructor marker
        public Companion(Placeholder marker) {
        }

        /**
         * Gives a separate message to six codes: network, active, config, empty vendor result,
         * load timeout and no placement ad. Every other code takes the default branch, including
         * vendor codes such as 12001 and CODE_PARAMS_INVALID. The chosen text is decoded once,
         * after the switch.
         */
        public final OhAdError fromCode(int code) {
            String msg;

            switch (code) {
                case CODE_NETWORK_ERROR:
                    msg = "";
                    break;
                case CODE_ACTIVE_ERROR:
                    msg = "";
                    break;
                case CODE_CONFIG_ERROR:
                    msg = "";
                    break;
                case CODE_VENDOR_RET_AD_EMPTY:
                    msg = "";
                    break;
                case CODE_VENDOR_LOAD_TIME_OUT:
                    msg = "";
                    break;
                case CODE_PLACEMENT_NO_AD:
                    msg = "";
                    break;
                default:
                    msg = "";
                    break;
            }

            return new OhAdError(code, StringDecoder.decode(msg));
        }

        /**
         * Unlike fromCode, keeps the caller's message exactly as given, with no lookup or
         * decoding.
         */
        public final OhAdError create(int code, String msg) {
            return new OhAdError(code, msg);
        }
    }

    /**
     * Built with a null marker, which the Companion constructor ignores.
     */
    public static final Companion Companion = new Companion(null);

    public int code;
    /**
     * Both constructors end in the two-argument one, which always replaces this initial value, so
     * a null message passed in is stored as null.
     */
    public String message = "";

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        // Output order is a decoded prefix, then the code added through
        // StringBuilders.appendValue, then the message and a closing bracket.
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        StringBuilders.appendValue(builder, this.code, "");
        builder.append(this.message);
        builder.append(']');
        return builder.toString();
    }

    public OhAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    // Kotlin default-argument constructor marker
    public OhAdError(int code, String message, Placeholder marker) {
        // The marker is ignored; all state comes from the two-argument constructor.
        this(code, message);
    }
}
