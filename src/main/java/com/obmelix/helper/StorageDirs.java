/*
 * Resolves and creates the app's working directories once, through a lazily built singleton on the
 * application context. The base directory is the app folder on external storage when that root
 * exists and is writable, and the internal files directory otherwise. soData and soLib always live
 * under internal storage. mediaLog is created under the base directory on first request.
 */
package com.obmelix.helper;

import android.content.Context;
import android.os.Environment;

import com.dorvaro.JJCJApplication;

import java.io.File;

public class StorageDirs {
	private static StorageDirs instance;

	/**
	 * Static, yet assigned in the constructor, so it is set only after getInstance has run.
	 */
	private static File baseDir = null;
	private File mediaLogDir = null;
	private File soDataDir = null;
	private File extraDir = null;
	private File soLibDir = null;

	private StorageDirs(Context context) {
		// For package p, the external base becomes <root>/Android/data/p/.
		String packageName = "/Android/data/" + context.getPackageName() + "/";
		File root = Environment.getExternalStorageDirectory();
		if (root.exists() && root.canWrite()) {
			baseDir = new File(root, packageName);
			// The mkdirs result is not checked; if it fails, the path is still used as the base.
			if (!baseDir.exists()) {
				baseDir.mkdirs();
			}
		} else {
			baseDir = context.getFilesDir();
		}

		if (soDataDir == null) {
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

	public static StorageDirs getInstance() {
		if (instance == null) {
			synchronized (StorageDirs.class) {
				if (instance == null) {
					instance = new StorageDirs(JJCJApplication.getInstance());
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
			// Built lazily; the File object is made outside the lock, and only the existence check
			// and mkdirs are synchronized.
			mediaLogDir = new File(baseDir, "mediaLog");
			synchronized (this) {
				if (!mediaLogDir.exists()) {
					mediaLogDir.mkdirs();
				}
			}
		}
		return mediaLogDir;
	}

	public File getSoDataDir() {
		return soDataDir;
	}

	public File getSoLibDir() {
		return soLibDir;
	}
}
