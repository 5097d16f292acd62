/*
 * Handles the result message that AreaQueryRunnable builds. When the lookup neither failed to
 * connect nor failed to parse, it stores the area in OutCallReceiver.lastArea. For a non-empty
 * area it also appends one line to the area file and shows a message with the number.
 */
package com.et.contact.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;

final class AreaWriteHandler extends Handler{

    AreaWriteHandler(OutCallReceiver outcallreceiver)
    {
        super();
        receiver = outcallreceiver;
    }

    @Override
    public final void handleMessage(Message message)
    {
        Bundle data = message.getData();
        // Both flags default to true, so a bundle without them counts as success; only an explicit
        // false stops here.
        boolean succeeded = data.getBoolean("connect", true);
        if(succeeded)
        {
            succeeded = data.getBoolean("parse", true);
            if(succeeded)
            {
                String value = data.getString("area");
                // lastArea is replaced even by an empty area, so a lookup that found no province
                // clears the previous value.
                OutCallReceiver.lastArea = value;
                if(OutCallReceiver.lastArea.length() > 0)
                {
                    try
                    {
                        // A number shorter than seven characters makes the substring below throw,
                        // and the catch then skips both the write and the message.
                        value = data.getString("number");
                        // first seven digits of the number and its area, appended as one line
                        String line = value.substring(0, 7) + " " + OutCallReceiver.lastArea + "\r\n";
                        File file = new File(OutCallReceiver.getAreaFilePath());
                        if(!file.exists())
                        {
                            file.createNewFile();
                        }

                        // Append mode keeps earlier lines, and the finally block closes the stream
                        // even when write throws.
                        FileOutputStream stream = new FileOutputStream(file, true);
                        try
                        {
                            stream.write(line.getBytes());
                        }
                        finally
                        {
                            stream.close();
                        }
                        OutCallReceiver.showMessage(value + "\u5DF2\u6210\u529F\u83B7\u53D6\u5F52\u5C5E\u5730\u4FE1\u606F");
                        return;
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    final OutCallReceiver receiver;
}
