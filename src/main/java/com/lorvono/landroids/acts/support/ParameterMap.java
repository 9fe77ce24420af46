/*
 * RemoteSettings built from a map of string keys to values, adding no behaviour of its own.
 */
package com.lorvono.landroids.acts.support;

import java.util.Map;

public class ParameterMap extends RemoteSettings {
   public ParameterMap(Map<String, ?> map) {
      super(map);
   }
}
