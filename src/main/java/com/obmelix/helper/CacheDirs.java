/*
 * Resolves and creates the app's storage directories as a lazily built singleton, using the
 * application instance as context. The base directory is Android/data/<package>/ on external
 * storage when that root exists and is writable, otherwise the internal files directory. The
 * soData and soLib directories always sit under internal storage and are created in the
 * constructor. mediaLog is created on first request under whichever base was chosen.
 */
package com.obmelix.helper;

import android.content.Context;
import android.os.Environment;

import com.dorvaro.BaseApplication;

import java.io.File;

public class CacheDirs {

	private static File baseDir = null;

	private File mediaLogDir = null;

	private File soDataDir = null;

	private File dataDir = null;

	private File soLibDir = null;

	private static CacheDirs instance = null;

	private CacheDirs(Context context) {
		super();

		// For a package com.example.app this yields "/Android/data/com.example.app/", which is
		// appended to the external storage root.
		String cachePath = File.separator + "Android" + File.separator
				+ "data" + File.separator + context.getPackageName()
				+ File.separator;
		File extStore = Environment.getExternalStorageDirectory();
		if (!extStore.exists() || !extStore.canWrite()) {
			baseDir = context.getFilesDir();
		} else {
			baseDir = new File(extStore, cachePath);
			if (!baseDir.exists()) {
				baseDir.mkdirs();
			}
		}

		if (soDataDir == null) {
			// These native-data directories ignore the external storage choice, so they stay in
			// internal storage in both branches.
			soDataDir = new File(context.getFilesDir(), "soData");
			if (!soDataDir.exists()) {
				soDataDir.mkdirs();
			}
		}

		if (soLibDir == null) {
			soLibDir = new File(context.getFilesDir(), "soLib");
			if (!soLibDir.exists()) {
				soLibDir.mkdirs();
			}
		}

	}

	public static CacheDirs getInstance() {
		if (instance == null) {
			synchronized (CacheDirs.class) {
				if (instance == null) {
					instance = new CacheDirs(BaseApplication.getInstance());
				}
			}
		}
		return instance;
	}

	public File getBaseDir() {
		return baseDir;
	}

	public File getMediaLogDir() {
		if (mediaLogDir == null) {
			// Because mediaLog hangs off baseDir, it is on external storage only when the
			// constructor picked external storage.
			mediaLogDir = new File(baseDir, "mediaLog");
			synchronized (this) {
				if (!mediaLogDir.exists()) {
					mediaLogDir.mkdirs();
				}
			}
		}
		return mediaLogDir;
	}

	public File getSoDataDir(){
		return soDataDir;
	}
	public File getSoLibDir(){
		return soLibDir;
	}
}
