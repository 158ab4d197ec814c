/*
 * Packs the app's logs and a device information text file into one timestamped zip in the storage
 * base directory. uploadLog gathers the Logger directory, the media log directory and a freshly
 * written info.txt, zips them with ZipUtil and logs the archive size. I/O failures are printed and
 * otherwise ignored.
 */
package com.obmelix.helper;

import android.os.Build;

import com.obmelix.callback.ViewActions;
import com.obmelix.util.DateUtils;
import com.obmelix.util.Logger;
import com.obmelix.util.ZipUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;

public class UploadLogHelper {

	public static void uploadLog(int uid, ViewActions viewActions) {
		// Name format is log_<uid>_<yyyyMMddHHmmssSSS>.zip; for example, uid 42 gives log_42_
		// followed by a 17-digit timestamp.
		File letterFile = new File(StorageDirs.getInstance().getBaseDir(), "log_" + uid
				+ "_"
				+ DateUtils.formatMillis(System.currentTimeMillis(),
						"yyyyMMddHHmmssSSS") + ".zip");
		try {
			Collection<File> files = new ArrayList<>();
			files.add(Logger.getLogDir());
			files.add(StorageDirs.getInstance().getMediaLogDir());
			files.add(buildDeviceInfoFile());

			ZipUtil.zipFiles(files, letterFile);
			
			Logger.info("UploadLogHelper", "upload log size=" + letterFile.length());

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static File buildDeviceInfoFile() {
		File file = new File(StorageDirs.getInstance().getBaseDir(), "info.txt");
		StringBuffer info = new StringBuffer();
		info.append("versionName = 3.1.8\n");
		info.append("versionCode = 43\n");

		// Writes each field declared on Build as name = value. A field whose get fails or returns
		// null throws here and is skipped, so one bad field does not stop the rest.
		for (Field field : Build.class.getDeclaredFields()) {
			try {
				field.setAccessible(true);
				info.append(field.getName() + " = " + field.get(null).toString()
						+ "\n");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		FileWriter writer = null;
		try {
			// false truncates any earlier info.txt. The second close in finally has no effect
			// after a successful close and still releases the writer if write fails.
			writer = new FileWriter(file, false);
			writer.write(info.toString());
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (writer != null) {
					writer.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The file is returned even if writing failed.
		return file;
	}
}
