/*
 * Stores and reads app settings in one private SharedPreferences file, "SharePreferencesName", and
 * adds two UI helpers: one hides the soft keyboard and one opens a share chooser. Each getter
 * opens that file and supplies its own default, so a missing entry yields a fallback for that key.
 * Each setter writes one value and commits it synchronously. The update entries (update time,
 * auto-update type, update URL, data size) are also written and read by the update downloader,
 * which treats the "-1" URL default as meaning no URL is stored.
 */
package com.et.contact.ui.location;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.et.contact.R;

public final class PreferenceHelper {

	/**
	 * The field's window token identifies which window's input to close, so the field must be
	 * attached to a window; flag 0 requests no special hide conditions.
	 */
	public static void hideKeyboard(Context context, EditText editText) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
	
	/**
	 * Chooses a default for the key before reading, so an absent "top" returns 50 and an absent
	 * "textSize" returns 18; any unlisted key falls back to 0.
	 */
	public static int getIntPref(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(
				"SharePreferencesName", Context.MODE_PRIVATE);
		int tmpInt = 0;
		if (key.equals("left")) {
			tmpInt = -1;
		} else if (key.equals("top")) {
			tmpInt = 50;
		} else if (key.equals("textSize")) {
			tmpInt = 18;
		} else if (key
				.equals("framePaddingH")) {
			tmpInt = 12;
		} else if (key.equals("framePaddingV")) {
			tmpInt = 6;
		} else if(key.equals("data_size")){
			tmpInt = 0;
		}
		return settings.getInt(key, tmpInt);
	}
	
	public static void saveInt(Context context, String key, int value) {
		SharedPreferences settings = context.getSharedPreferences(
				"SharePreferencesName", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putInt(key, value);
		// commit() writes to disk before returning, and its success result is ignored here and in
		// the other setters.
		edit.commit();
	}
	public static void setUpdateTime(Context context, long value) {
		SharedPreferences settings = context.getSharedPreferences(
				"SharePreferencesName", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putLong("UpdateTime", value);
		edit.commit();
	}
	public static long getUpdateTime(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"SharePreferencesName", Context.MODE_PRIVATE);
		// When nothing is stored, the result is the current time plus seven days; 7*24*60*60*1000
		// = 604,800,000 fits in an int before it is added to the long.
		long nextDay = System.currentTimeMillis() +7*24*60*60*1000;
		return settings.getLong("UpdateTime", nextDay);
	}
	public static int getAutoUpdateType(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"SharePreferencesName", Context.MODE_PRIVATE);
		return settings.getInt("AutoUpdateType", 0);
	}
	
	public static void setAutoUpdateType(Context context, int value) {
		SharedPreferences settings = context.getSharedPreferences(
				"SharePreferencesName", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putInt("AutoUpdateType", value);
		edit.commit();
	}
	
	public static void setCurrentBgId(Context context,int value){
		SharedPreferences settings = context.getSharedPreferences(
				"SharePreferencesName", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putInt("CurrentBgId", value);
		edit.commit();
	}
	public static int getCurrentBgId(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"SharePreferencesName", Context.MODE_PRIVATE);
		// The default is a drawable resource ID, so a caller gets a usable background before one
		// has ever been saved.
		return settings.getInt("CurrentBgId", R.drawable.dab_bg);
	}


	public static void saveBoolean(Context context, String key,
			boolean value) {
		SharedPreferences settings = context.getSharedPreferences(
				"SharePreferencesName", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	public static boolean getBooleanPref(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(
				"SharePreferencesName", Context.MODE_PRIVATE);
		// Unstored flags default to true, except "call_list", which defaults to false.
		return settings.getBoolean(key,
				!(key.equals("call_list")));
	}
	
	/**
	 * Sends the text as a plain-text ACTION_SEND through a system chooser, so the user picks the
	 * target app.
	 */
	public static void shareText(Context context,String content){
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
		intent.putExtra(Intent.EXTRA_TEXT, content);
		context.startActivity(Intent.createChooser(intent, "分享方式"));
	}
	
	/**
	 * Key and default for the stored update URL; downloadApk compares against defaultUrl to detect
	 * that no URL has been saved, so both must keep their current values for that check to work.
	 */
	public static String updateUrlKey = "UpdateUrl";
	public static String defaultUrl = "-1";
	public static String getUpdateUrl(Context context){
		SharedPreferences settings = context.getSharedPreferences(
				"SharePreferencesName", Context.MODE_PRIVATE);
		return settings.getString(updateUrlKey, defaultUrl);
	}
	
	public static void setUpdateUrl(Context context,String value){
		SharedPreferences settings = context.getSharedPreferences(
				"SharePreferencesName", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putString(updateUrlKey, value);
		edit.commit();
	}
	
	/**
	 * The flag getters below default to false and their setters only ever store true, so once set
	 * a flag stays set.
	 */
	public static boolean isLogClicked(Context context){
		SharedPreferences settings = context.getSharedPreferences("SharePreferencesName", Context.MODE_PRIVATE);
		return settings.getBoolean("IsLogClicked", false);
	}
	public static void setLogClicked(Context context){
		SharedPreferences settings = context.getSharedPreferences("SharePreferencesName", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putBoolean("IsLogClicked",true);
		edit.commit();
	}
	
	
	public static boolean isTipSetClicked(Context context){
		SharedPreferences settings = context.getSharedPreferences("SharePreferencesName", Context.MODE_PRIVATE);
		return settings.getBoolean("IsTipSetClicked", false);
	}
	public static void setTipSetClicked(Context context){
		SharedPreferences settings = context.getSharedPreferences("SharePreferencesName", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putBoolean("IsTipSetClicked",true);
		edit.commit();
	}

	public static boolean isListClicked(Context context){
		SharedPreferences settings = context.getSharedPreferences("SharePreferencesName", Context.MODE_PRIVATE);
		return settings.getBoolean("IsListClicked", false);
	}
	public static void setListClicked(Context context){
		SharedPreferences settings = context.getSharedPreferences("SharePreferencesName", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putBoolean("IsListClicked",true);
		edit.commit();
	}
	
	
}
