/*
 * Creates MyService over a statuses folder holding one image and one video. Checks the single
 * notification it posts, the channel and sound that notification uses, where a tap on it leads,
 * and the toasts shown on create and on destroy. Only onCreate is driven, never onStartCommand, so
 * everything checked must come from onCreate or from work it queues on the main looper.
 */
package com.brarorex.what.status.sarverdownloader.NotificationService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.brarorex.what.status.sarverdownloader.FirstActivity;
import com.brarorex.what.status.sarverdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    private ServiceController<MyService> createOverStatuses() throws IOException {
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        // One byte each, because only the files' presence and names matter here.
        Files.write(new File(statuses, "a.jpg").toPath(), new byte[]{1});
        Files.write(new File(statuses, "b.mp4").toPath(), new byte[]{2});
        ServiceController<MyService> controller = Robolectric.buildService(MyService.class).create();
        // Lets work queued during onCreate run before the test inspects notifications.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void createdServicePostsNewStatusNotification() throws IOException {
        MyService service = createOverStatuses().get();
        assertEquals("Service is running", ShadowToast.getTextOfLatestToast());

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // size counts the notifications currently posted, so two files must still give exactly one
        // notification.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("New Status Upload", shadowOf(notification).getContentText());
        assertEquals(service.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals(R.drawable.image_notification, notification.getSmallIcon().getResId());
        assertEquals("CH_ID", notification.getChannelId());

        // Looks up the channel by the id the notification carries, so the check fails if the
        // service posts under one id and creates a different channel.
        NotificationChannel channel = manager.getNotificationChannel("CH_ID");
        Uri sound = channel.getSound();
        // The sound Uri is expected to end in a numeric resource id. A Uri that ends in a resource
        // name would throw NumberFormatException here.
        int soundId = Integer.parseInt(sound.getLastPathSegment());
        assertEquals("raw", service.getResources().getResourceTypeName(soundId));
        try (InputStream tone = service.getResources().openRawResource(soundId)) {
            // Reading one byte shows the raw tone exists and is not empty.
            assertTrue(tone.read() >= 0);
        }

        ShadowPendingIntent tap = shadowOf(notification.contentIntent);
        // The tap must be an activity PendingIntent, not a broadcast or service one.
        assertTrue(tap.isActivityIntent());
        assertEquals(FirstActivity.class.getName(), tap.getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void stoppingTheServiceSaysSo() throws IOException {
        // destroy runs onDestroy on the same instance that create built.
        createOverStatuses().destroy();
        assertEquals("Service is Destroyed", ShadowToast.getTextOfLatestToast());
    }
}
