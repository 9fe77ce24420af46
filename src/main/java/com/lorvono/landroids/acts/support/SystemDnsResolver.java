/*
 * Resolves host names with InetAddress.getAllByName and returns the addresses as a list. A
 * NullPointerException from the lookup becomes an UnknownHostException that names the host. Every
 * throwable, checked or not, leaves through rethrow, so the method can throw UnknownHostException
 * without declaring it.
 */
package com.lorvono.landroids.acts.support;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public final class SystemDnsResolver implements DnsResolver {
    @Override
    public List<InetAddress> lookup(final String hostname) {
        try {
            Preconditions.checkArgumentNotNull(hostname, StringDecoder.decode(""));

            // A NullPointerException during the lookup is reported as an unknown host.
            try {
                InetAddress[] inetAddresses = InetAddress.getAllByName(hostname);
                Preconditions.checkNotNullExpressionValue(inetAddresses, StringDecoder.decode(""));
                Preconditions.checkNotNull(inetAddresses, StringDecoder.decode(""));
                // Zero addresses give an empty list, one gives a single-element list, and more are
                // wrapped with asList.
                switch (inetAddresses.length) {
                    case 0:
                        return java.util.Collections.emptyList();
                    case 1:
                        return AnalyticsHub.CollectionUtils.singletonList(inetAddresses[0]);
                    default:
                        return AnalyticsHub.CollectionUtils.asList(inetAddresses);
                }
            } catch (NullPointerException cause) {
                UnknownHostException unknownHostException = new UnknownHostException(
                        StringBuilders.buildString("", new StringBuilder(), hostname));
                unknownHostException.initCause(cause);
                throw unknownHostException;
            }
        } catch (Throwable thrown) {
            // rethrow never returns. Writing throw in front of it lets this branch end the method.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
