/*
 * Turns each incoming Firebase message into a notification. It reads the JSON string under the
 * "message" data key and builds a notification that opens NotificationsActivity. The notification
 * uses one of two channels, chosen by the "sound" field. On Android O and later the channel is
 * created before posting. Every notification is posted under the same id.
 */
package com.brirovex.johnnyrockets;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brirovex.johnnyrockets.activity.NotificationsActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the data map is read. A missing "message" gives null, which showNotification treats
        // as an empty object.
        Map<String, String> data = remoteMessage.getData();
        String message = data.get("message");
        showNotification(message, data);
    }

    /**
     * The "message" value is a JSON string holding title, body and sound. getString throws on the
     * first missing key, so that field and the ones after it keep their empty defaults, as all do
     * when there is no "message".
     */
    private void showNotification(String message, Map<String, String> data) {
        String title = "", body = "", sound = "";
        try {
            JSONObject jsonObject = new JSONObject(message != null ? message : "{}");
            title = jsonObject.getString("title");
            body = jsonObject.getString("body");
            sound = jsonObject.getString("sound");
            jsonObject.getString("click_action");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Default channel; a non-"default" sound switches both id and name to the reminder channel
        // below.
        String channelId = "my_channel_01";
        String channelName = "my_channel";

        Intent intent = new Intent(this, NotificationsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NotificationsActivity receives the body text under "message" and a fixed "call_type" of
        // "0".
        intent.putExtra("message", body);
        intent.putExtra("call_type", "0");

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // unique action so each notification gets its own PendingIntent
        intent.setAction(System.currentTimeMillis() + "");
        // FLAG_UPDATE_CURRENT would overwrite the extras of a matching PendingIntent with the same
        // request code 0. The time-based action set just above keeps each intent from matching an
        // earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0  /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Any value other than exactly "default" takes this branch, including the empty default
        // when "sound" is missing. The tone URI is the default notification sound on both paths;
        // only the channel differs.
        if(!sound.contentEquals("default")) {
            defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            channelId = "my_channel_reminder_01";
            channelName = "my_channel_reminder";
        }

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setSound(defaultUri)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(body));


        // Channels exist only from API 26. On those versions the channel's sound and importance
        // apply instead of the builder's setSound. Creating a channel whose id already exists does
        // not change the sound or importance it was first given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_DESCRIPTION = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);

            notificationChannel.setDescription(CHANNEL_DESCRIPTION);


            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setSound(defaultUri, audioAttributes);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }


        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        // With the fixed id 101, each new message replaces the notification still showing instead
        // of adding another.
        notificationManager.notify(101, notificationBuilder.build());
    }
}
