/*
 * Declares no members of its own, adding nothing to the ActivityCallback type it implements.
 */
package com.lorvono.landroids.acts.support;

public final class RequestCallback implements ActivityCallback {
}
