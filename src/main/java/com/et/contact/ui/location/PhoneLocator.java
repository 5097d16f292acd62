/*
 * Looks up carrier and region text for a phone number through a lazily created instance that holds
 * the application context, and returns "" when nothing is found. Full 11-digit mobiles are matched
 * by 7-digit prefix, first in a gzip asset chosen by the 3-digit prefix and then in the external
 * file named by LocationUtils.getDataVersion. Numbers starting with 0 are matched by area code in
 * China.txt, and other short numbers in commonNumber.txt. LocationUtils.queryPhoneData is the
 * caller here and keeps only the text after the first space.
 */
package com.et.contact.ui.location;

import android.content.Context;
import android.os.Environment;

import com.et.contact.ui.constants.CallLocationConstants;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class PhoneLocator {

	/**
	 * Creates the instance on the first call; later calls ignore their context argument.
	 */
	public static PhoneLocator getInstance(Context context) {
		if (instance == null) {
			instance = new PhoneLocator(context);
		}
		return instance;
	}
	/**
	 * Leaves appContext null; the public field has to be assigned before queryLocation reads
	 * assets.
	 */
	public PhoneLocator() {}
	private PhoneLocator(Context context){
		// Holding the application context keeps the long-lived instance from retaining the
		// caller's Activity.
		appContext = context.getApplicationContext();
	}
	/**
	 * 单例模式
	 **/
	private static PhoneLocator instance;
	public Context appContext;
	/**
	 * Same prefix lists and order as LocationUtils.getCarrierName; a change to one is not seen by
	 * the other.
	 */
	private static String getCarrierName(String prefix) {
		String carrier = "";
		if (prefix == null || prefix.length() != 3 || !prefix.substring(0, 1).equals("1")) {
			return carrier;
		}
		
		String[] cmcc = new String[]{"134", "135", "136", "137", "138", "139",
											"150", "151", "152", "157", "158", "159",
											"182", "187", "188", "147", "183"};
		
		String[] telecom = new String[]{"133", "153", "189", "180"};
		String[] uniCom = new String[]{"130", "131", "132", "145", "155", "156", "186"};
		for (String telNum: cmcc) {
			if (prefix.equals(telNum)) {
				return "移动";
			}
		}
		for (String telNum: telecom) {
			if (prefix.equals(telNum)) {
				return "电信";
			}
		}
		for (String telNum: uniCom) {
			if (prefix.equals(telNum)) {
				return "联通";
			}
		}
		return carrier;
	}
	/**
	 * 根据电话号码查询出他的归属地
	 * 
	 * @return String 归属地
	 **/
	public final String queryLocation(String phone) {
		String location = "";
		if (phone == null) {
			return location;
		}

		// Spaces are removed before the length checks, so "139 1234 5678" is treated as 11 digits.
		phone = phone.replace(" ", "").replace(" ", "");
		if (phone.length() < 3) {
			return location;
		}

		if (phone.equals("13800138000")) {
			return "中国移动充值";
		}

		// 固话和常用号码按去掉空格后的原始号码查询
		String rawPhone = phone;
		// Unlike LocationUtils.queryPhoneLocation, numbers are not padded with '*'. A 7-digit
		// "1391234" therefore skips the mobile branch and, being shorter than 11, goes to the
		// common-number lookup.
		if (phone.substring(0, 3).equals("+86")) {
			phone = phone.substring(3);
		} else if (phone.subSequence(0, 2).equals("86") && phone.length() == 13) {
			phone = phone.substring(2);
		} else if(phone.length() >= 16) {
			phone = phone.substring(5);
		}
		if (phone.startsWith("1") && phone.length() == 11) {
			String prefix3 = phone.substring(0, 3);
			String prefix7 = phone.substring(0, 7);
			String localRegion = "";
			try {
				InputStream is = appContext.getAssets().open(
						prefix3 + ".txt.ini");
				GZIPInputStream zis = new GZIPInputStream(is);
				BufferedReader in = new BufferedReader(
						new InputStreamReader(zis));
				StringBuilder text = new StringBuilder();
				char[] buffer = new char[1024];
				for (int n; (n = in.read(buffer)) != -1;) {
					text.append(buffer, 0, n);
				}
				localRegion = text.toString();
				localRegion = localRegion.trim();
				in.close();
				zis.close();
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			int pos = localRegion.indexOf(prefix7);
			if (pos >= 0) {
				localRegion = localRegion.substring(pos + prefix7.length() + 1);
				int lineEnd = localRegion.indexOf("\r\n");
				if (lineEnd > 0) {
					localRegion = localRegion.substring(0, lineEnd);
				}
			} else {
				localRegion = "";
			}
			if (localRegion.length() > 0) {
				if (localRegion.contains("未知")) {
					location = "";
				} else {
					// The carrier and region are joined with two spaces. Even with an empty
					// carrier ("  RegionA"), queryPhoneData's cut at the first space plus trim
					// still gives "RegionA".
					location = getCarrierName(prefix3) + "  " + localRegion;
				}
			} else {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {// 判断sd卡是否可用
					String fileName = CallLocationConstants.DB_DIR
							+ LocationUtils.getDataVersion() + ".txt";

					String str = "";
					try {
						File file = new File(fileName);
						InputStream is = new FileInputStream(file);

						// The file is read in 1 KB chunks with the default charset. A file
						// reporting 0 available bytes leaves str empty, so nothing matches; the
						// stream is closed either way.
						try {
							if (is.available() > 0) {
								byte[] buffer = new byte[1024];
								ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
								while (true) {
									int len = is.read(buffer);
									if (len == -1) {
										break;
									}
									arrayOutputStream.write(buffer, 0, len);
								}
								str = arrayOutputStream.toString();
							}
						} finally {
							is.close();
						}
					} catch (Exception e) {
						return "";
					}
					int posA = str.indexOf(prefix7); 
					// Skips the prefix and one separator character, then keeps the rest up to the
					// next line break: "1391234 A B\r\n..." gives "A B".
					if (posA >= 0) {
						str = str.substring(posA + prefix7.length() + 1);
						location = str;
						posA = str.indexOf("\r\n"); 
						if (posA > 0) {
							location = str.substring(0, posA);
							if (location.contains("未知")) {
								location = "";
							}
						}
					}
				}
			}
		} else if (rawPhone.substring(0, 1).equals("0")) {
			String tel = "";
			// Numbers starting with 0 that are shorter than 9 characters return "" before the
			// China.txt asset is read.
			if (rawPhone.length() < 9) {
				return "";
			}
			if (rawPhone.length() >= 4) {
				tel = rawPhone.substring(0, 4);
			} else {
				tel = rawPhone.substring(0, 3);
			}

			String localRegion = "";
			try {
				InputStream is = appContext.getAssets().open("China.txt");
				BufferedReader in = new BufferedReader(
						new InputStreamReader(is, "gbk"));
				char[] buffer = new char[is.available()];
				in.read(buffer);
				localRegion = new String(buffer);
				in.close();
				is.close();
			} catch (IOException e) {

			}
			int pos = localRegion.indexOf(tel);
			if (pos >= 0 && tel.length() == 4) {
				localRegion = localRegion.substring(pos + tel.length() + 1);
				int lineEnd = localRegion.indexOf("\r\n");
				if (lineEnd > 0) {
					localRegion = localRegion.substring(0, lineEnd);
				}
				// Returns the bare region text, without the code and label that
				// LocationUtils.queryPhoneLocation adds.
				return localRegion;
			} else {
				tel = rawPhone.substring(0, 3);
				pos = localRegion.indexOf(tel);
				if (pos >= 0) {
					localRegion = localRegion.substring(pos + tel.length() + 1);
					int lineEnd = localRegion.indexOf("\r\n");
					if (lineEnd > 0) {
						localRegion = localRegion.substring(0, lineEnd);
					}
					return localRegion;
				}
			}
		} else if (rawPhone.length() < 11) {
			Map<String, String> commonNumMap = new HashMap<String, String>();
			try {
				InputStream is = appContext.getAssets().open("commonNumber.txt");
				BufferedReader in = new BufferedReader(new InputStreamReader(
						is, "gbk"));
				String str;
				while ((str = in.readLine()) != null) {
					String[] items = str.split(" +");
					commonNumMap.put(items[0], items[1]);
				}
				in.close();
			} catch (IOException e) {

			}
			// An exact-match miss yields "", never null.
			location = commonNumMap.get(rawPhone);
			if (location == null) {
				location = "";
			}
		}
		return location;
	}
}
