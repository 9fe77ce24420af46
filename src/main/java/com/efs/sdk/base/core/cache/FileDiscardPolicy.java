package com.efs.sdk.base.core.cache;

import java.io.File;

/**
 * 判断一个待上传文件本轮是否跳过
 */
public interface FileDiscardPolicy {
    boolean shouldDiscard(File file);
}
