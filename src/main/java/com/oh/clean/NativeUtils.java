/*
 * Java entry points into a native library loaded when the class first loads. Four scan kinds (junk
 * files, APKs, app caches and space) each have create, start and cancel. The long handle returned
 * by create is passed to start, with a callback, and to cancel. Two more methods return a file
 * size or a directory size.
 */
package com.oh.clean;

import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.clean.module.common.INativeCallback;

public final class NativeUtils {
  public static final NativeUtils INSTANCE = new NativeUtils();

  static {
    // If the library fails to load, class loading fails and no native method here can be called.
    System.loadLibrary(StringDecoder.decode(""));
  }

  /**
   * Returns the handle that the matching start and cancel calls take.
   */
  public final native long nativeCreateScanJunkFile(String s, int i);

  public final native void nativeStartScanJunkFile(long j, INativeCallback iNativeCallback);

  public final native void nativeCancelScanJunkFile(long j);

  public final native long nativeCreateScanApk(String s, int i);

  public final native void nativeStartScanApk(long j, INativeCallback iNativeCallback);

  public final native void nativeCancelScanApk(long j);

  public final native long nativeCreateScanAppCache(String s, int i);

  public final native void nativeStartScanAppCache(long j, INativeCallback iNativeCallback);

  public final native void nativeCancelScanAppCache(long j);

  public final native long nativeCreateScanSpace(String s, int i);

  public final native void nativeStartScanSpace(long j, INativeCallback iNativeCallback);

  public final native void nativeCancelScanSpace(long j);

  public final native long nativeGetFileSize(String s);

  public final native long nativeGetDirSize(String s);
}
