/*
 * Adapts ClipboardManagerActivity.refreshItems to a no-argument callback: invoke casts the
 * inherited receiver to ClipboardManagerActivity and rebuilds its list, and onWindowFocusChanged
 * creates it with the activity itself as owner.
 */
package com.oh.app.mccmodules.clipboard;

import com.lorvono.landroids.acts.support.FunctionReference;
import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.ResultProvider;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class ClipboardManagerActivity$RefreshCallback extends FunctionReference implements ResultProvider<NoResult> {

    public ClipboardManagerActivity$RefreshCallback(Object owner) {
        super(0, owner, ClipboardManagerActivity.class, StringDecoder.decode(""), StringDecoder.decode(""), 0);
    }

    @Override
    public NoResult invoke() {
        // The receiver must be a ClipboardManagerActivity, or this cast fails.
        ClipboardManagerActivity.refreshItems((ClipboardManagerActivity) this.receiver);
        return NoResult.INSTANCE;
    }
}
