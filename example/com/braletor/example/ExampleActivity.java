/*
 * Forwards the activity's creation and permission results to GdtAction, so the start report and
 * its phone state permission request run from this screen.
 */
package com.braletor.example;

import android.app.Activity;
import android.os.Bundle;

import com.braletor.gdt.GdtAction;

/** Plays the game's first activity. */
public class ExampleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GdtAction.startApp(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // GdtActionTest expects a start report only after a result with code 1024 that grants the
        // permission.
        GdtAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
