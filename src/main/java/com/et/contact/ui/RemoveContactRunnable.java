/*
 * Runs the remove job of UpdateContactService on a worker thread, mirroring AddContactRunnable. It
 * reloads the shared contacts list and clears each contact's location while isAdd stays false. It
 * shows progress under notification id 1001, then posts message 101 so ServiceHandler can end the
 * job.
 */
package com.et.contact.ui;

import android.os.Message;

import com.et.contact.ui.location.LocationUtils;
import com.et.contact.ui.model.ItemInfo;

final class RemoveContactRunnable implements Runnable {
	RemoveContactRunnable(UpdateContactService updatecontactservice)
    {
        super();
        service = updatecontactservice;
    }

    @Override
    public final void run()
    {
        service.contacts = LocationUtils.loadContacts(service);
        for(int i = 0; service.contacts != null && i < service.contacts.size(); i++)
        {
            ItemInfo iteminfo = (ItemInfo)service.contacts.get(i);
            boolean updateFlag = service.isAdd;
            // isAdd is read again for every contact, so an add request arriving meanwhile stops
            // this loop.
            if(updateFlag)
                break;
            long updateCount = LocationUtils.updateContactLocation(service, iteminfo, updateFlag);
            if(updateCount != -100L)
                    service.showProgressNotification(iteminfo.getName(), service.contacts.size(), i, updateFlag, 1001);
        }

        Message message = new Message();
        message.what = 101;
        service.handler.sendMessage(message);
    }
    final UpdateContactService service;
}
