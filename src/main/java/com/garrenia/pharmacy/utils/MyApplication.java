/*
 * Application subclass that, after super.onCreate() has run, passes the same font asset path to
 * FontsOverride for the DEFAULT, MONOSPACE, SERIF and SANS_SERIF names; attachBaseContext only
 * defers to the superclass.
 */
package com.garrenia.pharmacy.utils;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FontsOverride.overrideFont(this, "DEFAULT", "fonts/GlacialIndifference-Regular.otf");
        FontsOverride.overrideFont(this, "MONOSPACE", "fonts/GlacialIndifference-Regular.otf");
        FontsOverride.overrideFont(this, "SERIF", "fonts/GlacialIndifference-Regular.otf");
        FontsOverride.overrideFont(this, "SANS_SERIF", "fonts/GlacialIndifference-Regular.otf");
    }

}
