/*
 * A concrete AdapterBase that adds no members of its own.
 */
package com.lorvono.landroids.acts.support;

public class DefaultAdapter extends AdapterBase {
}
