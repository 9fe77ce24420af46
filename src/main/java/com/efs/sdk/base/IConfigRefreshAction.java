package com.efs.sdk.base;

/**
 * 远程配置刷新动作，返回配置 JSON
 */
public interface IConfigRefreshAction {
    String refresh();
}
