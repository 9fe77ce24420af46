package com.lorvono.landroids.acts.support;

/** Where the animation engine reads its files from. */
public interface FileSource {
    enum Mode {
        ASSETS, INTERNAL, EXTERNAL, ABSOLUTE
    }

    String getBaseDir();

    SourceFile getFile(String fileName);

    String getExternalRoot();
}
