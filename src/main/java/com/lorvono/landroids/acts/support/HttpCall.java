package com.lorvono.landroids.acts.support;

import java.io.IOException;

/** One request made by {@link HttpClient}. */
public interface HttpCall {
    HttpResponse2 execute() throws IOException;

    void cancel();

    boolean isExecuting();

    interface Callback {
        void onFailure(HttpCall call, IOException e);

        void onResponse(HttpCall call, HttpResponse2 response) throws IOException;
    }
}
