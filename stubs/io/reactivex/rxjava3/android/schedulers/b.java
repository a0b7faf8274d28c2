package io.reactivex.rxjava3.android.schedulers;

import android.os.Handler;
import android.os.Looper;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Stand-in for RxAndroid's main thread scheduler: RxJava work handed to the main looper. */
public class b {
    /**
     * Delays wait on RxJava's own timer before posting, unlike RxAndroid, which uses Handler
     * delayed messages.
     */
    private static final Scheduler MAIN = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    public static Scheduler a() {
        return MAIN;
    }
}
