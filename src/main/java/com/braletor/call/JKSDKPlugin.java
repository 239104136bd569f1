/*
 * Starts the X5 web kernel through QbSdk when the application is created, unless
 * PlatformConfig.isTencent returns true, and syncs cookies once the kernel's view setup finishes.
 * The other lifecycle hooks do nothing.
 */
package com.braletor.call;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.jkj.commontest.PlatformConfig;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;

public class JKSDKPlugin  {
    /**
     * Static so the anonymous callback, which runs after onApplicationCreate has returned, can
     * still reach the application context.
     */
    private static Context mAppContext;
    public void onApplicationCreate(Application application) {
        mAppContext = application.getApplicationContext();

        if (!PlatformConfig.isTencent(mAppContext)){
            //非腾讯平台时初始化X5内核
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                }

                @Override
                /**
                 * 预初始化结束
                 * true:x5内核; false:sys内核
                 */
                public void onViewInitFinished(boolean isX5) {
                    Log.d("app"," onViewInitFinished is " + isX5);
                    // createInstance must come before getInstance, and the sync runs whichever
                    // kernel was chosen, X5 or system.
                    CookieSyncManager.createInstance(mAppContext);
                    CookieSyncManager.getInstance().sync();
                }
            };
            QbSdk.initX5Environment(mAppContext, cb);
        }

    }

    public void onApplicationTerminate(Application application) {

    }

    public void onApplicationConfigurationChanged(Application application, Configuration newConfig) {

    }

    public void onApplicationLowMemory(Application application) {

    }

    public void onApplicationTrimMemory(Application application, int level) {

    }
}
