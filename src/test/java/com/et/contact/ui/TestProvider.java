/*
 * Answers content-provider calls from an in-memory SQLite database with two tables, calls and
 * data. The URI authority picks the table: call_log maps to calls, and every other authority maps
 * to data. Contacts paths are reshaped from the data rows. The helpers addCall and column let
 * tests add and read rows directly.
 */
package com.et.contact.ui;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;

/**
 * A small stand-in for Android's call-log and contacts providers, over an in-memory database: the
 * call log's calls, and the contacts' data rows, each with its contact_id and raw_contact_id.
 */
public class TestProvider extends ContentProvider {
    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // Passing null keeps the database in memory only, so each provider instance starts empty.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, date INTEGER, duration INTEGER,"
                + " type INTEGER, new INTEGER, name TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, raw_contact_id INTEGER, mimetype TEXT,"
                + " data1 TEXT, data3 TEXT, data5 TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        List<String> path = uri.getPathSegments();
        // A bare contacts path lists contacts as the distinct contact_id values of data, renamed
        // _id, and ignores the caller's projection and selection.
        if (path.get(0).equals("contacts") && path.size() == 1) {
            return db.query(true, "data", new String[] { "contact_id AS _id" }, null, null, null, null, sort, null);
        }
        if (path.get(0).equals("contacts")) {
            // A contacts/<id> path returns every data row of that contact, so contacts/3 selects
            // contact_id=3 in place of any caller selection.
            return db.query("data", projection, "contact_id=?", new String[] { path.get(1) }, null, null, sort);
        }
        return db.query(table(uri), projection, selection, args, null, null, sort);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // With two segments, such as data/7, only the row whose _id is the last segment changes,
        // and the caller's selection is dropped.
        if (uri.getPathSegments().size() == 2) {
            return db.update(table(uri), values, "_id=?", new String[] { uri.getLastPathSegment() });
        }
        return db.update(table(uri), values, selection, args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // No row is removed, and the count is always zero.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private static String table(Uri uri) {
        return uri.getAuthority().equals("call_log") ? "calls" : "data";
    }

    /** Adds a call to the call log. */
    Uri addCall(String number, int type, boolean isNew, long date, String name) {
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("type", type);
        values.put("new", isNew ? 1 : 0);
        values.put("date", date);
        values.put("name", name);
        return insert(Uri.parse("content://call_log/calls"), values);
    }

    /** The value of one column in the row with that _id. */
    String column(String table, String column, long id) {
        Cursor cursor = db.query(table, new String[] { column }, "_id=?", new String[] { String.valueOf(id) }, null, null, null);
        // The row must exist, since the first result row is read without checking what moveToFirst
        // answers.
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }
}
