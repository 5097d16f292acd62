/*
 * Holds shared paths and content URIs: two directories under the external storage root, and the
 * provider URIs for phone numbers and the call log.
 */
package com.et.contact.ui.constants;

import android.net.Uri;
import android.os.Environment;
import android.provider.CallLog;
import android.provider.ContactsContract;

/**
 * @fileName : CallLocationConstants.java
 * @package : com.et.contact.ui.constants
 * @description 描述：归属地系统常量
 */
public final class CallLocationConstants {

    /**
     * Built once when the class loads; the trailing slash lets file names be appended directly.
     */
    public static final String DB_DIR = Environment.getExternalStorageDirectory() + "/CallLocation/DB/";

    public static final String PACKAGE_DIR = Environment.getExternalStorageDirectory() + "/CallLocation/package/";
    
    public static final Uri PHONE_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    
    public static final Uri CALL_LOG_URI = CallLog.Calls.CONTENT_URI;
}
