/*
 * Resolves a host name to its list of IP addresses. DEFAULT uses SystemDnsResolver.
 */
package com.lorvono.landroids.acts.support;

import java.net.InetAddress;
import java.util.List;

public interface DnsResolver {
  DnsResolver DEFAULT = new SystemDnsResolver();

  List<InetAddress> lookup(String hostname);
}
