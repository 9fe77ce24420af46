package com.lorvono.landroids.acts.support;

/**
 * An unchecked exception type that adds no fields, messages or constructors of its own.
 */
public class UnexpectedStateException extends RuntimeException {
}
