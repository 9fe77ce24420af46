package com.lorvono.landroids.acts.support;

/** Second name of {@link FileSizeFormatter}. */
public class SizeFormatter extends FileSizeFormatter {

    public static final SizeFormatter INSTANCE = new SizeFormatter();
}
