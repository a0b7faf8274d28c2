package androidx.appcompat.widget;

import android.util.Log;

/** Stand-in for an app-compat widget helper; it only records the step. */
public class d0 {

    public void c(boolean z) {
        Log.i("d0", "c " + z);
    }
}
