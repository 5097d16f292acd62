/*
 * Turns phone numbers into region and carrier text and writes that text into contact names through
 * the contacts provider. It also loads contacts with a number each, reads new missed calls from
 * the call log, arms the periodic data-update alarm and starts an APK install. queryPhoneData
 * wraps PhoneLocator.queryLocation and keeps only the part after the carrier;
 * updateContactLocation and loadContacts both use it. queryPhoneLocation does the same asset and
 * file lookups as PhoneLocator, but builds a display string that starts with the number.
 * getDataVersion chooses the external data file that both lookups fall back to.
 */
package com.et.contact.ui.location;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.util.Log;

import com.et.contact.ui.AlarmBroadcastReceiver;
import com.et.contact.ui.constants.CallLocationConstants;
import com.et.contact.ui.model.CityInfo;
import com.et.contact.ui.model.ItemInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class LocationUtils {
	private static String[] CONTACT_PROJECTION = {
			ContactsContract.Contacts.LOOKUP_KEY,
			ContactsContract.Contacts.DISPLAY_NAME };

	/**
	 * Adds or removes a "(location)" suffix on the contact's structured-name row and returns the
	 * provider's updated-row count, or -100 when it does nothing (null contact, suffix already
	 * present, nothing to strip). The number is taken from getLabel(). Example: name "Tom" with
	 * location "X" gives display name "Tom(X)". StructuredName.DISPLAY_NAME and Phone.NUMBER are
	 * both the data1 column, so the remove branches that put NUMBER still write the name row's
	 * data1.
	 */
	public static long updateContactLocation(final Context appContext,
			ItemInfo contactInfo, boolean isAddLocation) {
		long effect = -100;
		// 判断联系人信息是否正确
		if (contactInfo == null) {
			Log.e("location", "contactInfo == null");
		} else {

			Log.e("location", "contactInfo.getName()==" + contactInfo.getName()
					+ ",contactInfo.getNumber()==" + contactInfo.getLabel());
			String name = contactInfo.getName();

			Uri uri = Uri.parse("content://com.android.contacts/data");
			ContentResolver resolver = appContext.getContentResolver();
			ContentValues values = new ContentValues();

			// 根据电话号码在数据库中查找出相应的地点
			String phoneData = queryPhoneData(appContext, contactInfo.getLabel());

			// 如果在数据库中没查到该号码的信息
			if (phoneData == null) {
				Log.e("location", "location == null");
				// 本身就带有地点 ，则去掉地点恢复到名字中
				if (!isAddLocation && contactInfo.getName() != null
						&& contactInfo.getName().contains("(")
						&& contactInfo.getName().contains(")")) {
					// lastIndexOf strips only the final bracket group, so "A(b)(X)" becomes
					// "A(b)".
					int index = contactInfo.getName().lastIndexOf("(");
					if (index < 0) {
						return effect;
					}
					String str = contactInfo.getName().substring(0, index)
							.trim();
					values.put(StructuredName.DISPLAY_NAME, str);
				} else {
					// 本身就不带有地点，则直接退出
					return effect;
				}
			} else {
				// 将手机归属地加入到姓名中
				if (isAddLocation) {
					// Stops a second append: "Tom(X)" with location "X" returns -100 unchanged.
					if (contactInfo.getName() != null
							&& contactInfo.getName().contains(phoneData)) {
						return effect;
					} else {
						// An empty name is replaced by the number, giving "number(location)". The
						// local name still holds the old value, so the update below uses the
						// contact-id branch.
						if (name == null || name.equals("")) {
							contactInfo.setName(contactInfo.getLabel());
						}

						values.put(StructuredName.DISPLAY_NAME,
								contactInfo.getName() + "(" + phoneData + ")");
						values.put(StructuredName.FAMILY_NAME, "");
						values.put(StructuredName.MIDDLE_NAME, "");
					}
				} else {// 将手机归属地从姓名中移除
					if (contactInfo.getName() == null
							|| !contactInfo.getName().contains("(")
							|| !contactInfo.getName().contains(")")) {
						return effect;
					}
					int index = contactInfo.getName().lastIndexOf("(");
					if (index < 0) {
						return effect;
					}
					// A name that starts with "(" would leave an empty prefix, so the contact's
					// number is written instead; "(X)" becomes the label number.
					if (index == 0) {
						values.put(CommonDataKinds.Phone.NUMBER,
								contactInfo.getLabel());
					} else {
						String str = contactInfo.getName()
								.substring(0, index).trim();
						values.put(CommonDataKinds.Phone.NUMBER, str);
					}
				}
			}
			// Because NUMBER and DISPLAY_NAME share data1, this logs the new name value on every
			// path that reaches it.
			Log.e("location",
					"data1=" + values.get(CommonDataKinds.Phone.NUMBER));
			// This matches data1 against the name as it was on entry, on this contact's
			// structured-name rows only.
			if (name != null && !name.equals("")) {
				// 根据名字去更新数据库
				effect = resolver
						.update(uri,
								values,
								Data.MIMETYPE + "=? and "
										+ CommonDataKinds.Phone.NUMBER + "=? and "
										+ Data.CONTACT_ID + "=?",
								new String[] { StructuredName.CONTENT_ITEM_TYPE,
										contactInfo.getName(), contactInfo.getId() + "" });
			} else {
				// 根据id去更新数据库
				effect = resolver
						.update(uri,
								values,
								Data.MIMETYPE + "=? and "
										+ Data.CONTACT_ID
										+ "=?",
								new String[] {
										StructuredName.CONTENT_ITEM_TYPE,
										contactInfo.getId() + "" });
			}
		}
		return effect;
	}

	/**
	 * Returns the first 8 characters of a file in DB_DIR whose name is 12 characters long, starts
	 * with "20" and ends with ".txt" ("20ab1234.txt" gives "20ab1234"). It falls back to the
	 * built-in string when external storage is not mounted or no file matches. listFiles has no
	 * defined order, so if several files match, whichever is listed first wins.
	 */
	public static String getDataVersion() {
		String version = "20120502";
		// 判断sd卡是否可用
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// 获取数据文件目录
			File rootFile = new File(CallLocationConstants.DB_DIR);
			if (!rootFile.exists()) {
				rootFile.mkdirs();
			}
			File[] tempList = rootFile.listFiles();
			for (int i = 0; tempList != null && i < tempList.length; i++) {
				if (tempList[i].isFile()) {
					String fileName = tempList[i].getName();
					if (fileName != null && fileName.length() == 12
							&& fileName.startsWith("20")
							&& fileName.endsWith(".txt")) {
						version = fileName.substring(0, 8);
						break;
					}
				}
			}
		}
		return version;
	}

	/**
	 * Reads the whole China.txt asset as GBK and finds "." followed by the code. It then returns
	 * the text from the start of that line up to and including the match. Example: a line
	 * "Foo.0123 ..." with code "0123" returns "Foo.0123". If the match is on the first line,
	 * everything from the start of the file is returned. A missing code, or an asset that fails to
	 * load, gives "".
	 */
	public static String lookupAreaCode(Context context, String localAreaCode) {
		String localRegion = "";
		try {
			InputStream is = context.getAssets().open("China.txt");
			BufferedReader in = new BufferedReader(new InputStreamReader(is,
					"gbk"));
			// The char buffer is sized from the byte count; GBK decodes to no more chars than
			// bytes, so it is large enough.
			char[] buffer = new char[is.available()];
			in.read(buffer);
			localRegion = new String(buffer);
			in.close();
			is.close();
		} catch (IOException e) {

		}
		int pos = localRegion.indexOf("." + localAreaCode);
		if (pos >= 0) {
			localRegion = localRegion.substring(0, pos + ("."
					+ localAreaCode).length());
			int lineEnd = localRegion.lastIndexOf("\r\n");
			if (lineEnd > 0) {
				localRegion = localRegion.substring(lineEnd + "\r\n".length());
			}
		} else {
			localRegion = "";
		}
		return localRegion;
	}

	/**
	 * Accepts only 3-character prefixes that start with "1". It checks the three lists in order
	 * and returns the label of the first list that holds the prefix, so "139" gets the first
	 * label. Any other prefix yields "".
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
	 * Update type 1 stores now plus one day, type 0 stores now plus one week, and any other type
	 * stores -1. It then reads the stored time back and either arms or cancels the alarm for
	 * AlarmBroadcastReceiver. Request code 0 with FLAG_UPDATE_CURRENT makes every call produce an
	 * equal PendingIntent. So set() replaces the earlier alarm and cancel() finds it.
	 */
	@SuppressWarnings("deprecation")
	public static void scheduleLocationAlarm(Context context) {
		int updateType = PreferenceHelper.getAutoUpdateType(context);
		long time = System.currentTimeMillis();
		if (updateType == 1) {
			PreferenceHelper.setUpdateTime(context, time
					+ AlarmManager.INTERVAL_DAY);  //设置为一天更新一次数据库
		} else if (updateType == 0) {
			PreferenceHelper.setUpdateTime(context, time
					+ 604800000L);  //设置为一周更新一次数据库
		} else {
			PreferenceHelper.setUpdateTime(context, -1);  //设置成不更新
		}
		long updateTime = PreferenceHelper
				.getUpdateTime(context);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(updateTime);

		Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
		Bundle bundle = new Bundle();
		// Marks the broadcast as coming from this scheduling path so the receiver can tell it
		// apart.
		bundle.putBoolean("FromCallLocation", true);
		intent.putExtras(bundle);
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// -1 is the "never update" value stored above; it removes any pending alarm instead of
		// scheduling one.
		if (updateTime == -1) {
			am.cancel(sender);
		} else {
			am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
		}
	}

	/**
	 * Returns "number region 中国carrier" for mobiles, "code region 固定电话" for numbers starting with
	 * 0, "number name 常用号码" for listed short numbers, and "" otherwise. phone must be non-null,
	 * because its length is read first. Country prefixes are removed: "+8613912345678" and the
	 * 13-character "8613912345678" both become "13912345678". Numbers of 16 or more characters
	 * lose their first 5 characters.
	 */
	public static String queryPhoneLocation(Context appContext, String phone) {
		String location = "";

		if (phone.length() < 3) {
			return location;
		}
		if (phone.equals("13800138000")) {
			return phone + " 中国移动充值 常用号码";
		}
		// 固话和常用号码按原始号码查询
		String rawPhone = phone;
		if (phone.substring(0, 3).equals("+86")) {
			phone = phone.substring(3);
		} else if (phone.subSequence(0, 2).equals("86") && phone.length() == 13) {
			phone = phone.substring(2);
		} else if(phone.length() >= 16) {
			phone = phone.substring(5);
		}

		// Partial mobiles of 7 to 10 digits are padded with '*' to 11 so the 7-digit prefix lookup
		// still runs. "1391234" becomes "1391234****", and the stars appear in the returned text.
		if (phone.startsWith("1") && phone.length() >= 7) {
			while (phone.length() < 11) {
				phone += "*";
			}
		}

		if (phone.startsWith("1") && phone.length() == 11) {
			String prefix3 = phone.substring(0, 3);
			String prefix7 = phone.substring(0, 7);
			String localRegion = "";
			try {
				// One gzip asset per 3-digit prefix, read to its end.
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
			// Takes the first occurrence of the 7-digit prefix anywhere in the text and skips it
			// plus one separator character. It then keeps the rest of that line: "1391234
			// RegionA\r\n..." gives "RegionA". trim() has already removed the final line break, so
			// the last entry ends at the end of the string.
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
			// An asset hit that contains 未知 yields "". Only a miss, including a missing or
			// unreadable asset, falls through to the external data file.
			if (localRegion.length() > 0) {
				if (localRegion.contains("未知")) {
					location = "";
				} else {
					location = phone + " " + localRegion + " 中国"
							+ getCarrierName(prefix3);
				}
			} else {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {// 判断sd卡是否可用
					// The file name comes from getDataVersion. The file is read whole with the
					// default charset, and any read error returns "" immediately.
					String fileName = CallLocationConstants.DB_DIR
							+ getDataVersion() + ".txt";

					String str = "";
					try {// 获取数据库文件输入流
						File file = new File(fileName);
						InputStream is = new FileInputStream(file);
						byte[] buffer = new byte[is.available()];
						is.read(buffer);
						is.close();
						str = new String(buffer);
					} catch (Exception e) {
						return "";
					}
					int posA = str.indexOf(prefix7); // 从文件中匹配号码的前7位
					if (posA >= 0) {
						str = str.substring(posA + prefix7.length() + 1);
						posA = str.indexOf("\r\n"); // 去掉回车符
						if (posA > 0) {
							str = str.substring(0, posA);
						}
						if (posA > 0 && str.contains("未知")) {
							location = "";
						} else {
							// The entry is split at the first space, and the leading word is moved
							// after " 中国"; an entry with no space is all region.
							int tempPos = str.indexOf(" ");
							location = phone + " "
									+ str.substring(tempPos + 1).trim() + " 中国"
									+ str.substring(0, Math.max(tempPos, 0));
						}
					}
				}
			}
		} else if (rawPhone.substring(0, 1).equals("0")) {
			String tel = "";
			if (rawPhone.length() >= 4) {
				tel = rawPhone.substring(0, 4);
			} else {
				tel = rawPhone.substring(0, 3);
			}

			String localRegion = "";
			try {// 获取数据库文件输入流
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
			// tel is shorter than 4 characters only when rawPhone has exactly 3, and then only the
			// 3-character search runs.
			if (pos >= 0 && tel.length() == 4) {
				localRegion = localRegion.substring(pos + tel.length() + 1);
				int lineEnd = localRegion.indexOf("\r\n");
				if (lineEnd > 0) {
					localRegion = localRegion.substring(0, lineEnd);
				}
				location = tel + " " + localRegion + " 固定电话";
			} else {
				tel = rawPhone.substring(0, 3);
				pos = localRegion.indexOf(tel);
				if (pos >= 0) {
					localRegion = localRegion.substring(pos + tel.length() + 1);
					int lineEnd = localRegion.indexOf("\r\n");
					if (lineEnd > 0) {
						localRegion = localRegion.substring(0, lineEnd);
					}
					location = tel + " " + localRegion + " 固定电话";
				}
			}
		} else if (rawPhone.length() < 11) {
			Map<String, String> commonNumMap = new HashMap<String, String>();
			try {// 获取数据库文件输入流
				InputStream is = appContext.getAssets().open(
						"commonNumber.txt");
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
			String commonName = commonNumMap.get(rawPhone);
			if (commonName != null) {
				location = rawPhone + " " + commonName + " 常用号码";
			}
		}
		return location;
	}

	/**
	 * Returns null if the contacts query yields no cursor. Otherwise it returns one ItemInfo per
	 * contact id, ordered by _ID. Each contact's data rows are read with data1 sorted descending.
	 * The name is the first non-empty structured-name value, and the number is the last phone
	 * value seen before the loop stops. The loop stops early once a name exists and the current
	 * number resolves through queryPhoneData. A contact whose data query returns null is added
	 * with only its id set.
	 */
	public static List<ItemInfo> loadContacts(Context context) {
		List<ItemInfo> contactList = null;

		Uri uri = Uri.parse("content://com.android.contacts/contacts");
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(uri, new String[] { Contacts._ID }, null,
				null, Contacts._ID);
		if (cursor != null) {
			contactList = new ArrayList<ItemInfo>();
			while (cursor.moveToNext()) {
				ItemInfo contactInfo = new ItemInfo();

				// 得到联系人Id
				int id = cursor.getInt(0);
				contactInfo.setId(id);

				Uri dataUri = Uri.parse("content://com.android.contacts/contacts/"
						+ id + "/data");
				Cursor dataCursor = resolver.query(dataUri, new String[] { Phone.NUMBER, Data.MIMETYPE }, null,
						null, Data.DATA1 + " desc");
				if (dataCursor != null) {
					String number = "", contactName = "";
					while (dataCursor.moveToNext()) {
						String data = dataCursor.getString(0);
						if(data == null || data.length() == 0) continue;
						String type = dataCursor.getString(1);
						if (type.equals(StructuredName.CONTENT_ITEM_TYPE)) {// 过滤姓名,取第一个不为空的姓名
							if (contactName.length() == 0) {
								contactName = data;
							}
						} else if (type.equals(Phone.CONTENT_ITEM_TYPE)) {// 过滤号码
							number = data;
						}
						// queryPhoneData runs on every row after a number is first seen, and each
						// call goes through PhoneLocator's asset reads.
						String phone = null;
						if (number != null && !number.equals("")) {
							phone = queryPhoneData(context, number);
						}
						if (contactName.length() > 0 && phone != null && !phone.equals("")) {
							break;
						}
					}
					dataCursor.close();

					contactInfo.setName(contactName);
					contactInfo.setLabel(number);
				}
				contactList.add(contactInfo);
			}
			cursor.close();

		}
		return contactList;
	}

	/**
	 * Returns false only when the file is missing. Otherwise it starts the package installer view
	 * and returns true, meaning the installer was launched, not that installation finished.
	 * FLAG_ACTIVITY_NEW_TASK is required because appContext may not be an Activity.
	 */
	public static boolean installApk(Context appContext, String fileName) {
		boolean isInstalled = false;
		File file = new File(fileName);
		if (!file.exists()) {
			return isInstalled;
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		appContext.startActivity(intent);

		return true;
	}

	/**
	 * Finds this number's call-log rows that are new and of missed type, ordered by date
	 * ascending, so the first row is the oldest such call. The result reuses CityInfo's fields:
	 * name is the cached name or the number, code is the number, alias is the first row's time as
	 * "yyyy-MM-dd HH:mm:ss", and level is the row count. Example: three new missed calls give
	 * level 3. It returns null when there is no cursor or no row.
	 */
	public static CityInfo getNewMissedCall(Context appContext, String number) {
		CityInfo cityInfo = null;

		Uri uri = Calls.CONTENT_URI;
		ContentResolver resolver = appContext.getContentResolver();
		Cursor cursor = resolver.query(
				uri,
				null,
				"number=? AND new='1' AND " + Calls.TYPE + "='"
						+ Calls.MISSED_TYPE + "'", new String[] { String.valueOf(number) }, Calls.DATE);
		// 判断未接电话是否存在
		if (cursor != null){
			Log.e("location", "cursor ！= null");
			if(cursor.moveToFirst()) {
				Log.e("location", "cursor.moveToFirst() ！= null");
				cityInfo = new CityInfo();
				String name = cursor.getString(cursor.getColumnIndex(Calls.CACHED_NAME));
				int count = cursor.getCount();
				if (name == null || name.equals("")) {
					name = number;
				}
				// 得到号码时间
				long date = cursor.getLong(cursor.getColumnIndex(Calls.DATE));
				cityInfo.setName(name);
				cityInfo.setCode(number);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				cityInfo.setAlias(sdf.format(new Date(date)));
				cityInfo.setLevel(count);
			}
			cursor.close();
		}
		return cityInfo;
	}

	/**
	 * Converts PhoneLocator's "" result to null. Otherwise it drops everything up to the first
	 * space and trims, so "carrier  RegionA" becomes "RegionA". A text with no space, such as a
	 * landline region, is kept whole.
	 */
	private static String queryPhoneData(Context context, String phoneNumber) {
		String phoneData = PhoneLocator.getInstance(context).queryLocation(
				phoneNumber);
		if (phoneData.length() == 0) { // 若返回长度为0，则将其设为null
			phoneData = null;
		} else {
			if (phoneData.contains(" ")) {
				phoneData = phoneData.substring(phoneData.indexOf(" ") + 1)
						.trim();
			}
			Log.e("log", "number=" + phoneNumber + ",phoneData=" + phoneData);
		}
		return phoneData;
	}
}
