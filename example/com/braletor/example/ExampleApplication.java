/*
 * Hosts the plug-in at application level: on create it initialises GdtAction before the plug-in,
 * and each lifecycle callback is forwarded to one JKSDKPlugin after the superclass call.
 */
package com.braletor.example;

import android.app.Application;
import android.content.res.Configuration;

import com.braletor.call.JKSDKPlugin;
import com.braletor.gdt.GdtAction;

/** Plays the game's application: the plug-in's host. */
public class ExampleApplication extends Application {
    /**
     * Created with the application, so every forwarded callback reaches this same instance.
     */
    private final JKSDKPlugin plugin = new JKSDKPlugin();

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity exists, so GdtAction is set up before ExampleActivity calls
        // startApp.
        GdtAction.init(this);
        plugin.onApplicationCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        plugin.onApplicationTerminate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        plugin.onApplicationConfigurationChanged(this, newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        plugin.onApplicationLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        plugin.onApplicationTrimMemory(this, level);
    }
}
