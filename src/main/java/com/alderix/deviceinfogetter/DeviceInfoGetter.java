/*
 * Collects app, OS, locale, time zone, screen, carrier, CPU and external-storage facts about the
 * running Unity activity and returns them as one JSON-style array string. GetInfo reads everything
 * through UnityPlayer.currentActivity, so a current activity must be set before it is called. The
 * package, locale, screen and storage probes catch their exceptions and keep a default (0, empty
 * string or the JVM locale). Storage byte counts come from the SDK-dependent block helpers and are
 * then rounded to whole gigabytes.
 */
package com.alderix.deviceinfogetter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfoGetter extends UnityPlayerActivity {

	/**
	 * Builds a fixed-position array: tag "a2", package, version code, version name, OS release,
	 * model, language, short time zone, carrier, width, height, density, CPU count, total GB,
	 * available GB, zone ID; strings are quoted, numbers bare.
	 */
	public static String GetInfo()
	{
		Context contextActivity = UnityPlayer.currentActivity;
		String app_package = contextActivity.getPackageName();
		int app_version_code = 0;
		// Stays empty if the package lookup throws, leaving the version-name slot as "".
		String app_version_str = "";

		try {
			PackageInfo pInfo = contextActivity.getPackageManager().getPackageInfo(contextActivity.getPackageName(), 0);
			app_version_code = pInfo.versionCode;
			app_version_str = pInfo.versionName;
		} catch (Exception e) {
		}

		String os_version = Build.VERSION.RELEASE;
		String device_model = Build.MODEL;

		// Prefers the activity's configured locale and falls back to the JVM default only if
		// reading it throws.
		Locale defLocale = null;
		try
		{
			defLocale = contextActivity.getResources().getConfiguration().locale;
		}
		catch(Exception e)
		{
			defLocale = Locale.getDefault();
		}

		// For example "en_US"; a locale with no country yields "en_".
		String language = defLocale.getLanguage() + "_" + defLocale.getCountry();

		TimeZone tz = TimeZone.getDefault();
		// The daylight flag is taken for the current moment, so the short name switches, for
		// example between a standard and a summer abbreviation.
		String timezone = tz.getDisplayName(tz.inDaylightTime(new Date()), TimeZone.SHORT);
		String gmt_timezone = tz.getID();

		int screen_width = 0;
		int screen_height = 0;
		double screen_density = 0.0d;

		try
		{
			WindowManager windowManager = (WindowManager) contextActivity.getSystemService(Context.WINDOW_SERVICE);

			if (windowManager != null)
			{
				Display display = windowManager.getDefaultDisplay();
				DisplayMetrics displayMetrics = new DisplayMetrics();
				display.getMetrics(displayMetrics);
				screen_width = displayMetrics.widthPixels;
				screen_height = displayMetrics.heightPixels;
				screen_density = displayMetrics.density;
			}
		}
		catch(Exception e)
		{

		}

		// Rounds to two decimals, so 2.625 becomes "2.63"; the default locale decides the
		// separator, which may be a comma.
		String screen_density_str = String.format ("%.2f", screen_density);

		TelephonyManager manager = (TelephonyManager) contextActivity.getSystemService(Context.TELEPHONY_SERVICE);
		String carrier = manager.getNetworkOperatorName();
		// An empty operator name is replaced so the slot is never "".
		if(carrier.isEmpty())
			carrier = "NoCarrier";

		// Clamps the count to at least 1.
		int cpu_count = Math.max(Runtime.getRuntime().availableProcessors(), 1);

		long total_disk_space = 0;
		long available_disk_space = 0;

		try
		{
			if ( externalStorageExists() )
			{
				final File path = Environment.getExternalStorageDirectory();
				StatFs stats = new StatFs(path.getPath());
				available_disk_space =  GetBloksAvailable(stats);
			}
			else
				available_disk_space = 0;

			// Runs even when storage is not mounted, turning 0 into 0 GB.
			available_disk_space = convertBytesToGB(available_disk_space);

		}catch(Exception e){}

		try
		{
			if ( externalStorageExists() )
			{
				final File path = Environment.getExternalStorageDirectory();
				StatFs stats = new StatFs(path.getPath());
				total_disk_space = GetBloksTotal(stats);
			}

			total_disk_space = convertBytesToGB(total_disk_space);

		}catch(Exception e){}

		return "[\"a2\",\"" + app_package + "\"," + app_version_code + ",\"" + app_version_str + "\",\"" + os_version + "\",\"" + device_model + "\",\"" + language + "\",\""+timezone+"\",\"" + carrier + "\"," + screen_width + "," + screen_height + ",\"" + screen_density_str + "\"," + cpu_count + "," + total_disk_space + "," + available_disk_space + ",\"" + gmt_timezone + "\"]";
	}

	private static boolean externalStorageExists()
	{
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	/**
	 * Divides by 1024 three times and rounds to nearest: 1,610,612,736 bytes is 1.5 GiB and
	 * becomes 2, while anything under 0.5 GiB becomes 0.
	 */
	private static long convertBytesToGB(long size_in_bytes){
		final double BYTES_IN_KB = 1024;

		double temp = size_in_bytes / BYTES_IN_KB;
		temp = temp / BYTES_IN_KB;
		temp = temp / BYTES_IN_KB;
		return Math.round(temp);
	}

	@SuppressWarnings("deprecation")
	private static long GetBloksTotal(StatFs stats)
	{
		// Below API 18 only int getters exist; casting the first to long keeps, for example,
		// 4,000,000 blocks of 4096 bytes from overflowing int.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
		{
			return (long) stats.getBlockCount() * stats.getBlockSize();
		}
		else
		{
			return stats.getBlockCountLong() * stats.getBlockSizeLong();
		}
	}

	@SuppressWarnings("deprecation")
	private static long GetBloksAvailable(StatFs stats)
	{
		// Same API 18 split as the total helper, using free blocks usable by the app.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
		{
			return (long) stats.getAvailableBlocks() * stats.getBlockSize();
		}
		else
		{
			return stats.getAvailableBlocksLong() * stats.getBlockSizeLong();
		}
	}
}
