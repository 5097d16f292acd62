/*
 * Sends phone-state and outgoing-call broadcasts through the application so OutCallReceiver
 * handles them, then reads the floating tips back with TestSupport.tips(); in the expected strings
 * each tip text is followed by a bar, and no tip gives an empty string. The call log cases install
 * TestProvider under the call_log authority. The missed-call tip comes from OutCallReceiver's
 * delayed message, so those tests advance the main looper clock past the delay. The server cases
 * wait for the lookup thread with TestSupport.awaitMainLooper.
 */
package com.et.contact.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import com.et.contact.ui.location.PreferenceHelper;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OutCallReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * Both extras are set for every state, although the receiver reads the number only while
     * ringing; the looper is drained so the broadcast has been handled before the caller checks.
     */
    private void phoneState(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, state);
        intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ringShowsTheLocationHiddenAfterFifteenSecondsAndWhenTheCallEnds() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "13812345678");
        assertEquals("移动  上海.上海|", TestSupport.tips());
        // With hide at its default of on, the tip is removed after 15 seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("", TestSupport.tips());

        // With hide off, the tip survives the 15 seconds and is cleared only when the phone goes
        // idle.
        PreferenceHelper.saveBoolean(app, "hide", false);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "13812345678");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("移动  上海.上海|", TestSupport.tips());
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "13812345678");
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "13812345678");
        assertEquals("", TestSupport.tips());
    }

    @Test
    public void outgoingCallShowsTheDialledNumbersLocation() {
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "01012345678"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京.北京|", TestSupport.tips());
    }

    @Test
    public void unansweredRingShowsTheMissedCallTipAndAnAnsweredOneDoesNot() {
        TestProvider callLog = Robolectric.setupContentProvider(TestProvider.class, "call_log");
        long date = 1355000000000L;
        // A missed call for this number, with a name and a date, is already in the log for the
        // delayed message to find.
        callLog.addCall("13812345678", CallLog.Calls.MISSED_TYPE, true, date, "李四");

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "13812345678");
        // Off-hook marks the ring as answered, so going idle posts nothing and no tip shows after
        // 3 seconds.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "13812345678");
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "13812345678");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("", TestSupport.tips());

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "13812345678");
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "13812345678");
        // An unanswered ring posts a message delayed by 2 seconds; advancing 3 seconds runs it,
        // and the missed-call tip shows the count 1, the name followed by the number's area, and
        // the call date in the default time zone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        assertEquals("未接电话(1)\n李四(上海.上海)\n" + time + "|", TestSupport.tips());
    }

    @Test
    public void callLogChangePutsTheRegionBeforeTheNewestNumberWhileCallLogIsOn() {
        TestProvider callLog = Robolectric.setupContentProvider(TestProvider.class, "call_log");
        // An idle broadcast with no number is handled only to create the receiver's handler and
        // register its call log observer; without it nothing would react to the change below.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        long older = ContentUris.parseId(callLog.addCall("13012345678", CallLog.Calls.INCOMING_TYPE, false, 1L, null));
        long newest = ContentUris.parseId(callLog.addCall("13812345678", CallLog.Calls.INCOMING_TYPE, false, 2L, null));
        // After the change, the area is put before the number of the newest row only, and the
        // older row keeps its number unchanged.
        app.getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海.上海 13812345678", callLog.column("calls", "number", newest));
        assertEquals("13012345678", callLog.column("calls", "number", older));

        // With call_log off, a newly added row is left untouched.
        PreferenceHelper.saveBoolean(app, "call_log", false);
        long latest = ContentUris.parseId(callLog.addCall("13312345678", CallLog.Calls.INCOMING_TYPE, false, 3L, null));
        app.getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13312345678", callLog.column("calls", "number", latest));
    }

    @Test
    public void unknownRingAsksTheServerAndTheNumberIsFoundLocallyFromThenOn() throws Exception {
        // 18912345678 has no local entry and getUnknown is on by default, so the ring starts a
        // server query on its own thread; the wait and the drain let its result post back.
        TestSupport.startServer();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "18912345678");
        TestSupport.awaitMainLooper();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("18912345678已成功获取归属地信息|", TestSupport.tips());
        // The answer is written as a prefix line to the data file at getAreaFilePath, so the next
        // ring finds the number locally without waiting.
        File data = new File(OutCallReceiver.getAreaFilePath());
        assertEquals("1891234 电信 广东.广州\r\n", new String(Files.readAllBytes(data.toPath()), "UTF-8"));
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "18912345678");
        assertEquals("电信 广东.广州|", TestSupport.tips());

        // A query for another unknown number leaves the file as it was.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "15912345678");
        TestSupport.awaitMainLooper();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1891234 电信 广东.广州\r\n", new String(Files.readAllBytes(data.toPath()), "UTF-8"));
    }
}
