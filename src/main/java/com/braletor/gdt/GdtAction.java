/*
 * Reports app events (app start, purchase, register, view content, click) to GDTAction, using the
 * action set ID and secret key that GdtConfig loads from an assets properties file. init must run
 * before any other call, since it sets up GDTAction and stores the context that getIMEI reads. On
 * Android 6.0 and later, startApp first makes sure READ_PHONE_STATE is granted. The start events
 * then go out at once if it is already granted, or later from onRequestPermissionsResult, which
 * the host activity must forward here. Whenever the app start is reported, two START_APP events
 * are sent: one carrying the device ID as outer_action_id, then one with length_of_stay 1.
 */
package com.braletor.gdt;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.qq.gdt.action.GDTAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GdtAction {
    //权限申请的请求码
    private static final int REQUEST_CODE = 1024;
    private static final String SP_NAME = "GDTShare";
    private static final String CLICK = "CLICK";
    private static SharedPreferences sSp;
    private static Context sContext;
    public static void init(Context context){
        Log.d("LogUtils","GDT init");
        //读取assets中的TrackSdkConfig.properties配置
        GdtConfig gdtConfig = GdtConfig.getInstance();
        gdtConfig.init(context);
        sContext = context;
        GDTAction.init(context, gdtConfig.getKey(GdtConfig.GDT_ACTION_SET_ID), gdtConfig.getKey(GdtConfig.GDT_APP_SECRET_KEY));
    }

    //需要读取手机状态的权限
    public static void startApp(Activity activity) {

        Log.d("LogUtils","GDT startApp");
        // Android 6.0以下，无需动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The start events wait for READ_PHONE_STATE because gdtStartApp reads the device ID.
            checkAndRequestPermission(activity);
        } else {
            gdtStartApp();
            retain();
        }
    }

    private static void gdtStartApp() {
        try {
            JSONObject actionParam = new JSONObject();
            actionParam.put("outer_action_id", getIMEI());
            // action参数，具体请参考SDK接入文档
            GDTAction.logAction("START_APP", actionParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private static void checkAndRequestPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> lackedPermission = new ArrayList();
            // getIMEI()方法需要READ_PHONE_STATE权限
            if (!(activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
            }
            // Only READ_PHONE_STATE is checked, so the list holds zero or one entry, and an empty
            // list means the events can go out now.
            if (lackedPermission.size() == 0) {
                gdtStartApp();
                retain();
            } else {
                // 请求权限方法
                String[] requestPermissions = new String[lackedPermission.size()];
                lackedPermission.toArray(requestPermissions);
                // The answer arrives later in the activity's own callback, which must call
                // onRequestPermissionsResult here with REQUEST_CODE before either START_APP event
                // is sent.
                activity.requestPermissions(requestPermissions, REQUEST_CODE);
            }
        }
    }
    /**
     * An empty grantResults array, from an interrupted or cancelled request, returns false.
     */
    private static boolean hasAllPermissionsGranted(
            int[] grantResults) {

        // One PERMISSION_DENIED anywhere fails the check, so {GRANTED, DENIED} returns false.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }
    @TargetApi(Build.VERSION_CODES.M)
    public static void onRequestPermissionsResult(
            int requestCode,
            String permissions[],
            int[] grantResults){

        // Any other request code, a single denial or an empty result skips both START_APP events.
        if (requestCode == REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            gdtStartApp();
            retain();
        } else {
            // 没有获取权限时，可以提示用户去设置界面-->应用权限开启权限
            Log.d("LogUtils","GdtAction--fail : app is not READ_PHONE_STATE permission, GDT will not work");
        }
    }


    //充值的时候调用,json里面的格式参考sdk文档
    public static void purchase(String json){
        Log.d("LogUtils","GDT purchase");
        // A null or empty string sends PURCHASE without parameters, while malformed JSON is only
        // printed and no event is sent at all.
        if (TextUtils.isEmpty(json)) {
            GDTAction.logAction("PURCHASE");
        } else {
            try {
                JSONObject actionParam = new JSONObject(json);
                GDTAction.logAction("PURCHASE", actionParam);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void register(){
        Log.d("LogUtils","GDT register");
        try {
            JSONObject actionParam = new JSONObject();
            actionParam.put("outer_action_id", getIMEI());
            // action参数，具体请参考SDK接入文档
            GDTAction.logAction("REGISTER", actionParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void retain(){
        Log.d("LogUtils","GDT retain");
        try {
            JSONObject actionParam = new JSONObject();
            // This uses the START_APP action name, not a separate one, so each app start logs a
            // second START_APP that has length_of_stay 1 and no device ID.
            actionParam.put("length_of_stay", 1);
            GDTAction.logAction("START_APP", actionParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void clickViewContext(){
        Log.d("LogUtils","GDT clickViewContext");
        GDTAction.logAction("VIEW_CONTENT");
    }


    public static void click() {
        Log.d("LogUtils","GDT click");
        GDTAction.logAction(CLICK);
    }


    /**
     * Reads sContext, so init must have run first. READ_PHONE_STATE must also be granted; startApp
     * arranges that before it calls this, but register relies on it already being granted.
     */
    public static String getIMEI() {
        TelephonyManager telephonyManager =
                (TelephonyManager) sContext.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }
}
