/*
 * Empty subclass of AppBase, marked deprecated, that adds no behavior of its own.
 */
package com.lorvono.landroids.acts.support;

@Deprecated
public class LegacyBase extends AppBase {

}
