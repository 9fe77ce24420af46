package com.efs.sdk.base.core.processor.action;

/**
 * 日志处理链（目前无处理步骤）
 */
public final class LogProcessor {
}
