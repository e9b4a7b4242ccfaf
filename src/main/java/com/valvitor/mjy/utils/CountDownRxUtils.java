/*
 * Runs a one-second countdown on a TextView, such as a resend-code button, through an RxJava
 * interval observed on the main thread.
 */
package com.valvitor.mjy.utils;

import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class CountDownRxUtils {
    /** Disables the view and shows "Ns" counting down each second, then finishText, enabled again. */
    public static Disposable textViewCountDown(final TextView tv, final int seconds, final String finishText) {
        tv.setEnabled(false);
        tv.setText(seconds + "s");
        // interval emits 0, 1, … and take(seconds) keeps that many. The map turns them into
        // seconds-1 down to 0, so with 3 the view shows "3s", then "2s", "1s", and finishText at
        // the third tick.
        return Observable.interval(1, TimeUnit.SECONDS)
                .take(seconds)
                .map(i -> seconds - i - 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(left -> {
                    // Only the final value 0 restores the text and re-enables the view. Disposing
                    // the returned handle early, or passing 0 seconds (nothing is emitted), leaves
                    // it disabled.
                    if (left > 0) {
                        tv.setText(left + "s");
                    } else {
                        tv.setText(finishText);
                        tv.setEnabled(true);
                    }
                });
    }
}
