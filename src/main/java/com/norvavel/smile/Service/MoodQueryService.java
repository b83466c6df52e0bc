/*
 * Runs once per start to decide whether to ask the user how their day was. It compares the stored
 * last query date with today and, if they differ, posts a notification whose Good, Okay and Bad
 * actions each send a broadcast to MoodQueryAnswerReceiver, then stops itself. The stored date is
 * only read here.
 */
package com.norvavel.smile.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import com.norvavel.smile.R;
import com.norvavel.smile.Receiver.MoodQueryAnswerReceiver;
import com.norvavel.smile.db.MoodPreferences;
import com.norvavel.smile.util.DateUtils;

public class MoodQueryService extends Service {

    /**
     * Posting again with this id replaces a previous mood notification still on screen.
     */
    public static int notificationId = 10;

    public MoodQueryService() {
    }



    private void showMoodNotification(){
        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        Bitmap largeIcon = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                R.drawable.ic_launcher);
        builder.setLargeIcon(largeIcon);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentTitle("How was your day?");

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        builder.setAutoCancel(true);

        Intent buttonIntent1 = new Intent(getApplicationContext(), MoodQueryAnswerReceiver.class);
        buttonIntent1.setAction("good");
        // The three PendingIntents share request code 12345 but differ in action, so the system
        // keeps them as separate intents; FLAG_UPDATE_CURRENT refreshes an existing match instead
        // of creating a new one.
        PendingIntent buttonPendingIntent1 = PendingIntent.getBroadcast(this,12345, buttonIntent1,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(0, "Good", buttonPendingIntent1);

        Intent buttonIntent2 = new Intent(getApplicationContext(), MoodQueryAnswerReceiver.class);
        buttonIntent2.setAction("okay");
        PendingIntent buttonPendingIntent2 = PendingIntent.getBroadcast(this,12345, buttonIntent2,PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(0, "Okay", buttonPendingIntent2);


        Intent buttonIntent3 = new Intent(getApplicationContext(), MoodQueryAnswerReceiver.class);
        buttonIntent3.setAction("bad");
        PendingIntent buttonPendingIntent3 = PendingIntent.getBroadcast(this,12345, buttonIntent3,PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(0, "Bad", buttonPendingIntent3);

        mNotificationManager.notify(notificationId,builder.getNotification());
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        MoodPreferences prefs = new MoodPreferences(getApplicationContext());
        String last_query_time = prefs.getLastQueryDate();

        long time = DateUtils.currentTime();
        // The stored value is epoch milliseconds as a string, and Long.parseLong throws if it is
        // not a number. Comparing dd-MM-yyyy strings treats any two times on the same calendar day
        // as equal.
        String previous_date = DateUtils.format(Long.parseLong(last_query_time),"dd-MM-yyyy");
        String date = DateUtils.format(time, "dd-MM-yyyy");

        if (!previous_date.equalsIgnoreCase(date)){
            //notify the user about mood
            showMoodNotification();
        }
        stopSelf();

        // All work finishes synchronously before stopSelf, and START_NOT_STICKY keeps the system
        // from restarting the service after it is killed.
        return START_NOT_STICKY;
    }


}
