package com.lorvono.landroids.acts.support;

/** The shape drawer of the debug renderer ({@link ColorPalette}). */
public class ColorStore {
}
