/*
 * Reads TrackSdkConfig.properties from the app's assets once into a static map and returns its
 * values by key. GdtAction gets the action set ID and secret key through getKey, using the two key
 * constants.
 */
package com.braletor.gdt;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class GdtConfig {
    //配置文件中数据源ID的键
    public static String GDT_ACTION_SET_ID = "gdt_action_set_id";
    //配置文件中密钥的键
    public static String GDT_APP_SECRET_KEY = "gdt_app_secret_key";

    private static GdtConfig instance = null;
    /**
     * Static, so every instance shares the loaded values, and getKey returns null for every key
     * until init has run.
     */
    private static Map configMap = null;

    public static GdtConfig getInstance() {
        if (instance == null) {
            instance = new GdtConfig();
        }
        return instance;
    }

    public void init(Context context) {
        // The map is created before the file is read, so a later init returns early even when the
        // first read failed, and the keys stay missing.
        if (configMap == null) {
            configMap = new HashMap();
        } else {
            return;
        }
        String fileName = "TrackSdkConfig.properties";
        try (InputStream in = context.getAssets().open(fileName)) {

            Properties properties = new Properties();
            properties.load(in);
            Iterator<Map.Entry<Object, Object>> iterator = properties.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Object, Object> entry = iterator.next();
                // Properties holds string values, so the String cast in getKey holds for every
                // loaded entry.
                configMap.put(entry.getKey(),entry.getValue());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getKey(String key) {
        return configMap != null?(String)configMap.get(key):null;
    }
}
