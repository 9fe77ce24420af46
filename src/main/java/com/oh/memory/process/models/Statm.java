package com.oh.memory.process.models;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Memory figures of a process, the fields of /proc/[pid]/statm (size, resident, shared, text, lib, data, dt). */
public final class Statm {
    public final String[] fields;

    public Statm(String path) throws IOException {
        String content = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8).trim();
        this.fields = content.split("\\s+");
    }
}
