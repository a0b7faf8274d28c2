package io.reactivex.rxjava3.schedulers;

import io.reactivex.rxjava3.core.Scheduler;

/** Stand-in for the shrunk scheduler holder: RxJava's io scheduler. */
public class a {
    public static final Scheduler d_3 = Schedulers.io();
}
