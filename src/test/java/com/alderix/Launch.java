/*
 * Test entry points that run the two activities under Robolectric. versionCheck can register the
 * fastcarrace package first, pointing at an APK named on the command line, and then builds
 * MainActivity. deviceInfo builds DeviceInfoGetter and prints what the static GetInfo returns.
 * MainActivityTest reuses installFastCarRace.
 */
package com.alderix;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.alderix.deviceinfogetter.DeviceInfoGetter;
import com.alderix.versioncodechecker.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric stands in for Android, and deviceInfo does the Unity engine's part.
 * Run one job with mvn -q test -Dtest=Launch#versionCheck [-Dapk=PATH] or -Dtest=Launch#deviceInfo.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** Installs com.thunderbull_entertainment.fastcarrace with its base APK at apk, as Android records it. */
    public static void installFastCarRace(String apk, int versionCode, String versionName) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.thunderbull_entertainment.fastcarrace";
        info.versionCode = versionCode;
        info.versionName = versionName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The record's versionCode and versionName need not match the APK at this path:
        // MainActivityTest records 1 and "1.0" yet expects 755014101 and 1.41.0.
        info.applicationInfo.publicSourceDir = apk;
        // Must run before the activity is built so that its package lookups find the record.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void versionCheck() {
        String apk = System.getProperty("apk");
        // Without -Dapk nothing is installed, so MainActivity reports the package as missing.
        if (apk != null) {
            // The record's version is left at 0 and null, because the printed version comes from
            // the APK.
            installFastCarRace(apk, 0, null);
        }
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void deviceInfo() {
        // The activity is built before the static GetInfo call, as DeviceInfoGetterTest also does.
        Robolectric.buildActivity(DeviceInfoGetter.class).setup();
        System.out.println(DeviceInfoGetter.GetInfo());
    }
}
