package com.google.android.material.textfield;

import android.util.Log;

/** Stand-in for a material text field end-icon delegate; it only records the step. */
public class c {

    public void t(boolean z) {
        Log.i("textfield.c", "t " + z);
    }
}
