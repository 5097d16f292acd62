/*
 * Drives UpdateContactService against a TestProvider registered as the contacts authority, adding
 * contacts and then reading their name rows back. Each test resets shared state first. runService
 * starts the service and waits until its work hands the main looper a message. The test then idles
 * the looper to run the toast and notification steps before checking rows.
 */
package com.et.contact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateContactServiceTest {
    private TestProvider contacts;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Under com.android.contacts every call goes to the provider's data table, since only
        // call_log maps elsewhere.
        contacts = Robolectric.setupContentProvider(TestProvider.class, "com.android.contacts");
    }

    /** Adds a contact whose raw contact's id is one more than its own; answers the _id of its name row. */
    private long addContact(int id, String name, String number) {
        Uri data = Uri.parse("content://com.android.contacts/data");
        ContentValues phone = new ContentValues();
        phone.put("contact_id", id);
        phone.put("raw_contact_id", id + 1);
        phone.put("mimetype", Phone.CONTENT_ITEM_TYPE);
        phone.put("data1", number);
        contacts.insert(data, phone);
        ContentValues values = new ContentValues();
        values.put("contact_id", id);
        values.put("raw_contact_id", id + 1);
        values.put("mimetype", StructuredName.CONTENT_ITEM_TYPE);
        values.put("data1", name);
        // The name row is inserted second, so on an empty table addContact(1, ...) creates phone
        // row 1 and name row 2 and answers 2.
        return Long.parseLong(contacts.insert(data, values).getLastPathSegment());
    }

    private UpdateContactService runService(boolean isAdd) throws InterruptedException {
        Intent intent = new Intent().putExtra("IsAdd", isAdd);
        // startCommand(0, 1) passes no flags and start id 1, and the IsAdd extra chooses between
        // adding and removing the region text.
        UpdateContactService service = Robolectric.buildService(UpdateContactService.class, intent).create().startCommand(0, 1).get();
        // Returns once a message is queued or after about five seconds (500 waits of 10 ms),
        // whichever comes first.
        TestSupport.awaitMainLooper();
        return service;
    }

    @Test
    public void addingPutsTheRegionAfterEachNameAndRemovingTakesItAway() throws Exception {
        long zhang = addContact(1, "张三", "13812345678");
        long li = addContact(2, "李四", "01012345678");
        long wang = addContact(3, "王五", "99999");
        long zhangToo = addContact(4, "张三", "13012345678");
        long noName = addContact(5, "", "13012345678");

        runService(true);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService("notification");
        // Before the looper runs, notification 1000 is still shown with its custom view, and
        // idling the looper then shows the toast and clears it.
        assertNotNull(shadowOf(notifications).getNotification(1000).contentView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("增加联系人归属地完成", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(notifications).getNotification(1000));
        assertEquals("张三(上海.上海)", contacts.column("data", "data1", zhang));
        assertEquals("李四(北京.北京)", contacts.column("data", "data1", li));
        // The number 99999 gets no suffix, so its name row stays as it was.
        assertEquals("王五", contacts.column("data", "data1", wang));
        // Two contacts with the same name but different numbers get different regions.
        assertEquals("张三(天津.天津)", contacts.column("data", "data1", zhangToo));
        // An empty name is replaced by the number, followed by its region.
        assertEquals("13012345678(天津.天津)", contacts.column("data", "data1", noName));

        // The remove pass strips the suffix again, and only the first three contacts are checked.
        runService(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("取消联系人归属地完成", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", contacts.column("data", "data1", zhang));
        assertEquals("李四", contacts.column("data", "data1", li));
        assertEquals("王五", contacts.column("data", "data1", wang));
    }

    @Test
    public void withNoContactsItSaysSo() throws Exception {
        runService(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未找到任何联系人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStickyRestartWithoutAnIntentStops() {
        UpdateContactService service = Robolectric.buildService(UpdateContactService.class).create().get();
        // A null intent with START_FLAG_RETRY is how a restarted sticky service is started, and
        // the service must stop itself rather than do any work.
        service.onStartCommand(null, Service.START_FLAG_RETRY, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
