/*
 * Receives a status code through a(int) and acts on MainActivity. In mode 1 it closes the progress
 * dialog and shows a toast for statuses 1, 2 and 3, while other modes stay silent for those.
 * Status 0 passes the activity on to android.ad.e in every mode, and saveAdInfo runs after every
 * status.
 */
package com.et.contact.ui;

import android.ad.bj;
import android.content.Context;

final class UpdateResultCallback
    implements bj
{

    UpdateResultCallback(MainActivity mainactivity, int mode)
    {
        super();
        activity = mainactivity;
        this.mode = mode;
    }

    @Override
    public final void a(int status)
    {
        if(mode == 1 && activity.progressDialog != null)
        {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        switch(status)
        {
        default:
            break;

        case 1:
            if(mode == 1)
            {
                activity.showToast("\u6CA1\u6709\u65B0\u7248\u672C");
                break;
            }
            break;

        case 2:
            if(mode == 1)
            {
                activity.showToast("\u8FDE\u63A5\u7F51\u7EDC\u5931\u8D25,\u8BF7\u91CD\u8BD5");
            }
            break;

        case 3:
            if(mode == 1)
            {
                activity.showToast("\u68C0\u6D4B\u66F4\u65B0\u5931\u8D25");
            }
            break;

        case 0:
            android.ad.e.a((Context) activity).a(activity);
            break;
        }
        activity.saveAdInfo();
    }

    final MainActivity activity;
    private final int mode;
}
