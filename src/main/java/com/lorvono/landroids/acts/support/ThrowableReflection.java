/*
 * Looks up once, in a static initializer, a public method of Throwable with a particular name that
 * takes exactly one Throwable argument. It keeps that method in throwableArgumentMethod.
 */
package com.lorvono.landroids.acts.support;

import java.lang.reflect.Method;

public class ThrowableReflection {
   public static final class ThrowableMethods {
      /**
       * Null when Throwable has no such method on the running platform.
       */
      public static final Method throwableArgumentMethod;

      static {
         Method[] methods = Throwable.class.getMethods();
         Preconditions.checkParameterNotNull(methods, StringDecoder.decode(""));
         int length = methods.length;
         int index = 0;

         // First method with the looked-up name whose only parameter is a Throwable, or null.
         Method found;
         while(true) {
            found = null;
            if (index >= length) {
               // Running past the last method leaves found null.
               break;
            }

            Method candidate = methods[index];
            ++index;
            boolean matches;
            if (Preconditions.equal(candidate.getName(), StringDecoder.decode(""))) {
               Class[] parameterTypes = candidate.getParameterTypes();
               Preconditions.checkParameterNotNull(parameterTypes, StringDecoder.decode(""));
               Preconditions.checkNotNull(parameterTypes, StringDecoder.decode(""));
               Class onlyParameter;
               // A method with that name but any other number of parameters gets a null parameter
               // type here, so it never matches.
               if (parameterTypes.length == 1) {
                  onlyParameter = parameterTypes[0];
               } else {
                  onlyParameter = null;
               }

               matches = Preconditions.equal(onlyParameter, Throwable.class);
            } else {
               matches = false;
            }

            if (matches) {
               found = candidate;
               break;
            }
         }

         throwableArgumentMethod = found;

         for(int i = 0; i < length; ++i) {
            if (Preconditions.equal(methods[i].getName(), StringDecoder.decode(""))) {
               break;
            }
         }

      }
   }
}
