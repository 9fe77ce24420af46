/*
 * Single-method contract for a unit of work run with no arguments and no result.
 */
package com.lorvono.landroids.acts.support;

public interface Task {
   void run();
}
