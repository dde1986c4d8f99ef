/*
 * Locates a bundled executable named libconnect.so in the app's native library folder and starts
 * it as a child process. It also finds running processes whose name ends with a given string by
 * parsing the output of the ps command, and offers an exact-name check against the app processes
 * that ActivityManager reports. The nested Version class stores the app's version code in a
 * private file. A caller can ask versionChanged and, once it has acted on the change, record the
 * new code with updateToCurrentVersion.
 */
package com.calriria.yjy.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.calriria.yjy.app.BaseApplication;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.EncodingUtils;

public class ConnectUtil {

	public static final String CONNECT_FILE_NAME = "libconnect.so";

	/**
	 * Runs the resolved file directly as a command; returns null if the file is missing or if the
	 * lookup or exec throws anything, so callers must check for null.
	 */
	public static Process startConnectProcess(Context cxt) {
		try {
			String path = getAbsoluteWatchFilePath(cxt);
			if (path != null) {
				ULog.d(TAG, "start connect path = " + path);
				return Runtime.getRuntime().exec(path);
			} else {
				ULog.e(TAG, "connect file may not exists !!!");
			}
		} catch (Throwable e) {
			ULog.e(TAG, "connect", e);
		}
		return null;
	}

	/**
	 * A stored code of 0 means no record or an unreadable one, so a first run counts as changed;
	 * e.g. stored 3 and installed 4 gives true, stored 4 and installed 4 gives false.
	 */
	public static boolean versionChanged(Context cxt) {
		int lastCode = Version.getLastVersionCode(cxt);
		int currentCode = Version.getCurrentVersionCode(cxt);
		if (lastCode == 0 || lastCode != currentCode) {
			return true;
		}

		return false;
	}

	/**
	 * Should follow versionChanged once the caller has handled the change; until it runs, every
	 * later check keeps reporting a change.
	 */
	public static void updateToCurrentVersion(Context cxt) {
		int currentCode = Version.getCurrentVersionCode(cxt);
		Version.setVersionCode(cxt, currentCode);
	}

	public static List<Integer> getProcessIdByLibName(String soLibName) {
		List<Integer> result = new ArrayList<Integer>();
		BufferedReader reader = null;
		// An empty or null name skips the scan and yields an empty list.
		if (!TextUtils.isEmpty(soLibName)) {
			ByteArrayOutputStream bao = null;
			InputStream is = null;
			try {
				ProcessBuilder builder = new ProcessBuilder("ps");
				// Only standard output is read below; error output stays separate and is ignored.
				builder.redirectErrorStream(false);
				final Process process = builder.start();
				bao = new ByteArrayOutputStream();
				is = process.getInputStream();
				byte[] bytes = new byte[1024];
				int count;
				// The whole ps output is buffered first, so lines are parsed only after the stream
				// reaches its end.
				while ((count = is.read(bytes)) != -1) {
					bao.write(bytes, 0, count);
				}
				String data = bao.toString();
				reader = new BufferedReader(new StringReader(data));
				String line = null;
				int pid;
				// Lines without a match give 0 and are skipped; any exception ends the scan
				// silently and returns the pids already collected, possibly none.
				while ((line = reader.readLine()) != null) {
					pid = getIdByFormatedLine(line, soLibName);
					if (pid > 0) {
						result.add(pid);
					}
				}
			} catch (Exception e) {
			} finally {
				Closer.close(reader);
				Closer.close(is);
				Closer.close(bao);
			}
		}

		return result;
	}

	/**
	 * Collapses each run of whitespace to a comma and splits, so field 1 is read as the pid and
	 * field 8 as the process name. E.g. a row whose ninth field ends with the lib name and whose
	 * second field is 1234 returns 1234. Rows with fewer than nine fields, a non-matching name or
	 * a non-numeric pid return 0.
	 */
	private static int getIdByFormatedLine(String line, String soLibName) {
		int pid = 0;
		if (!TextUtils.isEmpty(line)) {
			Pattern pat = Pattern.compile(REGEX_SPACE);
			Matcher mat = pat.matcher(line);
			if (mat.find()) {
				line = mat.replaceAll(",");
			}

			String[] array = line.split(",");
			if (array != null && array.length != 0) {
				if (array.length > INDEX_PROCESS_NAME) {
					String last = array[INDEX_PROCESS_NAME];
					if (!TextUtils.isEmpty(last) && last.endsWith(soLibName)) {
						try {
							pid = Integer.parseInt(array[INDEX_PID]);
						} catch (Exception e) {
						}
					}
				}
			}
		}

		return pid;
	}

