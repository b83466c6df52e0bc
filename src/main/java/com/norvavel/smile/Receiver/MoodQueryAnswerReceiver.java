/*
 * Handles the user's answer to the daily mood question, where the intent action is "good", "okay"
 * or "bad". It keeps a monthly count of each answer in MoodPreferences and clears the counts when
 * the month changes. It also stores the last answer and its time, so a second answer on the same
 * day replaces the first instead of adding to it. After counting a recognised answer it shows a
 * toast and removes the mood notification.
 */
package com.norvavel.smile.Receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.norvavel.smile.util.DateUtils;
import com.norvavel.smile.db.MoodPreferences;

public class MoodQueryAnswerReceiver extends BroadcastReceiver {

    Context context;
    /**
     * Id of the notification this receiver cancels after a recognised answer. The notification
     * must be posted under this same id for the cancel to remove it.
     */
    public static int notificationId = 10;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        this.context = context;

        NotificationManager notificationManager = (NotificationManager) context.
                getSystemService(Context.NOTIFICATION_SERVICE);

        Log.d("MoodQueryAnswerReceiver", "onReceive: action " + action);
        MoodPreferences moodPreferences = new MoodPreferences(context);
        int month = moodPreferences.getQueryMonth();
        // The two-digit month is parsed to an int from 1 to 12. For example, a stored 3 and a
        // current 4 reset all three counters and store 4.
        int currentMonth = Integer.parseInt(DateUtils.format(DateUtils.currentTime(), "MM"));

        // a new month resets the mood counters
        if (month != currentMonth) {
            moodPreferences.setGood(0);
            moodPreferences.setBad(0);
            moodPreferences.setOkay(0);
            moodPreferences.setQueryMonth(currentMonth);
        }

        // The stored value is epoch milliseconds in a string, written a few lines below. Reducing
        // it to a day makes any earlier answer on the same calendar day match today.
        String lastQueryDate = DateUtils.
                format(Long.parseLong(moodPreferences.getLastQueryDate()),"dd-MM-yyyy");

        String today = DateUtils.format(DateUtils.currentTime(), "dd-MM-yyyy");

        // only one answer counts per day, so an earlier answer from today is taken back
        if (lastQueryDate.equalsIgnoreCase(today)){
            // Runs before setLastMood, so it still reads the previous answer. For example, "good"
            // then "bad" on one day leaves good where it was and raises bad by one.
            revertVote(moodPreferences.getLastMood());
        }
        moodPreferences.setLastQueryDate(String.valueOf(DateUtils.currentTime()));
        // The action is stored even when it is none of the three moods; a later revert for such a
        // value changes nothing.
        moodPreferences.setLastMood(action);

        if ("good".equals(action)) {
            Toast.makeText(context,"updated successfully",Toast.LENGTH_SHORT).show();
            moodPreferences.setGood(moodPreferences.getGood() + 1);
            notificationManager.cancel(notificationId);
        } else if ("okay".equals(action)) {
            moodPreferences.setOkay(moodPreferences.getOkay() + 1);
            notificationManager.cancel(notificationId);
            Toast.makeText(context,"updated successfully",Toast.LENGTH_SHORT).show();
        } else if ("bad".equals(action)) {
            Toast.makeText(context,"updated successfully",Toast.LENGTH_SHORT).show();
            moodPreferences.setBad(moodPreferences.getBad() + 1);
            notificationManager.cancel(notificationId);
        }
    }

    /**
     * Takes one vote back from the given mood's counter, never letting it drop below zero. An
     * unknown or null mood changes nothing.
     */
    private void revertVote(String lastMood) {
        MoodPreferences moodPreferences = new MoodPreferences(context);
        int storedVote;
        if ("good".equals(lastMood)) {
            storedVote = moodPreferences.getGood();
            moodPreferences.setGood(storedVote > 0 ? storedVote - 1 : storedVote);
        } else if ("okay".equals(lastMood)) {
            storedVote = moodPreferences.getOkay();
            moodPreferences.setOkay(storedVote > 0 ? storedVote - 1 : storedVote);
        } else if ("bad".equals(lastMood)) {
            storedVote = moodPreferences.getBad();
            moodPreferences.setBad(storedVote > 0 ? storedVote - 1 : storedVote);
        }
    }
}
