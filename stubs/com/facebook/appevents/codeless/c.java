package com.facebook.appevents.codeless;

import android.util.Log;

/** Stand-in for the codeless event manager; its step is only recorded. */
public class c {

    public void b() {
        Log.i("codeless.c", "b");
    }
}
