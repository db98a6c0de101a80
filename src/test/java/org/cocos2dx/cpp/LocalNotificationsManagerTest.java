/*
 * Checks that LocalNotificationsManager sets one RTC_WAKEUP alarm per notification, with the delay
 * given in seconds. Firing an alarm makes NotificationPublisher post the notification under its
 * id. Cancelling removes alarms by id.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class LocalNotificationsManagerTest extends AppTestBase {
    @Test
    public void scheduledAlarmPostsTheNotificationWhenItFires() {
        AppActivity activity = start();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // Read before scheduling so that the trigger time can be checked against now plus 60 000
        // ms, within a 5 000 ms margin for the test's own running time.
        long now = System.currentTimeMillis();

        LocalNotificationsManager.scheduleNotification(activity, 3, "Come back", "Your coins are waiting", 60);
        // Peeked before the second call, so this is the alarm for id 3. Both alarms then stay
        // scheduled side by side.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        LocalNotificationsManager.scheduleNotification(activity, 4, "Daily bonus", "Ready", 120);
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 60_000) < 5_000);

        alarms.fireAlarm(alarm);
        // Firing sends the alarm's broadcast, and idle() lets NotificationPublisher run and post
        // it.
        idle();

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getNotification(3);
        assertEquals("Come back", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your coins are waiting", posted.extras.getString(Notification.EXTRA_TEXT));
        // Only id 3 is posted, because the second alarm never fired.
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void cancelAllCancelsTheAlarmsBelowTheMaxId() {
        AppActivity activity = start();
        for (int id : new int[] {0, 4, 5}) {
            LocalNotificationsManager.scheduleNotification(activity, id, "Come back", "Play", 60);
        }

        // With 5 given, the alarms for ids 0 and 4 go while id 5 stays, so cancelling covers ids
        // below that value only.
        LocalNotificationsManager.cancelAllLocalNotifications(activity, 5);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
    }
}
