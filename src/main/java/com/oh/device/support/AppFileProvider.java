/*
 * Turns a File into a content URI through androidx FileProvider, using the app context and an
 * authority built from the package name plus a fixed suffix.
 */
package com.oh.device.support;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.StringDecoder;

import java.io.File;

public class AppFileProvider extends FileProvider {
  public static Uri getUriForFile(File file) {
    return FileProvider.getUriForFile(AppContext.context, AppContext.context.getPackageName() + StringDecoder.decode(""), file);
  }
}
