/*
 * Interface for objects that hand out a CloseableStore through getModel.
 */
package com.lorvono.landroids.acts.support;

public interface ModelProvider {
    CloseableStore getModel();
}
