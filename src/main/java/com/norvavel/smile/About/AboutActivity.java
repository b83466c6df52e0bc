/*
 * Fills one TextView with the app name and, on the next line, the installed version.
 */
package com.norvavel.smile.About;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.norvavel.smile.R;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        String version = "";
        try {
            // versionName is read from the PackageManager entry for this app's own package, with
            // no extra flags.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If that lookup fails, the stack trace is printed and the label ends with "Version "
            // followed by nothing.
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.aboutText)).setText(getString(R.string.app_name) + "\nVersion " + version);
    }
}
