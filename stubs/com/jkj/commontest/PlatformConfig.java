/*
 * Stand-in for PlatformConfig of the maker's common library, which no registry serves: a small
 * working replacement. An app published on the Tencent platform has its id under "com.tencent.".
 */
package com.jkj.commontest;

import android.content.Context;

public class PlatformConfig {
    public static boolean isTencent(Context context) {
        return context.getPackageName().startsWith("com.tencent.");
    }
}
