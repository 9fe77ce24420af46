/*
 * A BaseDelegate that adds no behavior and uses the base constructor.
 */
package com.lorvono.landroids.acts.support;

public class DefaultSubclass extends BaseDelegate {

    public DefaultSubclass() {
        super();
    }
}
