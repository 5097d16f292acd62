/*
 * Checks the update download path. An alarm broadcast to AlarmBroadcastReceiver starts
 * DownloadService, which fetches the APK from the test server, opens the package installer on it,
 * stops itself and schedules the next alarm. Without a saved update URL the service stops and
 * opens nothing.
 */
package com.et.contact.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.et.contact.ui.constants.CallLocationConstants;
import com.et.contact.ui.location.PreferenceHelper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.startServer();
    }

    /** Sends the alarm and runs the service it starts; answers the service. */
    private DownloadService alarm() throws InterruptedException {
        // The main looper is drained so the receiver runs and the service it started can be read
        // from the shadow application.
        app.sendBroadcast(new Intent(app, AlarmBroadcastReceiver.class).putExtra("FromCallLocation", true));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        // Creating the service begins the download; awaitMainLooper waits for the off-main-thread
        // work to post back, and the second drain runs what it posted.
        DownloadService service = Robolectric.buildService(DownloadService.class, started).create().get();
        TestSupport.awaitMainLooper();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    @Test
    public void alarmDownloadsTheApkStartsTheInstallerAndIsSetAgain() throws Exception {
        PreferenceHelper.setUpdateUrl(app, "http://updates.example/CallLocation.apk");
        DownloadService service = alarm();
        File apk = new File(CallLocationConstants.PACKAGE_DIR + "CallLocation.apk");
        // The saved file must match the server's stub byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/CallLocation.apk").toPath()), Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // peekNextScheduledAlarm is non-null only when the service has set the alarm again.
        assertNotNull(shadowOf((AlarmManager) app.getSystemService("alarm")).peekNextScheduledAlarm());
    }

    @Test
    public void withoutAnUpdateUrlItStopsWithoutInstalling() throws Exception {
        DownloadService service = alarm();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
