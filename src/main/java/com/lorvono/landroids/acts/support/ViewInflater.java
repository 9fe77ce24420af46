/*
 * Builds AppCompat widgets for inflation. Dedicated factory methods return AppCompat versions of
 * common widgets. createView reflectively instantiates any other View class by name through a
 * cached (Context, AttributeSet) constructor. DeclaredOnClickListener resolves an XML onClick
 * handler name to a method when the view is clicked. verifyNotNull turns a missing view into an
 * IllegalStateException naming this class and the requested name.
 */
package com.lorvono.landroids.acts.support;
import androidx.collection.ArrayMap;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewInflater {

   public static final String TEXT = StringDecoder.decode("");
   /**
    * The constructor shape every view built by createView must have: (Context, AttributeSet).
    */
   public static final Class<?>[] CONSTRUCTOR_SIGNATURE = new Class[]{Context.class, AttributeSet.class};
   /**
    * Attribute set holding only android:onClick.
    */
   public static final int[] ON_CLICK_ATTRS = new int[]{android.R.attr.onClick};
   public static final String[] TEXT_ARRAY = new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
   /**
    * Shared by all instances and keyed by the bare view name, not by prefix plus name.
    */
   public static final ArrayMap<String, Constructor<? extends View>> CONSTRUCTOR_CACHE = new ArrayMap();
   /**
    * Argument array for every reflective constructor call; its two slots are the Context and the
    * AttributeSet, in the order of CONSTRUCTOR_SIGNATURE.
    */
   public final Object[] constructorArgs = new Object[2];

   public final void verifyNotNull(View view, String name) {
      if (view == null) {
         StringBuilder message = new StringBuilder();

         message.append(this.getClass().getName());
         message.append(StringDecoder.decode(""));
         message.append(name);
         message.append(StringDecoder.decode(""));
         throw new IllegalStateException(message.toString());
      }
   }

   public AppCompatButton createButton(Context context, AttributeSet attrs) {
      return new AppCompatButton(context, attrs);
   }

   public AppCompatEditText createEditText(Context context, AttributeSet attrs) {
      return new AppCompatEditText(context, attrs);
   }

   /**
    * Always null, so no default widget is created here.
    */
   public View createDefaultView() {
      return null;
   }

   public AppCompatImageView createImageView(Context context, AttributeSet attrs) {
      return new AppCompatImageView(context, attrs);
   }

   public AppCompatRadioButton createRadioButton(Context context, AttributeSet attrs) {
      return new AppCompatRadioButton(context, attrs);
   }

   public AppCompatTextView createTextView(Context context, AttributeSet attrs) {
      return new AppCompatTextView(context, attrs);
   }

   // Reflectively instantiates a view class, caching its constructor by name
   public final View createView(Context context, String name, String prefix) {
      Constructor constructor;
      // The lookup uses the name alone, so a later call with a different prefix reuses the
      // constructor cached first.
      Constructor cached = (Constructor)CONSTRUCTOR_CACHE.getOrDefault(name, null);
      try {
         if (cached == null) {
            String className;
            // A null prefix means name is already a full class name. Otherwise, prefix
            // "android.widget." and name "Space" give "android.widget.Space".
            if (prefix != null) {
               StringBuilder builder = new StringBuilder();
               builder.append(prefix);
               builder.append(name);
               className = builder.toString();
            } else {
               className = name;
            }

            // Loading without initializing defers static initialization until the constructor
            // runs, and asSubclass fails for a class that is not a View.
            Class viewClass = Class.forName(className, false, context.getClassLoader()).asSubclass(View.class);
            constructor = viewClass.getConstructor(CONSTRUCTOR_SIGNATURE);
            CONSTRUCTOR_CACHE.put(name, constructor);
         } else {
            constructor = cached;
         }

         // setAccessible is applied on every call, whether or not the constructor came from the
         // cache.
         constructor.setAccessible(true);
         return (View)constructor.newInstance(this.constructorArgs);
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Handler for onClick names declared in XML. The method is looked up once, on the first click,
    * and cached together with the context that declares it.
    */
   public static class DeclaredOnClickListener implements View.OnClickListener {

      public Context resolvedContext;
      public Method resolvedMethod;
      public final String methodName;
      public final View hostView;

      public DeclaredOnClickListener(View hostView, String methodName) {
         this.hostView = hostView;
         this.methodName = methodName;
      }

      @Override
      public void onClick(View clickedView) {
         // Only the first click resolves; later clicks reuse resolvedMethod and resolvedContext.
         if (this.resolvedMethod == null) {
            // Walk up the context chain looking for a public handler method
            Context context = this.hostView.getContext();

            while(context != null) {
               Method method;
               try {
                  // Restricted contexts are skipped. getMethod finds only public methods,
                  // including inherited ones, that take a single View.
                  if (context.isRestricted() == false) {
                     method = context.getClass().getMethod(this.methodName, View.class);
                     if (method != null) {
                        this.resolvedMethod = method;
                        this.resolvedContext = context;
                        break;
                     }
                  }
               } catch (NoSuchMethodException e) {
               }

               // Each step moves to the wrapped base context, so an Activity behind a
               // ContextThemeWrapper is still reached; a context that is not a wrapper ends the
               // search.
               if (context instanceof ContextWrapper) {
                  context = ((ContextWrapper)context).getBaseContext();
               } else {
                  context = null;
               }
            }

            if (this.resolvedMethod == null) {
               int id = this.hostView.getId();
               String idText;
               // -1 is View.NO_ID; a view without an id leaves the resource entry name out of the
               // message.
               if (id == -1) {
                  idText = "";
               } else {
                  StringBuilder idBuilder = new StringBuilder();
                  idBuilder.append(StringDecoder.decode(""));
                  idBuilder.append(this.hostView.getContext().getResources().getResourceEntryName(id));
                  idBuilder.append(StringDecoder.decode(""));
                  idText = idBuilder.toString();
               }

               StringBuilder message = new StringBuilder();
               message.append(StringDecoder.decode(""));
               StringBuilders.appendValue(message, this.methodName,
                       "");
               message.append(this.hostView.getClass());
               message.append(idText);
               // When no context in the chain has a public handler, this throws with the method
               // name, the view class and the id if one is set.
               throw new IllegalStateException(message.toString());
            }
         }

         try {
            // The handler runs on the context that declared it and receives the clicked view.
            // Access and handler exceptions are rethrown wrapped in IllegalStateException, with
            // the cause kept.
            this.resolvedMethod.invoke(this.resolvedContext, clickedView);
         } catch (IllegalAccessException e) {
            throw new IllegalStateException(StringDecoder.decode(""), e);
         } catch (InvocationTargetException e) {
            throw new IllegalStateException(StringDecoder.decode(""), e);
         }
      }
   }
}
