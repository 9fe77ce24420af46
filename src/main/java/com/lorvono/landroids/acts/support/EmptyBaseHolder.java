/*
 * BaseViewHolder subclass that adds no members or behaviour of its own.
 */
package com.lorvono.landroids.acts.support;

public class EmptyBaseHolder extends BaseViewHolder {
}
