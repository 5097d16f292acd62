/*
 * Fetches update data over HTTP and saves it to external storage. fetchLatestVersion pulls a
 * version tag out of an update page. downloadConfig uses that version, or one passed in, to fetch
 * a text config, saves it as "<version>.txt" and records its length. downloadApk copies the file
 * at the URL saved by PreferenceHelper into an .apk. Failure is reported by returning false or
 * null.
 */
package com.et.contact.ui.location;

import android.ad.bt;
import android.content.Context;
import android.os.Environment;

import com.et.contact.R;
import com.et.contact.ui.constants.CallLocationConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

public final class UpdateChecker {
	public static String fetchLatestVersion(Context context) {
		String result = null;
		HttpEntity httpEntity = bt
				.a(context, "http://updates.example/xml/mobile/update.jsp");
		if (httpEntity != null) {
			try {
				String content = EntityUtils.toString(httpEntity, "UTF-8");

				int i = content.indexOf("ver=");

				if (i > 0) {
					// Takes the eight characters that begin five positions after "ver=": with
					// "ver=" at index 10 this is indices 15 to 22. A match at index 0 is ignored,
					// and a body too short for the slice throws into the catch, leaving null.
					result = content.substring(i + 5, i + 13);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static boolean downloadConfig(Context context,String ver) {
		String result, configPath, localVersion;
		HttpEntity httpEntity;
		localVersion = LocationUtils.getDataVersion();
		if(ver== null || ver.equals(""))
		ver = fetchLatestVersion(context);
		if (ver == null) {
			return false;
		}
		httpEntity = bt.a(context,"http://updates.example/mobile/" + ver + ".txt");
		if (httpEntity != null) {
			try {
				result = EntityUtils.toString(httpEntity, "UTF-8");
				
				if (result != null && result.length() > 0) {
					FileOutputStream fos = null;
					File file = null;

					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {// 判断是否存在SDCARD
						configPath = CallLocationConstants.DB_DIR;
					} else {
						return false;
					}
					File dir = new File(configPath);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					// The text is written under the current local version's name and then renamed
					// to the new version, so the old file becomes the new one.
					file = new File(configPath + localVersion + ".txt");
					if (!file.exists()) {
						file.createNewFile();
					}
					fos = new FileOutputStream(file);
					try {
						fos.write(result.getBytes());
					} finally {
						fos.close();
					}
					file.renameTo(new File(configPath + ver + ".txt"));
					try {
						// Stores the character count of the text, not its byte count; a failure
						// here still returns true.
						PreferenceHelper.saveInt(context, "data_size", result.length());
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	public static String downloadApk(Context context) {
		String path = null;
		// 获取url
		String url = PreferenceHelper.getUpdateUrl(context);
		// Returns null when the URL is missing, empty or the "-1" default, when no entity comes
		// back, when storage is unmounted, or when copying throws.
		if (url==null || url.equals("") || url.equals(PreferenceHelper.defaultUrl)) {
			return path;
		}
		HttpEntity httpEntity = bt.a(context, url);
		if (httpEntity != null) {
			try {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {// 判断是否存在SDCARD
					String filepath = CallLocationConstants.PACKAGE_DIR;
					File file = new File(filepath);
					if (!file.exists()) {
						file.mkdirs();
					}
					// 获取文件名
					String appname = context.getResources().getString(
							R.string.app_name);
					file = new File(filepath + appname + ".temp");
					if (!file.exists()) {
						file.createNewFile();
					}
					// 拷贝文件
					InputStream is = httpEntity.getContent();
					OutputStream os = new FileOutputStream(file);
					try {
						byte[] data = new byte[1024];// 每次先只取出1024个字节
						int byteCount = 0;
						while ((byteCount = is.read(data)) != -1) {
							os.write(data, 0, byteCount);
						}
						os.flush();
					} finally {
						// 关闭流
						os.close();
						is.close();
					}
					// 删除apk文件
					File apkFile = new File(filepath+appname+".apk");
					if (apkFile.exists()) {
						apkFile.delete();
					}
					// 将临时文件重命名为apk文件
					file.renameTo(new File(apkFile.getAbsolutePath()));
					path = apkFile.getAbsolutePath();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return path;
	}
}
