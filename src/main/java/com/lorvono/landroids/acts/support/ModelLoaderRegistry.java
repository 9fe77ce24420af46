/*
 * Holds registered model/data class pairs with their loader factories and builds loaders for
 * requested classes. build and getModelLoaders ask each matching entry's factory for a loader, and
 * that factory may call back into this registry. entriesInProgress marks entries under
 * construction so that nested calls skip them instead of recursing. The methods are synchronized,
 * and any failure clears the in-progress set before rethrowing.
 */
package com.lorvono.landroids.acts.support;
import androidx.core.util.Pools;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ModelLoaderRegistry extends MultiModelLoaderFactory {

   public static final ModelLoaderRegistry.DefaultFactory DEFAULT_FACTORY = new ModelLoaderRegistry.DefaultFactory();
   public static final ModelLoader<Object, Object> EMPTY_MODEL_LOADER = new ModelLoaderRegistry.EmptyModelLoader();
   public final ModelLoaderRegistry.DefaultFactory factory;
   /**
    * Entries in registration order; matching loaders are returned in that same order.
    */
   public final List<ModelLoaderRegistry.Entry<?, ?>> entries;
   /**
    * Entries whose factory is building right now: each is added before its build and removed after
    * it.
    */
   public final Set<ModelLoaderRegistry.Entry<?, ?>> entriesInProgress;
   public final ValueSelector<List<Throwable>> listPool;

   public ModelLoaderRegistry(ValueSelector<List<Throwable>> listPool) {
      super(new Pools.SimplePool<List<Throwable>>(1)); // unused: this class builds its loaders with listPool
      this.entries = new ArrayList();
      this.entriesInProgress = new HashSet();
      this.listPool = listPool;
      this.factory = DEFAULT_FACTORY;
   }

   public final <Model, Data> ModelLoader<Model, Data> buildLoader(ModelLoaderRegistry.Entry<?, ?> entry) {
      // The factory receives this registry so it can build any loaders it depends on.
      ModelLoader loader = entry.factory.build(this);
      AnalyticsHub.CollectionUtils.verify(loader);
      return loader;
   }

   public synchronized <Model, Data> ModelLoader<Model, Data> build(Class<Model> modelClass, Class<Data> dataClass) {
      try {
         ArrayList loaders = new ArrayList();
         Iterator iterator = this.entries.iterator();

         boolean foundInProgress;
         boolean skippedInProgress;
         // skippedInProgress turns true once any entry is skipped for being in progress, and then
         // stays true for the rest of the loop.
         for(skippedInProgress = false; iterator.hasNext() == true; skippedInProgress = foundInProgress) {
            ModelLoaderRegistry.Entry entry = (ModelLoaderRegistry.Entry)iterator.next();
            if (this.entriesInProgress.contains(entry) == true) {
               foundInProgress = true;
            } else {
               // An entry matches when its model and data classes are the requested ones or
               // supertypes of them. For example, an (Object, InputStream) entry matches a request
               // for (String, InputStream).
               boolean handles = entry.modelClass.isAssignableFrom((Class<?>) modelClass) == true && entry.dataClass.isAssignableFrom((Class<?>) dataClass) == true;
               foundInProgress = skippedInProgress;
               if (handles == true) {
                  // The entry is marked while it builds so that a nested build for the same
                  // classes skips it.
                  this.entriesInProgress.add(entry);
                  loaders.add(this.buildLoader(entry));
                  this.entriesInProgress.remove(entry);
                  foundInProgress = skippedInProgress;
               }
            }
         }

         // Several matches are combined into one MultiModelLoader that shares the throwable-list
         // pool.
         if (loaders.size() > 1) {
            return new MultiModelLoader<>(loaders, this.listPool);
         }

         if (loaders.size() == 1) {
            return (ModelLoader)loaders.get(0);
         }

         // With no match and nothing skipped, no entry can handle the pair, so this throws. If an
         // entry was skipped, the nested call returns the empty loader instead.
         if (skippedInProgress == false) {
            throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
         }

         // The empty loader handles no model and builds no load data.
         return (ModelLoader)EMPTY_MODEL_LOADER;
      } catch (Throwable e) {
         // Clearing on failure stops a half-finished build from leaving an entry marked, which
         // would make every later lookup skip it.
         this.entriesInProgress.clear();
         throw e;
      }
   }

   public synchronized List<Class<?>> getDataClasses(Class<?> modelClass) {
      ArrayList dataClasses = new ArrayList();
      Iterator iterator = this.entries.iterator();

      while(iterator.hasNext() == true) {
         ModelLoaderRegistry.Entry entry = (ModelLoaderRegistry.Entry)iterator.next();
         // Each data class appears once, in the order of the first entry whose model class matches
         // the request.
         if (dataClasses.contains(entry.dataClass) == false && entry.modelClass.isAssignableFrom(modelClass) == true) {
            dataClasses.add(entry.dataClass);
         }
      }

      return dataClasses;
   }

   /**
    * Unlike build, this matches on model class alone and returns an empty list rather than
    * throwing when nothing matches.
    */
   public synchronized <Model> List<ModelLoader<Model, ?>> getModelLoaders(Class<Model> modelClass) {
      try {
         List loaders = new ArrayList();
         Iterator iterator = this.entries.iterator();

         while(iterator.hasNext() == true) {
            ModelLoaderRegistry.Entry entry = (ModelLoaderRegistry.Entry)iterator.next();
            if (this.entriesInProgress.contains(entry) == false && entry.modelClass.isAssignableFrom(modelClass) == true) {
               this.entriesInProgress.add(entry);
               ModelLoader loader = entry.factory.build(this);
               AnalyticsHub.CollectionUtils.verify(loader);
               loaders.add(loader);
               this.entriesInProgress.remove(entry);
            }
         }

         return loaders;
      } catch (Throwable e) {
         this.entriesInProgress.clear();
         throw e;
      }
   }

   public static class DefaultFactory {
   }

   public static class EmptyModelLoader implements ModelLoader<Object, Object> {
      @Override
      public ModelLoader.LoadData<Object> buildLoadData(Object model, int width, int height, Options options) {
         return null;
      }

      @Override
      public boolean handles(Object model) {
         return false;
      }
   }

   /**
    * Ties a model class and a data class to the factory that builds loaders between them.
    */
   public static class Entry<Model, Data> {

      public final ModelLoaderFactory<? extends Model, ? extends Data> factory;
      public final Class<Data> dataClass;
      public final Class<Model> modelClass;

      public Entry(Class<Model> modelClass, Class<Data> dataClass, ModelLoaderFactory<? extends Model, ? extends Data> factory) {
         this.modelClass = modelClass;
         this.dataClass = dataClass;
         this.factory = factory;
      }
   }
}
