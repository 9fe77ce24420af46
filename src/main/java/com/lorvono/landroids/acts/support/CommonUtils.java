package com.lorvono.landroids.acts.support;

import java.util.TimeZone;

public final class CommonUtils {
    // HTTP dates are written in GMT.
    public static final TimeZone timeZone = TimeZone.getTimeZone("GMT");
}
