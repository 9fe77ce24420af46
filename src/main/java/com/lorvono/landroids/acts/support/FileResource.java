/*
 * Wraps a File as a Resource. get returns the file, the resource class is the file's runtime
 * class, size is always counted as 1, and recycling releases nothing.
 */
package com.lorvono.landroids.acts.support;

import java.io.File;

public class FileResource implements Resource {

   public final Object file;

   public FileResource(File file) {
      AnalyticsHub.CollectionUtils.verify(file);
      this.file = file;
   }

   @Override
   public final Object get() {
      return this.file;
   }

   @Override
   public Class getResourceClass() {
      return this.file.getClass();
   }

   @Override
   public final int getSize() {
      return 1;
   }

   @Override
   public void recycle() {
   }
}
