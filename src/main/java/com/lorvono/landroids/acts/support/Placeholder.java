package com.lorvono.landroids.acts.support;

public final class Placeholder {
}
