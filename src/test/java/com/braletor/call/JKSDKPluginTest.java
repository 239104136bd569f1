/*
 * Checks how JKSDKPlugin.onApplicationCreate branches on the platform. For a package outside the
 * com.tencent. prefix, X5 core setup runs and its finish callback logs under tag app. For a
 * Tencent package, nothing is logged. Each test polls the main looper until that log appears or
 * the wait runs out.
 */
package com.braletor.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.tencent.smtt.sdk.CookieSyncManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JKSDKPluginTest {
    /** The X5 init ends on a background thread and posts its callback to the main looper. */
    private static void waitForInit() throws InterruptedException {
        // Polls up to 30 rounds of 100 ms, about 3 s. Idling runs the callback once it is posted,
        // and the loop stops at the first line under tag app.
        for (int i = 0; i < 30 && ShadowLog.getLogsForTag("app").isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void offTencentPreparesX5CoreAndCreatesCookieSyncManager() throws InterruptedException {
        new JKSDKPlugin().onApplicationCreate(RuntimeEnvironment.getApplication());
        waitForInit();

        // The first app log must carry the callback's false result. CookieSyncManager must return
        // an instance afterwards.
        assertEquals(" onViewInitFinished is false", ShadowLog.getLogsForTag("app").get(0).msg);
        assertNotNull(CookieSyncManager.getInstance());
    }

    @Test
    public void onTencentOnlyKeepsTheContext() throws InterruptedException {
        // Its context is itself and its package starts with com.tencent., so
        // PlatformConfig.isTencent, which checks only that prefix, returns true.
        Application tencentApp = new Application() {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public String getPackageName() {
                return "com.tencent.tmgp.tlyzgbb";
            }
        };
        new JKSDKPlugin().onApplicationCreate(tencentApp);
        waitForInit();

        // An empty log after the full 30 rounds shows no X5 setup ran.
        assertTrue(ShadowLog.getLogsForTag("app").isEmpty());
    }
}
