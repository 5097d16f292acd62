/*
 * Watches the call log and, when the "call_log" preference is on, reads the newest entry, looks up
 * a location string for its number through PhoneLocator, and rewrites that entry's number as
 * "location number" unless the number already contains it. The newest row's fields are kept in
 * instance fields, so each change overwrites them. If the query returns no rows, the values from
 * the previous change, or the field defaults, are used instead.
 */
package com.et.contact.ui;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.provider.CallLog;
import android.util.Log;

import com.et.contact.ui.constants.CallLocationConstants;
import com.et.contact.ui.location.PhoneLocator;
import com.et.contact.ui.location.PreferenceHelper;

import java.text.SimpleDateFormat;

final class CallLogObserver extends ContentObserver {
    Context context;
    long lastCallDate = 0;
    String lastNumber = "";
    int lastCallType = 0;
    String lastCachedNumber = null;
    int lastDuration = 0;
    /**
     * Row id of the newest call-log entry read in onChange; the update below targets exactly this
     * id.
     */
    int lastRowId = 1;
    String resolvedName = null;
    SimpleDateFormat dateFormat = null;
    SimpleDateFormat timeFormat = null;
    int lastIsNew = 0;
    ContentValues updateValues = null;
    StringBuilder whereClause = null;

    public CallLogObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        timeFormat = new SimpleDateFormat("HH:mm:ss");
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Log.e("log", "change");
        // Returns before any query or write when the feature is switched off.
        if (!PreferenceHelper.getBooleanPref(context, "call_log")) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {
            CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.NUMBER,
            CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE, CallLog.Calls.NEW
        };
        // Sorting by _id descending puts the most recently inserted row first, so moveToFirst
        // lands on the newest call.
        Cursor cursor = resolver.query(CallLocationConstants.CALL_LOG_URI, projection,
                null,
                null, "_id desc");
        // Columns are read by position in the projection: 0 _ID, 1 and 2 both NUMBER, 3 DATE, 4
        // DURATION, 5 TYPE, 6 NEW, so lastNumber and lastCachedNumber receive the same string.
        if (cursor != null && cursor.moveToFirst()) {
            lastNumber = cursor.getString(1);
            lastCachedNumber = cursor.getString(2);
            lastCallDate = cursor.getLong(3);
            lastDuration = cursor.getInt(4);
            lastCallType = cursor.getInt(5);
            lastIsNew = cursor.getInt(6);
            lastRowId = cursor.getInt(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        PhoneLocator locator = PhoneLocator.getInstance(context);
        resolvedName = locator.queryLocation(lastCachedNumber);
        // An empty lookup result means no location is known, and nothing is written.
        if (resolvedName.length() == 0) {
            return;
        }
        // Keeps only the text after the first space, trimmed; for example "X Y Z" becomes "Y Z".
        if (resolvedName.contains(" ")) {
            int mid = resolvedName.indexOf(" ");
            resolvedName = resolvedName.substring(mid + 1).trim();
        }
        // 号码中尚未带归属地时，写入"归属地 号码"
        if (!lastCachedNumber.contains(resolvedName)) {
            // If the update below fires onChange again, the contains check finds the location
            // already in the number and stops, so a number is not prefixed twice.
            whereClause = new StringBuilder();
            whereClause.append(CallLog.Calls._ID);
            whereClause.append("=");
            whereClause.append(lastRowId);
            updateValues = new ContentValues(1);
            // For example, location "Y" and number "123" are stored as "Y 123".
            updateValues.put(CallLog.Calls.NUMBER, resolvedName + " " + lastNumber);
            // The row is addressed by its id appended to the URI, with no selection; the result is
            // the count of changed rows and is only logged.
            int result = context.getContentResolver().update(
                    ContentUris.withAppendedId(CallLocationConstants.CALL_LOG_URI, lastRowId),
                    updateValues,
                    null,
                    null);
            Log.e("log", "result==" + result);
            Log.e("log", "update:" + lastCachedNumber + " " + resolvedName);
        }
    }
}
