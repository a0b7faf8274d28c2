/*
 * Extends Activity directly, whereas androidx's ComponentActivity extends
 * androidx.core.app.ComponentActivity.
 */
package androidx.activity;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the androidx activity base class: a framework Activity with the one step the app posts. */
public class ComponentActivity extends Activity {

    public static void s(ComponentActivity activity) {
        Log.i("ComponentActivity", "s " + activity.getLocalClassName());
    }
}
