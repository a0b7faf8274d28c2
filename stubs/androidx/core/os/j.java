package androidx.core.os;

import android.os.LocaleList;

/** Stand-in for the compat locale list. */
public class j {
    public static final j b_4 = new j(new m(LocaleList.getEmptyLocaleList()));

    public final m a_4;

    public j(m list) {
        this.a_4 = list;
    }
}
