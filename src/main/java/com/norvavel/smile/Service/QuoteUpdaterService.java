/*
 * Posts a daily quote notification. On each start it checks whether the stored last date is today:
 * if so it keeps the current quote number, and otherwise it advances the number and records today.
 * It then loads that quote from DatabaseHelper, shows it and stops itself.
 */
package com.norvavel.smile.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import com.norvavel.smile.R;
import com.norvavel.smile.db.DatabaseHelper;
import com.norvavel.smile.db.MoodPreferences;
import com.norvavel.smile.model.IndexedItem;
import com.norvavel.smile.util.DateUtils;

public class QuoteUpdaterService extends Service {

    IndexedItem quote;
    private PendingIntent contentIntent;

    public QuoteUpdaterService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Context context = getApplicationContext();
        MoodPreferences prefs = new MoodPreferences(context);
        String lastDate = prefs.getLastDate();

        long time = DateUtils.currentTime();
        String previous_date = DateUtils.format(Long.parseLong(lastDate),"dd-MM-yyyy");
        String date = DateUtils.format(time, "dd-MM-yyyy");

        int qnum;

        // Same calendar day, so the stored quote number is reused and preferences are left
        // unchanged.
        if (previous_date.equalsIgnoreCase(date)){
            qnum = prefs.getQnum();
            DatabaseHelper databaseHelper = new DatabaseHelper(context,DatabaseHelper.databaseName,null,DatabaseHelper.databaseVersion);
            quote = databaseHelper.getQuote(qnum);
         }else {
            qnum = prefs.getQnum();
            // Cycles through quotes 1 to 314: 7 becomes 8, and 314 wraps back to 1.
            if (qnum == 314){
                qnum = 1;
            }else {
                qnum = qnum + 1;
            }
            prefs.setQnum(qnum);
            // Storing the current time makes later starts on the same day take the branch above.
            prefs.setLastDate(String.valueOf(DateUtils.currentTime()));

            DatabaseHelper databaseHelper = new DatabaseHelper(context,DatabaseHelper.databaseName,null,DatabaseHelper.databaseVersion);
            quote = databaseHelper.getQuote(qnum);
        }


        Notification.Builder builder = new Notification.Builder(this);
        builder.setStyle(new Notification.BigTextStyle(builder)
                .bigText(quote.getTitle().trim()+" \n"+quote.getLabel().trim())
                .setBigContentTitle("Today's Quote"))
                .setContentTitle("Today's Quote")
                .setContentText(quote.getTitle().trim()+" \n -"+quote.getLabel().trim())
                .setContentIntent(contentIntent)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.ic_launcher))
                .setSmallIcon(R.drawable.ic_launcher);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The fixed id 8 makes a repeat on the same day replace the existing quote notification
        // rather than add another.
        notificationManager.notify(8, builder.build());

        stopSelf();

        return START_NOT_STICKY;
    }
}
