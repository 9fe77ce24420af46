package com.efs.sdk.base.core.controller;

import com.efs.sdk.base.core.config.GlobalEnvStruct;

/**
 * SDK 控制中心：持有全局环境
 */
public final class ControllerCenter {

    public static GlobalEnvStruct globalEnvStruct = new GlobalEnvStruct();

    public static GlobalEnvStruct getGlobalEnvStruct() {
        return globalEnvStruct;
    }
}
