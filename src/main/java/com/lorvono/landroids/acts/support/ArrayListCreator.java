/*
 * Factory for Glide's FactoryPools that creates a new, empty raw ArrayList on every create call.
 */
package com.lorvono.landroids.acts.support;
import com.bumptech.glide.util.pool.FactoryPools;

import java.util.ArrayList;

public class ArrayListCreator implements FactoryPools.Factory {
   @Override
   public Object create() {
      return new ArrayList();
   }
}
