/*
 * Empty subclass of DefaultAdapter that adds no members or behavior.
 */
package com.lorvono.landroids.acts.support;

public class DefaultSavedStateOwner extends DefaultAdapter {
}
