package androidx.appcompat.app;

import android.app.LocaleManager;
import android.content.Context;
import android.os.LocaleList;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/** Stand-in for the app-compat delegate: the live delegates, their contexts and the app locale state. */
public class i {
    public static final Delegates g_3 = new Delegates();
    public static androidx.core.os.j c_3;
    public static boolean f_3;

    private final Context context;

    public i(Context context) {
        this.context = context;
        g_3.add(new WeakReference<>(this));
    }

    public Context g() {
        return context;
    }

    /** Weak references to the live delegates. */
    public static final class Delegates extends ArrayList<WeakReference<i>> {
        public Iterator<WeakReference<i>> a() {
            return iterator();
        }
    }

    public static final class a {
        public static LocaleList a(String tags) {
            return LocaleList.forLanguageTags(tags);
        }
    }

    /** The framework's application locales, through android.app.LocaleManager. */
    public static final class b {
        public static LocaleList a(Object localeManager) {
            return ((LocaleManager) localeManager).getApplicationLocales();
        }

        public static void b(Object localeManager, LocaleList locales) {
            ((LocaleManager) localeManager).setApplicationLocales(locales);
        }
    }
}
