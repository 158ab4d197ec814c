/*
 * Startup helper. init hands the context to NetworkUtil and configures the Universal Image Loader
 * singleton. getDeviceUuid returns a device UUID string that is computed once and kept in private
 * SharedPreferences. imageLoaderOptions caches images in memory and on disk, respects EXIF
 * orientation, scales with EXACTLY_STRETCHED, decodes to RGB_565 and resets the view before
 * loading.
 */
package com.zenratra.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.UUID;

public class AppHelper {

	public final static String tag = AppHelper.class.getSimpleName();

	private static List<PackageInfo> packageInfos = null;
	static com.nostra13.universalimageloader.core.DisplayImageOptions imageLoaderOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.resetViewBeforeLoading(true).build();

	public static void init(Context context) {
		NetworkUtil.setContext(context);
		AppHelper.initImageLoader(context);

	}

	/**
	 * 初始化 ImageLoader 组件
	 */
	public static void initImageLoader(Context context) {

		// Loader setup: 3 threads at priority 3, LIFO order so the most recently requested image
		// loads first, one cached size per image in memory, MD5 file names on disk, a 4 MiB disk
		// cache (4*1024*1024 = 4194304 bytes) and a 2 MiB LRU memory cache.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
				.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
				.diskCacheSize(4 * 1024 * 1024)
				.threadPoolSize(3)
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2 * 1024 * 1024)).memoryCacheSize(
						2 * 1024 * 1024)
				.build();

		// Library logging is on unless Logger's level equals Log.ASSERT; with the default level 0
		// it is on.
		com.nostra13.universalimageloader.utils.L.writeLogs(
				Logger.getLogLevel() != Log.ASSERT);
		com.nostra13.universalimageloader.core.ImageLoader
				.getInstance().init(config);
	}


	public static String getDeviceUuid(Context context) {
		UUID uuid;
		// The lock on the class keeps concurrent first calls from computing and storing different
		// IDs.
		synchronized (AppHelper.class) {

			final SharedPreferences prefs = context.getSharedPreferences(
					"device_id.xml", Context.MODE_PRIVATE);

			final String id = prefs.getString("device_id", null);

			// Once an ID is stored, later calls parse and return that same string.
			if (id != null) {
				// Use the ids previously computed and stored in the prefs file
				uuid = UUID.fromString(id);

			} else {

				final String androidId = Settings.Secure.getString(
						context.getContentResolver(), Settings.Secure.ANDROID_ID);

				// Use the Android ID unless it's broken, in which case fallback
				// on deviceId,
				// unless it's not available, then fallback on a random number;
				// the result is stored to a prefs file
				try {
					// Fallback order: the Android ID, unless it is null or equal to the fixed
					// value in this check; then the telephony device ID; then a random UUID.
					// Name-based UUIDs are deterministic, so the same input bytes always give the
					// same UUID.
					if (androidId != null
							&& !"9774d56d682e549c".equals(androidId)) {
						uuid = UUID.nameUUIDFromBytes(
								androidId.getBytes("utf8"));
					} else {
						final String deviceId = ((TelephonyManager) context
								.getSystemService(Context.TELEPHONY_SERVICE))
								.getDeviceId();
						if (deviceId != null) {
							uuid = UUID.nameUUIDFromBytes(
									deviceId.getBytes("utf8"));
						} else {
							uuid = UUID.randomUUID();
						}
					}
				} catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
				// commit writes synchronously, so the ID is saved before it is returned.
				prefs.edit().putString("device_id", uuid.toString()).commit();
			}
		}
		return uuid.toString();
	}

}
