package com.lorvono.landroids.acts.support;

/** Why a stream was reset. */
public enum ErrorCode {
    CANCEL
}
