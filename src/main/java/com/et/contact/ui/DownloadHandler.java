/*
 * Receives the outcome of the APK download for DownloadService. On message 100, which
 * DownloadRunnable sends, it stops the service and then installs the file whose path came back.
 */
package com.et.contact.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.et.contact.ui.location.LocationUtils;

final class DownloadHandler extends Handler {

    final DownloadService service;

    DownloadHandler(final DownloadService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // 下载完成,启动安装
                Log.e("location", "download end");
                // The service stops itself before the path is checked, so it ends after both a
                // success and a failure.
                service.stopSelf();
                String file = (String) msg.obj;
                // A null or empty path counts as a failed download; any other string is passed on
                // as the file to install. Other message codes are ignored.
                if (file != null && !file.equals("")) {
                    Log.e("location", "download success and install");
                    LocationUtils.installApk(service, file);
                } else {
                    Log.e("location", "download fail");
                }
                break;
        }
    }
}
