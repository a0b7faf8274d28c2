package androidx.core.app;

import android.content.Context;

/** Stand-in for the app locales storage: the stored language tags, empty when none. */
public class g {

    public static String b(Context context) {
        return context.getSharedPreferences("app_locales", Context.MODE_PRIVATE).getString("tags", "");
    }
}
