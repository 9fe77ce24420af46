/*
 * Gathers device and network facts: whether any location provider is enabled, the last
 * non-loopback IPv4 address, the current Wi-Fi SSID, and a vendor name for a MAC address looked up
 * in a properties table loaded from a raw resource. Static initialization creates the instance,
 * fetches the WifiManager and loads that table once, and a failed load leaves the table empty so
 * lookups return "" instead of throwing. Two static helpers run an HTTP call, read and discard the
 * body of a 2xx response, then close it. AppContext must be ready before this class is first
 * touched.
 */
package com.lorvono.landroids.acts.support;

import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.oh.app.R;

import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DeviceInfo {

    public static final String decodedValue =
        StringDecoder.decode("");

    public static final DeviceInfo INSTANCE;


    /**
     * Copy-on-write lists: each write copies the backing array, so iteration never throws
     * ConcurrentModificationException while other threads add entries.
     */
    public static final CopyOnWriteArrayList<WifiNetwork> listeners;

    public static long lastRefreshTime;

    public static String cachedValue = "";

    public static CopyOnWriteArrayList<Long> timestamps;
    public static final Set<String> productNames;
    public static final Set<String> ignoredNames;
    public static final Set<String> hardwareNames;

    public static Properties p_manufactureCodes;
    public static final WifiManager wifiManager;

    static {
        INSTANCE = new DeviceInfo();
        listeners = new CopyOnWriteArrayList<>();

        timestamps = new CopyOnWriteArrayList<>();
        // Each set is built once at class load from decoded string constants and the fields are
        // final.
        productNames = Helpers.CollectionUtils.toSet(new String[] { StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") });
        ignoredNames = Helpers.CollectionUtils.toSet(new String[] { StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") });
        hardwareNames = Helpers.CollectionUtils.toSet(new String[] { StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") });
        // Taken from the application context, so the manager is not tied to an activity. If the
        // service is missing, the NullPointerException fails class initialization, and every later
        // use of DeviceInfo then throws NoClassDefFoundError.
        WifiManager wifimngr = (WifiManager)AppContext.application.getApplicationContext().getSystemService(StringDecoder.decode(""));
        if (wifimngr == null) throw new NullPointerException(StringDecoder.decode(""));
        wifiManager = wifimngr;
        Properties p = new Properties();
        // Any failure opening or parsing the resource is swallowed, leaving the table empty or
        // partly loaded, so lookups of absent keys return "".
        try {
            InputStream inputStream = AppContext.context.getResources().openRawResource(R.raw.manufacture);
            Preconditions.checkParameterNotNull(inputStream, StringDecoder.decode(""));
            p.load(inputStream);
        }
        catch (Throwable ignore) {}
        p_manufactureCodes = p;
    }   
    
    /**
     * True when getProviders(true) lists at least one enabled provider. Any exception, including a
     * missing service, yields false.
     */
    public final boolean isLocationEnabled() {
        try {
            Object systemService = AppContext.application.getApplicationContext().getSystemService(StringDecoder.decode(""));
            if (systemService == null) throw new NullPointerException(StringDecoder.decode(""));
            return !((LocationManager)systemService).getProviders(true).isEmpty();
        }
        catch (Throwable exception) { return false; }
    }


    /**
     * Walks every interface and every address and overwrites the result on each non-loopback IPv4
     * match, so it returns the last match enumerated, not the first. getNetworkInterfaces can
     * return null when there are no interfaces, and the resulting exception is caught like any
     * other, giving the decoded fallback string.
     */
    public final String getLocalIpAddress() {
        String InetAddresses = null;
        try {
            Enumeration<NetworkInterface> NetworkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (NetworkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> interfaceAddresses = NetworkInterfaces.nextElement().getInetAddresses();
                while (interfaceAddresses.hasMoreElements()) {
                    InetAddress InetAddress = interfaceAddresses.nextElement();
                    if ((!InetAddress.isLoopbackAddress()) && (InetAddress instanceof Inet4Address)) {
                        InetAddresses = InetAddress.getHostAddress();
                    }
                }
            }
        } catch (Throwable ignore) {}
        return InetAddresses == null? StringDecoder.decode("") : InetAddresses;
    }

    /**
     * Unlike the other getters this has no try, so any exception from the WifiManager, the
     * not-null check or the replace reaches the caller.
     */
    public final String getWifiSsid() {
        String SSID = wifiManager.getConnectionInfo().getSSID();
        Preconditions.checkParameterNotNull(SSID, StringDecoder.decode(""));
        return StringUtils.replace(SSID, StringDecoder.decode(""), "", false, 4);
    }

    
    
    /**
     * Expects a colon-style MAC: characters 0-1, 3-4 and 6-7 are the first three octets, and the
     * separators at 2 and 5 are not checked. For "00:1a:2b:3c:4d:5e" the key becomes "001A2B".
     * Empty input or input shorter than 8 characters returns "" before the table is read.
     */
    public final String lookupManufacture(String macaddresss) {
        Preconditions.concat(StringDecoder.decode(""), macaddresss);
        if (TextUtils.isEmpty(macaddresss) || macaddresss.length() < 8) return "";
        
        String manufacture = "";
        // The lock is on this instance; the static initializer that assigns p_manufactureCodes
        // does not take it.
        synchronized (this) {
            String prefix1 = macaddresss.substring(0, 2);
            Preconditions.checkParameterNotNull(prefix1, StringDecoder.decode(""));
            String prefix2 = macaddresss.substring(3, 5);
            Preconditions.checkParameterNotNull(prefix2, StringDecoder.decode(""));
            String prefix3 = macaddresss.substring(6, 8);
            Preconditions.checkParameterNotNull(prefix3, StringDecoder.decode(""));
            String prefix6Char = prefix1 + prefix2 + prefix3;
            Preconditions.concat(StringDecoder.decode(""), prefix6Char);
            Preconditions.concat(StringDecoder.decode(""), p_manufactureCodes);
    
            Properties properties = p_manufactureCodes;
            // Locale.ROOT makes the upper-casing independent of the device's default locale, so
            // the same input always yields the same key.
            Locale locale = Locale.ROOT;
            Preconditions.checkParameterNotNull(locale, StringDecoder.decode(""));
            String upperPrefix = prefix6Char.toUpperCase(locale);
            Preconditions.checkParameterNotNull(upperPrefix, StringDecoder.decode(""));
            String name = properties.getProperty(upperPrefix);
            // An unknown prefix gives an empty name, which passes through the re-encoding
            // unchanged.
            if (name == null) name = "";
            // Re-encodes the name by taking its bytes in one charset and decoding them in another,
            // both named by decoded strings. An unsupported charset is caught and printed, and
            // name keeps its value from the table.
            try {
                Charset sourceCharset = Charset.forName(StringDecoder.decode(""));
                Preconditions.checkParameterNotNull(sourceCharset, StringDecoder.decode(""));
                byte[] bytes = name.getBytes(sourceCharset);
                Preconditions.checkParameterNotNull(bytes, StringDecoder.decode(""));
                Charset targetCharset = Charset.forName(StringDecoder.decode(""));
                Preconditions.checkParameterNotNull(targetCharset, StringDecoder.decode(""));
                name = new String(bytes, targetCharset);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            manufacture = name;
        }
        Preconditions.concat(StringDecoder.decode(""), manufacture);
        return manufacture;
    }

    /**
     * Executes the call synchronously, reads the whole body of a 2xx response only to discard it,
     * and closes the response. Any exception from execute, reading or closing ends in the outer
     * catch, which passes on only its message; nothing is returned or rethrown.
     */
    public static final void readResponse(final HttpCall httpCall) {
        Preconditions.checkNotNull(httpCall, StringDecoder.decode(""));
        try {
          HttpResponse2 response = httpCall.execute();
          Throwable failure = null;
          try {
            int code = response.code;
            // Non-2xx responses and null bodies skip reading, but the finally block still closes
            // the response once execute has returned.
            if (200 <= code && code <= 299) {
              ResponseBody body = response.body;
              if (body != null) {
                body.string();
              }
            }
          }
          catch (Throwable error) {
            failure = error;
            throw error;
          }
          finally {
            Helpers.CollectionUtils.closeQuietly(response, failure);
          }
        } catch (Throwable throwable) {
          Preconditions.concat(StringDecoder.decode(""), throwable.getMessage());
        }
      }
  
      /**
       * Runs the same steps as readResponse: execute, drain a 2xx body, close, and swallow any
       * exception.
       */
      public static final void readResponseBody(final HttpCall httpCall) {
        Preconditions.checkNotNull(httpCall, StringDecoder.decode(""));
        try {
          HttpResponse2 response = httpCall.execute();
          Throwable failure = null;
          try {
            int code = response.code;
            if (200 <= code && code <= 299) {
              ResponseBody body = response.body;
              if (body != null) {
                body.string();
              }
            }
          }
          catch (Throwable error) {
            failure = error;
            throw error;
          }
          finally {
            Helpers.CollectionUtils.closeQuietly(response, failure);
          }
        } catch (Throwable throwable) {
          Preconditions.concat(StringDecoder.decode(""), throwable.getMessage());
        }
      }

  
  
  }
