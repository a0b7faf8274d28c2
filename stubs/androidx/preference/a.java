package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the preference manager: the app's default shared preferences. */
public class a {

    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
