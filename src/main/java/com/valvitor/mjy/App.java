package com.valvitor.mjy;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The application: starts Fresco and keeps the app context for code without one.
 */
public class App extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        Fresco.initialize(this);
    }

    public static Context getContext() {
        return sContext;
    }
}
