package com.lorvono.landroids.acts.support;

public class ShapeBase {
}
