/*
 * Reschedules the app's daily alarms when a broadcast arrives, reading the user's choices from the
 * shared preferences file "com.norvavel.smile_preferences". onReceive checks two switches, the
 * daily quote and the daily mood query. For each switch that is on and has a stored time,
 * scheduleAlarm sets a repeating wake-up alarm that broadcasts to AlarmReceiver with a "category"
 * extra of "quote" or "query".
 */
package com.norvavel.smile.Receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.norvavel.smile.Alarm.AlarmReceiver;

import java.util.Calendar;

public class BootInfoReciever extends BroadcastReceiver {

    /**
     * Assigned at the start of onReceive; scheduleAlarm uses it for the intent and for
     * AlarmManager, so it must be set before any alarm is scheduled.
     */
    Context context;
    SharedPreferences preferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("BootInfoReciever", "onReceive: called");
        this.context = context;
        preferences = context.getSharedPreferences("com.norvavel.smile_preferences", Context.MODE_PRIVATE);

        boolean hasDailyQuotes = preferences.getBoolean("show_daily_quotes", false);
        boolean hasDailyMoodQuery = preferences.getBoolean("daily_mood_query", false);

        if (hasDailyQuotes) {
            // A missing key yields "-1". Like an empty string, that means no time was chosen and
            // no alarm is set.
            String quoteTime = preferences.getString("quote_time", "-1");

            if (quoteTime != null && !quoteTime.isEmpty() && !
                    quoteTime.equals("-1")) {
                scheduleAlarm(quoteTime, "quote");
            }
        }

        if (hasDailyMoodQuery) {
            String queryTime = preferences.getString("query_time", "-1");
            if (queryTime != null && !queryTime.isEmpty() &&
                    !queryTime.equalsIgnoreCase("-1")) {
                scheduleAlarm(queryTime, "query");
            }
        }
    }

    private void scheduleAlarm(String time, String category) {
        // Expects hour and minute separated by a colon, for example "7:30" gives hour 7 and minute
        // 30, and trim allows spaces around each number. Text without a colon throws
        // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
        String[] timeList = time.split(":");
        int hour = Integer.parseInt(timeList[0].trim());
        int minute = Integer.parseInt(timeList[1].trim());

        // Starts from the current date and time, so the first trigger is today at the given hour
        // and minute with seconds zeroed; milliseconds keep their current value.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);


        //alarm intent
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("category", category);
        // One request code per category, so the quote and the query alarm each keep their own
        // PendingIntent and category extra.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, category.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // setting alarm to the time selected
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at the wall-clock time, and INTERVAL_DAY repeats the alarm
        // once a day after the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pIntent);

    }
}
