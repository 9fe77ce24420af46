package com.lorvono.landroids.acts.support;

import static com.lorvono.landroids.acts.support.Preconditions.checkParameterNotNull;
import static com.lorvono.landroids.acts.support.Preconditions.concat;
import static com.lorvono.landroids.acts.support.StringCodec.decode;

import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.module.common.INativeCallback;

public final class JunkScanCallback implements INativeCallback {
   public final AppCacheScanner state;
   public int prefixLength;


   public JunkScanCallback(AppCacheScanner scanner) {
      super();
      this.state = scanner;

      String rootPath = concat(this.state.prefix, decode(""));
      this.prefixLength = rootPath.length();
      this.state.context.getPackageManager();
   }


   public void onProgress(String path, int flags, long size, long time, long files) {
      if(path == null) {
         return;
      }
      String relativePath = path.substring(this.prefixLength);
      checkParameterNotNull(relativePath, decode(""));
      String[] parts = (String[]) StringUtils.split(relativePath, new
        String[]{decode("")}, false, 0, 6).toArray(new String[0]);

      if(parts.length == 0) {
         return;
      }

      if(!this.state.pattern.matcher(parts[0]).matches()) {
         return;
      }

      String pkg = parts[0];
      if(!this.state.filter.accept(pkg)) {
         return;
      }

      //发布回调信息
      AppJunkInfo info = new AppJunkInfo();
      info.setPackageName(pkg);
      PathFormatter formatter = PathFormatter.INSTANCE;
      info.setAppLabel(PathFormatter.format(pkg));
      info.setName(decode(""));
      info.fileSize = size;
      info.setFilePath(path);
      info.isHidden = false;
      info.lastModified = time;
      info.fileCount = files;
      this.state.listener.onJunkFound(info);
      decode("");
      concat(decode(""), path);
   }
}
