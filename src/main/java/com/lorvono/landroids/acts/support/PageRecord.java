/*
 * Holds a name, a list of integer page ids that starts empty, and a memory size.
 */
package com.lorvono.landroids.acts.support;

import java.util.ArrayList;
import java.util.List;

public class PageRecord {
    public String name;
    public List<Integer> pageIds = new ArrayList<>();
    public long memorySize;

    public PageRecord(String str, long i) {
        this.name = str;
    }
}
