package com.lorvono.landroids.acts.support;

import java.util.List;

public interface Shape {

  void interpolate(List<Shape> before, List<Shape> after);

  String getName();

}
