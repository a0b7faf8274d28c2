package com.facebook.internal.instrument.crashshield;

import android.util.Log;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for the crash shield: a class that crashed once is shut off. */
public class a {
    private static final Set<Class<?>> shutOff = new HashSet<>();

    public static synchronized boolean b(Class<?> clazz) {
        return shutOff.contains(clazz);
    }

    public static synchronized void a(Throwable crash, Class<?> clazz) {
        Log.e("crashshield", clazz.getName(), crash);
        shutOff.add(clazz);
    }
}
