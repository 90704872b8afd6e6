/*
 * Checks the string that the static DeviceInfoGetter.GetInfo returns under Robolectric. With a
 * carrier name and mounted external storage, it starts with a fixed tag, the package, the version
 * code and the version name, and it carries the carrier and storage figures. Without them, it
 * falls back to "NoCarrier" and zeros. startGame gives each test a fresh activity and registered
 * storage stats.
 */
package com.alderix.deviceinfogetter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoGetterTest {

    private DeviceInfoGetter activity;

    @Before
    public void startGame() {
        // The activity is kept so that a test can reach its TELEPHONY_SERVICE and shadow the
        // operator name.
        activity = Robolectric.buildActivity(DeviceInfoGetter.class).setup().get();
        // 64,000,000,000 bytes in all and 32,000,000,000 available, in 4096-byte blocks.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 15_625_000, 7_812_500, 7_812_500);
    }

    @Test
    public void reportsPackageCarrierAndStorage() {
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Orange");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String info = DeviceInfoGetter.GetInfo();
        assertTrue(info, info.startsWith("[\"a2\",\"com.alderix.udp.top_speed_game\",755014101,\"1.41.0\","));
        assertTrue(info, info.contains("\"Orange\""));
        // 64,000,000,000 bytes is about 59.6 GiB and 32,000,000,000 about 29.8 GiB, so 60 and 30
        // fit whole gibibytes rounded up.
        assertTrue(info, info.contains(",60,30,"));
    }

    @Test
    public void fallsBackWithoutCarrierOrMountedStorage() {
        String info = DeviceInfoGetter.GetInfo();
        // No operator name is set in this test, so the fallback name is expected.
        assertTrue(info, info.contains("\"NoCarrier\""));
        // startGame still registers the stats, so the zeros can only come from the storage state
        // not being set to mounted.
        assertTrue(info, info.contains(",0,0,\""));
    }
}
