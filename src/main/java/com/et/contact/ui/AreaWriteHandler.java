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
        boolean succeeded = data.getBoolean("connect", true);
        if(succeeded == true)
        {
            succeeded = data.getBoolean("parse", true);
            if(succeeded == true)
            {
                String value = data.getString("area");
                OutCallReceiver.lastArea = value;
                if(OutCallReceiver.lastArea.length() > 0)
                {
                    try
                    {
                        value = data.getString("number");
                        // first seven digits of the number and its area, appended as one line
                        StringBuilder builder = new StringBuilder(String.valueOf(value.substring(0, 7)));
                        String separator = " ";
                        builder = builder.append(separator);
                        String area = OutCallReceiver.lastArea;
                        builder = builder.append(area);
                        String lineEnd = "\r\n";
                        String line = builder.append(lineEnd).toString();
                        String path = OutCallReceiver.getAreaFilePath();
                        File file = new File(path);
                        boolean exists = file.exists();
                        if(exists != true)
                        {
                            file.createNewFile();
                        }

                        FileOutputStream stream = new FileOutputStream(file, true);
                        byte[] bytes = line.getBytes();
                        try
                        {
                            stream.write(bytes);
                        }
                        finally
                        {
                            stream.close();
                        }
                        StringBuilder textBuilder = new StringBuilder(String.valueOf(value));
                        String suffix = "\u5DF2\u6210\u529F\u83B7\u53D6\u5F52\u5C5E\u5730\u4FE1\u606F";
                        StringBuilder resultBuilder = textBuilder.append(suffix);
                        String text = resultBuilder.toString();
                        OutCallReceiver.showMessage(text);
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
