/*
 * Drives GdtAction in a Robolectric app with a fixed device id and reads back what reached
 * GDTAction, which logs each call under tag GDTAction. The tests fix the report strings and the
 * phone state permission flow with request code 1024. They also fix how purchase handles null,
 * empty and malformed JSON.
 */
package com.braletor.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GdtActionTest {
    private static final String[] PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};
    /**
     * The device id set in setUp must appear as outer_action_id.
     */
    private static final String START_APP = "START_APP {\"outer_action_id\":\"860000000000001\"}";
    /**
     * startApp follows its start report with a retain report, stay length 1, also under START_APP.
     */
    private static final String RETAIN = "START_APP {\"length_of_stay\":1}";

    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GdtAction.init(app);
        // Clearing after init drops setUp's logs, so reported() holds only each test's own calls.
        ShadowLog.clear();
    }

    /** What the GDTAction stand-in was handed. */
    private static List<String> reported() {
        List<String> actions = new ArrayList<>();
        // Lines under other tags, such as LogUtils, are left out.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GDTAction")) {
            actions.add(item.msg);
        }
        return actions;
    }

    @Test
    public void initHandsTheAssetKeysToGdt() {
        // Called again because setUp's init line was cleared.
        GdtAction.init(app);

        assertEquals(Arrays.asList("init 0000000000 replace-with-app-secret-key"), reported());
        assertNull(GdtConfig.getInstance().getKey("gdt_user_action_set_id"));
    }

    @Test
    public void startAppWithPermissionReportsDeviceIdThenRetain() {
        // Granting first means startApp reports at once instead of asking.
        shadowOf(app).grantPermissions(PHONE_STATE);

        GdtAction.startApp(activity);

        assertEquals(Arrays.asList(START_APP, RETAIN), reported());
    }

    @Test
    public void startAppWithoutPermissionAsksAndReportsOnlyOnGrantedResult() {
        GdtAction.startApp(activity);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Results with any other request code must be ignored.
        assertEquals(1024, request.requestCode);
        assertEquals(Arrays.asList(PHONE_STATE), Arrays.asList(request.requestedPermissions));
        assertTrue(reported().isEmpty());

        // Denied, wrong code and empty result array must each report nothing.
        GdtAction.onRequestPermissionsResult(1024, PHONE_STATE, new int[] {PackageManager.PERMISSION_DENIED});
        GdtAction.onRequestPermissionsResult(1, PHONE_STATE, new int[] {PackageManager.PERMISSION_GRANTED});
        GdtAction.onRequestPermissionsResult(1024, PHONE_STATE, new int[0]);
        assertTrue(reported().isEmpty());
        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("LogUtils");
        // The empty array, the last call, must be logged under LogUtils as a failure.
        assertTrue(logged.get(logged.size() - 1).msg.startsWith("GdtAction--fail"));

        // Grants the permission on the app as well as passing GRANTED, as after a real grant.
        shadowOf(app).grantPermissions(PHONE_STATE);
        GdtAction.onRequestPermissionsResult(1024, PHONE_STATE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList(START_APP, RETAIN), reported());
    }

    @Test
    public void registerReportsDeviceId() {
        shadowOf(app).grantPermissions(PHONE_STATE);

        GdtAction.register();

        assertEquals(Arrays.asList("REGISTER {\"outer_action_id\":\"860000000000001\"}"), reported());
    }

    @Test
    public void purchaseReportsTheJsonFields() {
        // The string is parsed into a JSONObject, so the log shows its re-serialised text.
        GdtAction.purchase("{\"value\":600}");

        assertEquals(Arrays.asList("PURCHASE {\"value\":600}"), reported());
    }

    @Test
    public void purchaseWithoutJsonReportsAloneAndMalformedJsonNothing() {
        GdtAction.purchase(null);
        GdtAction.purchase("");
        GdtAction.purchase("{value:");

        // Null and empty each give a bare PURCHASE, while malformed JSON reports nothing: two
        // entries for three calls.
        assertEquals(Arrays.asList("PURCHASE", "PURCHASE"), reported());
    }

    @Test
    public void retainReportsLengthOfStay() {
        GdtAction.retain();

        assertEquals(Arrays.asList(RETAIN), reported());
    }

    @Test
    public void clickAndViewContentReports() {
        GdtAction.click();
        GdtAction.clickViewContext();

        // click maps to CLICK and clickViewContext to VIEW_CONTENT.
        assertEquals(Arrays.asList("CLICK", "VIEW_CONTENT"), reported());
    }
}
