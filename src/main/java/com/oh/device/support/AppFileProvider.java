package com.oh.device.support;

import android.net.Uri;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.ContentFileProvider;
import com.lorvono.landroids.acts.support.StringDecoder;

import java.io.File;

public class AppFileProvider extends ContentFileProvider {
  public static Uri getUriForFile(File file) {
    return ContentFileProvider.forAuthority(AppContext.context, AppContext.context.getPackageName() + StringDecoder.decode("")).toUri(file);
  }
}
