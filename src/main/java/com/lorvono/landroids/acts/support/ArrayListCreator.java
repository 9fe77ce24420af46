package com.lorvono.landroids.acts.support;

import java.util.ArrayList;

public class ArrayListCreator implements ObjectPools.Creator {
   @Override
   public Object create() {
      return new ArrayList();
   }
}
