/*
 * Stand-in for Tencent's GDT ad-tracking SDK, which no registry here serves: it sends nothing and
 * logs each call with its arguments (tag GDTAction), so that a run shows what was reported.
 */
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class GDTAction {
    private static final String TAG = "GDTAction";

    public static void init(Context context, String actionSetId, String appSecretKey) {
        Log.d(TAG, "init " + actionSetId + " " + appSecretKey);
    }

    public static void logAction(String actionType) {
        Log.d(TAG, actionType);
    }

    public static void logAction(String actionType, JSONObject actionParam) {
        Log.d(TAG, actionType + " " + actionParam);
    }
}
