package androidx.core.os;

import android.os.LocaleList;

/** Stand-in for the locale list wrapper over a framework LocaleList. */
public class m {
    private final LocaleList list;

    public m(LocaleList list) {
        this.list = list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }
}
