/*
 * Receives Firebase Cloud Messaging messages and turns each one into a system notification.
 * sendMyNotification builds the notification from the message's notification title and body.
 * Tapping it opens DashboardActivity with the payload's "data" entry attached as an extra. On
 * Android O and later, setupChannels registers the channel the builder points at before the
 * notification is posted. onNewToken only logs the current instance token.
 */
package com.hp.languagelearning.fcm_service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.hp.languagelearning.R;
import com.hp.languagelearning.mainUi.DashboardActivity;

public class  MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The builder in sendMyNotification and the NotificationChannel in setupChannels both use this
     * id, so on Android O and later the notification is posted into the channel created here.
     */
    public String Channel_id = "my_channel_01";
    /**
     * Assigned in sendMyNotification just before setupChannels runs, so setupChannels depends on
     * being called after that assignment.
     */
    NotificationManager notificationManager;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("Notification Message", "" + remoteMessage.getNotification().getBody());
        this.sendMyNotification(remoteMessage);
        Log.e("data", "" + remoteMessage.getData().get("data"));
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void sendMyNotification(RemoteMessage remoteMessage) {
        Intent intent = new Intent(this,DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The value stored under the "data" key of the data payload travels to DashboardActivity
        // under the same key; if the key is absent the extra is null.
        intent.putExtra("data",remoteMessage.getData().get("data"));
        // Every message uses request code 0 with FLAG_UPDATE_CURRENT, so all messages share one
        // PendingIntent and each new message overwrites its extras with the latest "data" value.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,Channel_id)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle(remoteMessage.getNotification().getTitle())
                .setContentText(remoteMessage.getNotification().getBody())
                .setAutoCancel(true)

                .setSound(uri)
                .setContentIntent(pendingIntent);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel is registered again on every message; calling createNotificationChannel with
        // an existing id does not add a second channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            setupChannels();
        }
        // The fixed id 0 means a newer message replaces the notification still on screen instead
        // of stacking a second one.
        notificationManager.notify(0,mBuilder.build());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupChannels()
    {    CharSequence adminChannelName = "AppChannel";
        String adminChannelDescription = "AppDescription";
        // Once a channel exists, the user controls its importance, lights and vibration, so later
        // edits to these settings do not reach devices where the channel was already created.
        NotificationChannel adminChannel = new NotificationChannel(Channel_id, adminChannelName, NotificationManager.IMPORTANCE_LOW);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        if(notificationManager!=null){
            notificationManager.createNotificationChannel(adminChannel);
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // Logs the token read from FirebaseInstanceId rather than the value passed in as s.
        Log.e("TOKEN: ",""+ FirebaseInstanceId.getInstance().getToken());
    }
}
