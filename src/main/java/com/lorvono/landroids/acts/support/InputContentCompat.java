package com.lorvono.landroids.acts.support;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentCompat {

   public interface InputContentImpl {
      Object getRawInfo();
      Uri getContentUri();
      ClipDescription getDescription();
      Uri getLinkUri();
      void requestPermission();
   }

   public static final class CompatInputContent implements InputContentImpl {
      public final Uri contentUri;
      public final ClipDescription description;
      public final Uri linkUri;

      public CompatInputContent(Uri contentUri, ClipDescription description, Uri linkUri) {
         this.contentUri = contentUri;
         this.description = description;
         this.linkUri = linkUri;
      }

      @Override
      public Uri getContentUri() {
         return contentUri;
      }

      @Override
      public ClipDescription getDescription() {
         return description;
      }

      @Override
      public Uri getLinkUri() {
         return linkUri;
      }

      @Override
      public void requestPermission() {}

      @Override
      public Object getRawInfo() {
         return null;
      }
   }

   public static final class PlatformInputContent implements InputContentImpl {

      public final InputContentInfo info;

      public PlatformInputContent(Uri contentUri, ClipDescription description, Uri linkUri) {
         this.info = new InputContentInfo(contentUri, description, linkUri);
      }

      public PlatformInputContent(Object platformContentInfoObject) {
         this.info = (InputContentInfo) platformContentInfoObject;
      }

      @Override
      public Uri getContentUri() {
         return info.getContentUri();
      }

      @Override
      public ClipDescription getDescription() {
         return info.getDescription();
      }

      @Override
      public Uri getLinkUri() {
         return info.getLinkUri();
      }

      @Override
      public void requestPermission() {
         info.requestPermission();
      }

      @Override
      public Object getRawInfo() {
         return info;
      }
   }

   public final InputContentImpl impl;

   public InputContentCompat(InputContentImpl impl) {
      this.impl = impl;
   }

}
