/*
 * A stateless class whose only member is a no-argument constructor.
 */
package com.lorvono.landroids.acts.support;

import java.util.HashMap;

public class ParamCache {

    /*
     * 构造函数
     * 创建的映射不会被保存
     */
    public ParamCache() {
        new HashMap<>();
    }

}
