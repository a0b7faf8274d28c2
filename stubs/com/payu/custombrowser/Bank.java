package com.payu.custombrowser;

import android.util.Log;

/** Stand-in for the payment custom browser; its deferred steps are only recorded. */
public class Bank {

    public static void J(Bank bank) {
        Log.i("Bank", "J");
    }

    public static void w(Bank bank) {
        Log.i("Bank", "w");
    }
}
