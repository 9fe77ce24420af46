package com.lorvono.landroids.acts.support;

/** The texts of a screen's "leave now?" dialog and the source its events are reported under. */
public final class ExitDialogInfo {
    public final String title;
    public final CharSequence content;
    public final String okText;
    public final String cancelText;
    public final String eventSource;

    public ExitDialogInfo(String title, CharSequence content, String okText, String cancelText, String eventSource) {
        this.title = title;
        this.content = content;
        this.okText = okText;
        this.cancelText = cancelText;
        this.eventSource = eventSource;
    }
}