	/**
	 * Reads ApplicationInfo.nativeLibraryDir by reflection on API 9 and above; if that is
	 * unavailable or fails, falls back to the lib folder under the app's data directory.
	 */
	public static String getAbsoluteWatchFilePath(Context cxt) {
		String libPath = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			ApplicationInfo appInfo = cxt.getApplicationInfo();
			Field f;
			try {
				f = ApplicationInfo.class.getField("nativeLibraryDir");
				if (f != null) {
					libPath = (String) f.get(appInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (libPath == null) {
			libPath = cxt.getApplicationInfo().dataDir + "/lib";
		}
		libPath = libPath + File.separator + CONNECT_FILE_NAME;
		File file = new File(libPath);
		// Returns null rather than a path when the file is not present, which startConnectProcess
		// treats as failure.
		if (!file.exists()) {
			libPath = null;
		}
		return libPath;
	}


	/**
	 * Compares names exactly against the processes reported by ActivityManager; a null processName
	 * or a null process list throws NullPointerException, which is caught and yields false.
	 */
	public static boolean isProcessAlive(String processName){
		boolean flag=false;

		try {
			ActivityManager am = (ActivityManager)BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
				if(processName.equals(info.processName)){
					flag=true;
					break;
				}
			}
		} catch (NullPointerException e) {
		}
		return flag;
	}

	/**
	 * Both file accessors are synchronized on the Version class, so a read and a write of the
	 * version file do not interleave.
	 */
	static class Version {

		private static final String CONNECT_VERSION = "connect.ver";

		// Save current version
		private synchronized static void setVersionCode(Context cxt, int versionCode) {
			// Opens the file in private mode, replacing any earlier contents with the decimal text
			// of the code; failures are ignored, leaving the old record or none.
			FileOutputStream out = null;
			try {
				out = cxt.openFileOutput(CONNECT_VERSION, Context.MODE_PRIVATE);
				if (out != null) {
					byte[] bytes = String.valueOf(versionCode).getBytes();
					if (bytes.length > 0) {
						out.write(bytes);
						out.flush();
					}
				}
			} catch (Exception e) {
			} finally {
				Closer.close(out);
			}
		}

		/**
		 * @return 0 means no version record.
		 **/
		private synchronized static int getLastVersionCode(Context cxt) {
			FileInputStream input = null;
			try {
				int code = 0;
				input = cxt.openFileInput(CONNECT_VERSION);
				if (input != null) {
					// Reads as many bytes as available reports, in one read; an empty file leaves
					// code 0, and a missing file or unparseable text also returns 0 through the
					// catch.
					int length = input.available();
					if (length > 0) {
						byte[] bytes = new byte[length];
						input.read(bytes);
						code = Integer.parseInt(EncodingUtils.getString(bytes, "UTF-8"));
					}
				}
				return code;
			} catch (Exception e) {
				return 0;
			} finally {
				Closer.close(input);
			}
		}

		/**
		 * Returns the installed package's versionCode, or 0 if the lookup fails, which
		 * versionChanged then reports as a change.
		 */
		private static int getCurrentVersionCode(Context cxt) {
			int code = 0;
			try {
				PackageManager pm = cxt.getPackageManager();
				PackageInfo info = pm.getPackageInfo(cxt.getPackageName(), 0);
				code = info.versionCode;
			} catch (Exception e) {
			}

			return code;
		}
	}

	private static final String TAG = "ConnectUtil";

	/**
	 * Zero-based field positions in a ps row after whitespace is turned into commas.
	 */
	private static final int INDEX_PID = 1;
	private static final String REGEX_SPACE = "\\s+";
	private static final int INDEX_PROCESS_NAME = 8;
}
