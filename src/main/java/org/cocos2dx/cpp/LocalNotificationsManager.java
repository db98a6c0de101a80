/*
 * Schedules and cancels one-shot local notifications through AlarmManager, addressing each by an
 * integer id. scheduleNotification builds the notification at once and packs it, with its id, into
 * a broadcast to NotificationPublisher that the alarm fires after the delay. Cancelling rebuilds
 * the same broadcast, using the id as request code, so AlarmManager can match and drop the
 * scheduled alarm.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import de.mivagamesgmbh.bondo.R;

public class LocalNotificationsManager {

    private static final String TAG = "LocalNotificationsManager";

    /**
     * Cancels ids 0 up to maxNotificationID minus 1; for example, 3 cancels 0, 1 and 2, and ids
     * outside that range stay scheduled.
     */
    public static void cancelAllLocalNotifications(Context context, int maxNotificationID){
        for (int i = 0; i < maxNotificationID; i ++){
            deleteNotificationById(context, i);
        }
    }

    private static void deleteNotificationById(Context context, int notificationID){
        Intent intent = new Intent(context, NotificationPublisher.class);
        intent.putExtra(NotificationPublisher.NOTIFICATION_ID, notificationID);
        // The request code and target class must equal those used when scheduling for the match to
        // work. Extras are not compared, so leaving out the notification extra does not matter.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationID, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    public static void scheduleNotification(Context context, int notificationID, String msg, String description, long delaySeconds) {
            Notification notification = getNotification(context, msg, description);
            try {
                Intent intent = new Intent(context, NotificationPublisher.class);
                intent.putExtra(NotificationPublisher.NOTIFICATION_ID, notificationID);
                intent.putExtra(NotificationPublisher.NOTIFICATION, notification);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                        notificationID, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // The delay is in seconds from now in wall-clock time, so 60 gives now plus 60000
                // ms; RTC_WAKEUP wakes the device to deliver it.
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (delaySeconds * 1000), pendingIntent);
            } catch (Exception e){}
    }

    private static Notification getNotification(Context context, String msg, String description) {
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(msg);
        builder.setContentText(description);
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        return builder.build();
    }
}
