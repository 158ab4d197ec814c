/*
 * Packs the log directory, the media log directory and a freshly written device info file into one
 * zip under the cache base directory, then logs the zip's size. createInfoFile runs inside
 * uploadLog and rewrites info.txt on every call.
 */
package com.obmelix.helper;

import android.os.Build;

import com.obmelix.binder.TextBinder;
import com.obmelix.util.DateUtil;
import com.obmelix.util.Logger;
import com.obmelix.util.ZipUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;

/**
 * 日志上传辅助类。
 */
public class LogUploadHelper {

	public static void uploadLog(int errType, final TextBinder binder) {
		// 打包日志文件，方便调试
		File file = new File(CacheDirs.getInstance().getBaseDir(), "log_" + errType + "_" + DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMMddHHmmssSSS") + ".zip");
		try {
			Collection<File> files = new ArrayList<>();
			files.add(Logger.getLogDirectory());
			files.add(CacheDirs.getInstance().getMediaLogDir());
			files.add(createInfoFile());
			ZipUtil.zipFiles(files, file);
			Logger.info("UploadLogHelper", "upload log size=" + file.length());
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private static File createInfoFile() {
		File file = new File(CacheDirs.getInstance().getBaseDir(), "info.txt");
		StringBuffer info = new StringBuffer();
		info.append("versionName = 2.4.5\n");
		info.append("versionCode = 19\n");

		// Each Build field is read with get(null); one whose read or toString throws, such as a
		// field holding null, is printed and skipped.
		Field[] fields = Build.class.getDeclaredFields();
		// 迭代Build的字段key-value，写入设备信息
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				info.append(field.getName()).append(" = ").append(field.get(null).toString()).append("\n");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		FileWriter writer = null;
		try {
			// Passing false overwrites any earlier info.txt.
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

		// Returned even when writing failed, so the zip may get an old or missing info.txt.
		return file;
	}

}
