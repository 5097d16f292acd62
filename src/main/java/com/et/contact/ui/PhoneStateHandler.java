/*
 * Handles two messages for OutCallReceiver. Message 1 carries an incoming number: the handler
 * looks up its location with PhoneLocator, finds missed-call records for it through LocationUtils,
 * and shows a missed-call popup through OutCallReceiver. Message 0, queued by scheduleHide, clears
 * the floating views when the hide preference is set.
 */
package com.et.contact.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.et.contact.ui.location.LocationUtils;
import com.et.contact.ui.location.PhoneLocator;
import com.et.contact.ui.location.PreferenceHelper;
import com.et.contact.ui.model.CityInfo;

final class PhoneStateHandler extends Handler{

    public PhoneStateHandler(OutCallReceiver outcallreceiver, Context context)
    {
        super();
        receiver = outcallreceiver;
        this.context = context;
    }

    public final void scheduleHide()
    {
        // Removing the pending message first restarts the 15-second timer, so views are hidden 15
        // seconds after the latest call rather than the first.
        removeMessages(0);
        sendMessageDelayed(obtainMessage(0), 15000L);
    }

    @Override
    public final void handleMessage(Message message)
    {
        
        switch(message.what)
        {
        default:
            return;

        case 1:
            Bundle bundle = message.getData();
            if(bundle != null)
            {
                String number = bundle.getString("incoming_number");

                if(number == null || number.equals(""))
                {
                    return;
                }
                else
                {
                   
                    Log.e("location", "number != null");
                    String location = PhoneLocator.getInstance(context).queryLocation(number);
                
                    if(location.length() != 0)
                    {
                        // Only the text after the first space is kept, so a location of "A B"
                        // becomes "B".
                        if(location.contains(" "))
                            location = location.substring(1 + location.indexOf(" ")).trim();
                        int count = 0;

                        
                        // Two records are looked up, one under the location plus number and one
                        // under the number alone. The count adds the levels of whichever records
                        // exist. The number-only record supplies the name and time, and the
                        // prefixed record is used only when the number-only one is missing.
                        CityInfo prefixedCall = LocationUtils.getNewMissedCall(context, location + " " + number);
                        CityInfo missedCall = LocationUtils.getNewMissedCall(context, number);
                        
                        if(prefixedCall != null)
                            count = prefixedCall.getLevel();
                        if(missedCall != null)
                        {
                            count += missedCall.getLevel();
                        } else
                        {
                            missedCall = prefixedCall;
                        }
                        if(missedCall != null)
                        {
                            String name;
                            // A name that already contains the location is shown unchanged.
                            // Otherwise the location is appended in parentheses, so name N with
                            // location B gives "N(B)".
                            if(missedCall.getName() != null && location != null && missedCall.getName().contains(location))
                                name = missedCall.getName();
                            else
                                name = missedCall.getName() + "(" + location + ")";
                            String time = missedCall.getAlias();
                            OutCallReceiver.showMissedCall(name, "\u672A\u63A5\u7535\u8BDD", time, count);
                            return;
                        }
                    }
                }
            }
            return;

        case 0:
            if(PreferenceHelper.getBooleanPref(context, "hide"))
                FloatTipManager.getInstance(context).clearViews();
            break;
        }
    }

    private Context context;
    final OutCallReceiver receiver;
}
