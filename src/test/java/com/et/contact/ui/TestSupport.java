package com.et.contact.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.et.contact.ui.constants.CallLocationConstants;
import com.et.contact.ui.location.PhoneLocator;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import server.ReplacementServer;

/** Shared set-up: mounted storage, an empty data folder, fresh singletons, the replacement server. */
final class TestSupport {
    static HttpServer server;

    /** Mounts external storage, empties DB_DIR and forgets the singletons of earlier tests. */
    static void reset() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File[] files = new File(CallLocationConstants.DB_DIR).listFiles();
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
        for (Class<?> singleton : new Class<?>[] { PhoneLocator.class, FloatTipManager.class }) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        OutCallReceiver.handler = null;
        OutCallReceiver.ringingNumber = null;
    }

    /** Starts the replacement server on a free port and points the JVM's HTTP proxy at it. */
    static void startServer() throws IOException {
        if (server == null) {
            server = ReplacementServer.start(0, new File("stubs/server/data"));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    static void stopServer() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Writes a data file into DB_DIR. */
    static File writeDataFile(String version, String text) throws IOException {
        File dir = new File(CallLocationConstants.DB_DIR);
        dir.mkdirs();
        File file = new File(dir, version + ".txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
        return file;
    }

    /** Waits for another thread to hand the main looper a message, which the caller then runs. */
    static void awaitMainLooper() throws InterruptedException {
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
    }

    /** The texts of the floating tips that the window manager shows. */
    static String tips() {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService("window");
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        StringBuilder texts = new StringBuilder();
        for (View view : views) {
            texts.append(((TextView) view).getText()).append('|');
        }
        return texts.toString();
    }
}
