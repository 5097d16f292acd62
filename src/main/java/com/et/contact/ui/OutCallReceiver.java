package com.et.contact.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.et.contact.ui.constants.CallLocationConstants;
import com.et.contact.ui.location.LocationUtils;
import com.et.contact.ui.location.PhoneLocator;
import com.et.contact.ui.location.PreferenceHelper;

/**
 * Shows the caller's location as a floating tip on incoming and outgoing calls, and a missed-call
 * tip after a ring that was not answered. Android makes a new receiver for each broadcast, so what
 * must outlive one is static.
 */
public class OutCallReceiver extends BroadcastReceiver {
    static Context appContext;
    static String lastArea;

    static PhoneStateHandler handler;
    static String ringingNumber;
    static boolean answered;

    /**
     * The data file that PhoneLocator and LocationUtils read back, so a number learned over the
     * network is found locally afterwards.
     */
    static String getAreaFilePath() {
        return CallLocationConstants.DB_DIR + LocationUtils.getDataVersion() + ".txt";
    }

    static void showMessage(String text) {
        FloatTipManager.getInstance(appContext).showTip(text);
    }

    static void showMissedCall(String name, String title, String time, int count) {
        showMessage(title + "(" + count + ")\n" + name + "\n" + time);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        appContext = context.getApplicationContext();
        if (handler == null) {
            handler = new PhoneStateHandler(this, appContext);
            appContext.getContentResolver().registerContentObserver(CallLocationConstants.CALL_LOG_URI, true,
                    new CallLogObserver(appContext, handler));
        }

        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            showLocation(intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            ringingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            answered = false;
            if (!showLocation(ringingNumber) && PreferenceHelper.getBooleanPref(appContext, "getUnknown")) {
                AreaQueryRunnable query = new AreaQueryRunnable(this);
                query.setTarget(new AreaWriteHandler(this), ringingNumber);
                new Thread(query).start();
            }
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            answered = true;
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            FloatTipManager.getInstance(appContext).clearViews();
            if (ringingNumber != null && !answered) {
                // the phone app writes the missed call to the call log after the ring ends
                Message message = handler.obtainMessage(1);
                message.getData().putString("incoming_number", ringingNumber);
                handler.sendMessageDelayed(message, 2000L);
            }
            ringingNumber = null;
        }
    }

    /** Shows the number's location as the tip; false when it has none. */
    private boolean showLocation(String number) {
        String location = PhoneLocator.getInstance(appContext).queryLocation(number);
        if (location.length() == 0) {
            return false;
        }
        showMessage(location);
        handler.scheduleHide();
        return true;
    }
}
