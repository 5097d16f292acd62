/*
 * Runs the APK download off the main thread and posts the resulting path to the service's worker
 * handler as message 100, the code DownloadHandler acts on.
 */
package com.et.contact.ui;

import android.os.Message;

import com.et.contact.ui.location.UpdateChecker;

final class DownloadRunnable implements Runnable {
    final DownloadService service;

    DownloadRunnable(final DownloadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // DownloadHandler treats a null or empty path as a failed download.
        String file = UpdateChecker.downloadApk(service);
        Message msg = new Message();
        msg.what = 100;
        msg.obj = file;
        service.worker.sendMessage(msg);
    }
}
