/*
 * Finishes the contact jobs of UpdateContactService on the thread the handler was built on:
 * message 100 ends an add job and 101 a remove job. Each case shows a toast depending on whether
 * contacts were found, cancels that job's progress notification (1000 or 1001) and clears its
 * running flag. The service stops only once neither job is running.
 */
package com.et.contact.ui;

import android.os.Handler;
import android.os.Message;

final class ServiceHandler extends Handler {
	ServiceHandler(UpdateContactService updatecontactservice)
    {
        super();
        service = updatecontactservice;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 100:
           // Both jobs write the contacts field, so this toast reflects whichever list was loaded
           // last.
           if(service.contacts == null || service.contacts.size() <= 0)
            {
                service.showToast("未找到任何联系人");
            } else
            {
                //增加联系人归属地完成
                service.showToast("\u589E\u52A0\u8054\u7CFB\u4EBA\u5F52\u5C5E\u5730\u5B8C\u6210");
            }
            service.notificationManager.cancel(1000);
            service.isAdding = false;
            if(!service.isAdding && !service.isRemoving)
                service.stopSelf();
            return;

        case 101:
        	if(service.contacts == null || service.contacts.size() <= 0)
            {
        		service.showToast("未找到任何联系人");
            } else
            {
                //取消联系人归属地完成
                service.showToast("\u53D6\u6D88\u8054\u7CFB\u4EBA\u5F52\u5C5E\u5730\u5B8C\u6210");
            }
            service.notificationManager.cancel(1001);
            service.isRemoving = false;
            if(!service.isAdding && !service.isRemoving)
                service.stopSelf();
            return;
        }
    }

    final UpdateContactService service;
}
