package com.oh.clean.module.common;

public interface INativeCallback {
  void onProgress(String path, int count, long size, long value1, long value2);
}
