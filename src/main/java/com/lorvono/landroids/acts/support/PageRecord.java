package com.lorvono.landroids.acts.support;

import java.util.ArrayList;
import java.util.List;

public class PageRecord {
    public String name;
    public List<Integer> pageIds = new ArrayList<>();
    public long timestamp;

    public PageRecord(String str, int i) {
        this.name = str;
    }
}
