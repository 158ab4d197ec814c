/*
 * Static helpers for files on Android storage: recursive size and deletion, human-readable size
 * text, whole-file reads and writes as bytes or strings, reading assets and raw resources,
 * choosing a writable storage root, testing content URI authorities and querying their _data
 * column, and extracting zip archives. The methods share no state, and some are layered:
 * getStringFromSD builds on getByteArrayFromSD, and writeStringFile builds on writeByteArray. Many
 * methods catch their own exceptions, print the stack trace and return a default such as 0, null
 * or false. Only unzip declares IOException to its caller.
 */
package com.obmelix.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件相关操作
 */
public class FileUtil {

	/**
	 * 获取目录文件大小
	 */
	public static long getFolderSize(File dir) {
		// Sums file lengths recursively. If dir is not a directory or cannot be listed, listFiles
		// returns null and the resulting exception is caught, so the result is 0. An exception
		// partway through returns the sum gathered so far.
		long DirSize = 0;
		try {
			File[] files = dir.listFiles();
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					DirSize += getFolderSize(files[i]);
				} else {
					DirSize += files[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return DirSize;
	}

	/**
	 * 删除文件
	 */
	public static void deleteFolderFile(String filePath, boolean flag) {
		// Null or empty paths are ignored rather than turned into a File.
		if (!StringUtils.isEmpty(filePath)) {
			deleteFolderFile(new File(filePath), flag);
		}
	}

	/**
	 * 递归删除文件夹
	 */
	public static void deleteFolderFile(File file, boolean flag) {
		// Children are always deleted with flag true, so flag only decides whether file itself is
		// removed. With flag false, a directory is emptied but kept.
		if (file != null) {
			try {
				if (file.isDirectory()) {
					File filelist[] = file.listFiles();
					int fileCount = filelist.length;
					for (int i = 0; i < fileCount; i++) {
						deleteFolderFile(filelist[i].getAbsolutePath(), true);
					}
				}
				if (flag) {
					// Plain files are deleted directly. A directory is deleted only when the
					// recursion left it empty, because File.delete fails on a non-empty directory.
					if (!file.isDirectory()) {
						file.delete();
					} else if (file.listFiles().length == 0) {
						file.delete();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 转换文件大小
	 */
	public static String getFormatSize(double size) {
		// Divides by 1024 at each step and stops at the first unit whose value is below 1024,
		// rounding half-up to two decimals. For example, 1536 gives kiloByte 1.5 and "1.50KB". A
		// size of 500 stays below 1 KB and yields "500.0Byte(s)", because size is a double.
		double kiloByte = size / 1024;

		String suffix = null;
		if (kiloByte < 1) {
			suffix = size + "Byte(s)";
		} else {
			double megaByte = kiloByte / 1024;
			if (megaByte < 1) {
				// Double.toString gives the shortest decimal form, so BigDecimal rounds that text
				// rather than the exact binary value.
				BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
				suffix = (result1.setScale(2, BigDecimal.ROUND_HALF_UP))
						.toPlainString() + "KB";
			} else {
				double gigaByte = megaByte / 1024;
				if (gigaByte < 1) {
					BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
					suffix = (result2.setScale(2, BigDecimal.ROUND_HALF_UP))
							.toPlainString() + "MB";
				} else {
					double teraBytes = gigaByte / 1024;
					if (teraBytes < 1) {
						BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
						suffix = (result3.setScale(2, BigDecimal.ROUND_HALF_UP))
								.toPlainString() + "GB";
					} else {
						BigDecimal result4 = new BigDecimal(teraBytes);
						suffix = (result4.setScale(2, BigDecimal.ROUND_HALF_UP))
								.toPlainString() + "TB";
					}
				}
			}
		}
		return suffix;
	}

	/**
	 * 从文件中获取字节数组数据
	 */
	public static byte[] getByteArrayFromSD(String path) {
		File imgFile = new File(path);
		return getByteArrayFromSD(imgFile);
	}

	/**
	 * 从文件中获取字节数组数据
	 */
	public static byte[] getByteArrayFromSD(File file) {
		byte[] bt = null;
		int size = 0;
		FileInputStream fi = null;
		ByteArrayOutputStream bout = null;
		try {
			// Returns null unless external storage is mounted and the file exists. The length
			// check keeps the content within the int range that a byte array can index.
			if (isCanUseSD() && file.exists() && file.length() <= Integer.MAX_VALUE) {
				fi = new FileInputStream(file);
				bout = new ByteArrayOutputStream(1024);
				byte[] buf = new byte[1024];
				// Copies in 1 KB chunks until read returns -1 at the end of the stream.
				while ((size = fi.read(buf)) != -1) {
					bout.write(buf, 0, size);
				}
				fi.close();
				bt = bout.toByteArray();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (bout != null) {
					bout.close();
				}
				if (fi != null) {
					fi.close();
				}
			} catch (Exception e) {
			}
		}
		return bt;
	}

	/**
	 * 从文件中获取字符串
	 */
	public static String getStringFromSD(File file) {
		byte b[] = getByteArrayFromSD(file);
		if (b != null) {
			// Decodes with the platform default charset. A null result from the byte reader is
			// passed on as null.
			return new String(b);
		}
		return null;
	}

	/**
	 * 写字符串到文件里面
	 */
	public static void writeStringFile(File file, String value) {
		if (value != null) {
			// A null value writes nothing and leaves the file untouched.
			writeByteArray(file, value.getBytes());
		}
	}

	/**
	 * 写数据到文件里
	 */
	public static void writeByteArray(File file, byte buff[]) {
		FileOutputStream fo = null;
		try {
			if (!file.exists()) {
				// Missing parent directories are created first, since FileOutputStream does not
				// create them.
				File f2 = file.getParentFile();
				if (!f2.exists()) {
					f2.mkdirs();
					file.createNewFile();
				}
			}
			// FileOutputStream creates the file if needed and truncates an existing one, so
			// earlier content is replaced, not appended.
			fo = new FileOutputStream(file);
			fo.write(buff);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fo != null) {
					fo.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/***
	 * 读取assets中的文件
	 */
	public static String readAssetsByName(Context context, String name) {
		String res = null;
		InputStreamReader inputReader = null;
		BufferedReader bufReader = null;
		try {
			// Reads the asset with the default charset and joins lines with no separator, so line
			// breaks are dropped from the result. Returns null if the asset cannot be opened or
			// read.
			inputReader = new InputStreamReader(context.getAssets().open(name));
			bufReader = new BufferedReader(inputReader);
			String line = "";
			StringBuffer buffer = new StringBuffer();
			while ((line = bufReader.readLine()) != null) {
				buffer.append(line);
			}
			res = new String(buffer.toString().getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufReader != null) {
					bufReader.close();
				}
				if (inputReader != null) {
					inputReader.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}

	/***
	 * 读取raw中的文件
	 */
	public static String readRawByName(Context context, int resId,
			String encoding) {
		String res = null;
		InputStreamReader inputReader = null;
		BufferedReader bufReader = null;
		try {
			// Joins lines the same way as readAssetsByName. The joined text is encoded with the
			// default charset and decoded again using encoding. An unknown encoding name throws
			// inside the try, so the result is null.
			inputReader = new InputStreamReader(context.getResources().openRawResource(resId));
			bufReader = new BufferedReader(inputReader);
			String line = "";
			StringBuffer buffer = new StringBuffer();
			while ((line = bufReader.readLine()) != null) {
				buffer.append(line);
			}
			res = new String(buffer.toString().getBytes(), encoding);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufReader != null) {
					bufReader.close();
				}
				if (inputReader != null) {
					inputReader.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}

	/***
	 * 判断手机是否有SD卡
	 */
	public static boolean isCanUseSD() {
		boolean bl = false;
		try {
			// Only MEDIA_MOUNTED counts; read-only or removed states give false.
			bl = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bl;
	}

	/**
	 * 获取扩展SD卡存储目录 如果有外接的SD卡，并且已挂载，则返回这个外置SD卡目录 否则：返回内置SD卡目录
	 */
	public static String getpath(Context context) {
		// Asks StorageManager for all volume paths through reflection on getVolumePaths. It keeps
		// the last writable path that differs from the primary external storage directory. For
		// example, with volumes [primary, /storage/card] and the card writable, /storage/card is
		// returned.
		String extSdCard = "";
		StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
		String[] paths = null;
		try {
			// If the reflective call fails, paths stays null and only the primary directory
			// remains as the result.
			paths = (String[]) sm.getClass().getMethod("getVolumePaths").invoke(sm);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		String esd = Environment.getExternalStorageDirectory().getPath();
		// 循环遍历存储目录
		if (paths != null) {
			for (int i = 0; i < paths.length; i++) {
				if (!paths[i].equals(esd)) // 不是内置SD卡目录时
				{
					File sdFile = new File(paths[i]);
					if (sdFile.canWrite()) {
						extSdCard = paths[i];
					}
				}
			}
		}
		// When no writable secondary volume was found, the primary external storage path is
		// returned.
		File file = new File(extSdCard);
		if (!file.canWrite()) {
			extSdCard = Environment.getExternalStorageDirectory().getPath();
		}
		return extSdCard;
	}

	/**
	 * 判断文件是否存在. <br>
	 * 注意区分概念： 路径不存在 返回值：False 路径存在 文件不存在 返回值 False
	 * @param strFile 文件路径（文件对象）
	 * @return true 存在； false 不存在
	 */
	public static boolean fileIsExists(File strFile) {
		boolean bl = false;
		try {
			// A null argument throws inside the try and is reported as false.
			if (strFile.exists()) {
				bl = true;
			}
		} catch (Exception e) {
		}
		return bl;
	}

	/**
	 * uri是否来自外部存储的DocumentProvider
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		// Compares only the authority. A null authority gives false because the constant is the
		// receiver of equals.
		return "com.android.externalstorage.documents".equals(uri.getAuthority());
	}

	/**
	 * uri是否来自下载的DocumentProvider
	 */
	public static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri.getAuthority());
	}

	/**
	 * uri是否来自媒体库的DocumentProvider
	 */
	public static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}

	/**
	 * 查询uri对应文件的路径（_data列），查不到时返回null
	 */
	public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		if (uri == null) {
			return null;
		}
		final String column = "_data";
		Cursor cursor = null;
		try {
			// Reads only the first row's _data column. Returns null for a null uri, no rows, a
			// missing column or any query failure, and the cursor is closed in each of these
			// cases.
			cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(column));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * 目录dir下是否有名为fileName的文件
	 */
	public static boolean fileExistsInDir(String dir, String fileName) {
		// dir and fileName are joined as parent and child, so fileName may itself contain
		// subdirectories.
		return fileIsExists(new File(dir, fileName));
	}

	/**
	 * 把zip文件解压到destDir目录，已有的同名文件被覆盖
	 */
	public static void unzip(String zipPath, String destDir) throws IOException {
		// Creates destDir if missing and takes its canonical path plus a trailing separator. The
		// prefix test below therefore rejects a sibling such as destDir2, as well as paths that
		// climb out.
		File dest = new File(destDir);
		if (!dest.exists()) {
			dest.mkdirs();
		}
		String destPath = dest.getCanonicalPath() + File.separator;
		ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath));
		try {
			ZipEntry entry;
			byte[] buf = new byte[4096];
			while ((entry = zis.getNextEntry()) != null) {
				File out = new File(dest, entry.getName());
				// An entry may not point outside destDir.
				if (!out.getCanonicalPath().startsWith(destPath)) {
					// For destDir /a/out, an entry named ../x resolves to /a/x, fails the prefix
					// test and aborts the whole extraction. Entries extracted before it stay on
					// disk.
					throw new IOException("bad zip entry: " + entry.getName());
				}
				// Directory entries only create directories. File entries get their parent created
				// too, since an archive need not list a directory before its files.
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				File parent = out.getParentFile();
				if (parent != null && !parent.exists()) {
					parent.mkdirs();
				}
				// Existing files are truncated and overwritten. zis.read returns -1 at the end of
				// the current entry, not at the end of the archive.
				FileOutputStream fo = new FileOutputStream(out);
				try {
					int len;
					while ((len = zis.read(buf)) != -1) {
						fo.write(buf, 0, len);
					}
				} finally {
					fo.close();
				}
			}
		} finally {
			// The archive stream is closed even when an entry is rejected or a write fails.
			zis.close();
		}
	}
}
