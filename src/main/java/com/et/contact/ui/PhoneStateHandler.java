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

    public PhoneStateHandler(OutCallReceiver outcallreceiver, Context context1)
    {
        super();
        receiver = outcallreceiver;
        context = context1;
    }

    public final void scheduleHide()
    {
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
                String s1 = bundle.getString("incoming_number");

                if(s1 == null || s1.equals(""))
                {
                    return;
                }
                else
                {
                   
                    Log.e("location", "number != null");
                    String s = PhoneLocator.getInstance(context).queryLocation(s1);
                
                    if(s.length() != 0)
                    {
                        if(s.contains(" "))
                            s = s.substring(1 + s.indexOf(" ")).trim();
                        int i = 0;

                        
                        CityInfo cityinfo = LocationUtils.getNewMissedCall(context, (new StringBuilder(String.valueOf(s))).append(" ").append(s1).toString());
                        CityInfo cityinfo1 = LocationUtils.getNewMissedCall(context, s1);
                        
                        if(cityinfo != null)
                            i = 0 + cityinfo.getLevel();
                        else
                            cityinfo = null;
                        if(cityinfo1 != null)
                        {
                            i += cityinfo1.getLevel();
                        } else
                        {
                            cityinfo1 = cityinfo;
                        }
                        if(cityinfo1 != null)
                        {
                            String s2;
                            if(cityinfo1.getName() != null && s != null && cityinfo1.getName().contains(s))
                                s2 = cityinfo1.getName();
                            else
                                s2 = (new StringBuilder(String.valueOf(cityinfo1.getName()))).append("(").append(s).append(")").toString();
                            String s3 = cityinfo1.getAlias();
                            OutCallReceiver.showMissedCall(s2, "\u672A\u63A5\u7535\u8BDD", s3, i);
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
