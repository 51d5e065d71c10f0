/*
 * Feeds intents straight to MyFirebaseMessagingService as started commands and checks the results
 * in Robolectric's notification manager and log. One test sends two messages and expects a single
 * notification on channel my_channel_01 that carries the later message and opens the dashboard
 * with its data. The other test checks the log entry for a new token.
 */
package com.hp.languagelearning;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.hp.languagelearning.fcm_service.MyFirebaseMessagingService;
import com.hp.languagelearning.mainUi.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    public void start(Intent intent) {
        // Each call builds and creates a new service instance, then delivers the intent through
        // onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    public void push(String title, String data) {
        // Title, body and data go in as plain extras; for push("First", "one") the body is "Body
        // of First".
        start(new Intent(FirebaseMessagingService.MESSAGING_EVENT).putExtra("title", title).putExtra("body", "Body of " + title).putExtra("data", data));
    }

    @Test
    public void messagePostsNotificationThatOpensDashboard() {
        NotificationManager system = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager manager = shadowOf(system);
        push("First", "one");
        push("Second", "two");
        // One notification after two messages: the later message is expected to replace the
        // earlier one.
        assertEquals(1, manager.size());
        assertNotNull(system.getNotificationChannel("my_channel_01"));
        Notification notification = manager.getNotification(0);
        assertEquals("my_channel_01", notification.getChannelId());
        assertEquals("Second", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Body of Second", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.logo, notification.getSmallIcon().getResId());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DashboardActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("two", tap.getStringExtra("data"));
    }

    @Test
    public void newTokenIsLogged() {
        start(new Intent(FirebaseMessagingService.NEW_TOKEN).putExtra("token", "token-1"));
        // The log tag includes the colon and trailing space, so the lookup must use that exact
        // tag.
        assertEquals("token-1", ShadowLog.getLogsForTag("TOKEN: ").get(0).msg);
    }
}
