/*
 * Looks up an installed package by a fixed name, reads the version code and name from its base APK
 * file, and prints them to standard output with a "[VERSION_CHECK]" prefix. This runs once in
 * onCreate after the layout is set; if the package is not installed, a stack trace and a marker
 * line are printed instead.
 */
package com.alderix.versioncodechecker;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.R;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_action_bar_embed_tabs);

        PackageManager pm = this.getPackageManager();
        String pkgName = "com.thunderbull_entertainment.fastcarrace";
        try {
            ApplicationInfo ai = pm.getApplicationInfo(pkgName, 0);
            String apkBasePath = ai.publicSourceDir;
            // Parses the APK archive on disk rather than the installed package record.
            PackageInfo pi = pm.getPackageArchiveInfo(apkBasePath, 0);
            int code = pi.versionCode;
            String name = pi.versionName;

            System.out.println("[VERSION_CHECK] VersionCode : " + code + ", VersionName : " + name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            System.out.println("[VERSION_CHECK] kupa ");
        }

    }
}
