/*
 * Keeps per-month tallies of "good", "okay" and "bad" moods in MoodPreferences, counting at most
 * one mood per calendar day. Each record call first clears the tallies when the stored month
 * differs from the current one. It then undoes the same day's earlier choice, and finally stores
 * the new choice with the current time and counts it.
 */
package com.norvavel.smile.Today;

import android.content.Context;

import com.norvavel.smile.util.DateUtils;
import com.norvavel.smile.db.MoodPreferences;

public class SharedMoodRecorder implements MoodRecorder {

    MoodView moodView;
    Context context;

    public SharedMoodRecorder(Context context, MoodView moodView){
        this.context = context;
        this.moodView = moodView;

    }

    /**
     * Lowers the named tally by one but never below zero; any other name changes nothing.
     */
    private void decrementMood(String moodType){
        MoodPreferences preferences = new MoodPreferences(context);
        if ("good".equals(moodType)){
            int good = preferences.getGood();
            if (good > 0){
                good = good - 1;
            }
            preferences.setGood(good);
        }else if ("okay".equals(moodType)){
            int okay = preferences.getOkay();
            if (okay > 0){
                okay = okay - 1;
            }
            preferences.setOkay(okay);
        }else if ("bad".equals(moodType)){
            int bad = preferences.getBad();
            if (bad > 0){
                bad = bad - 1;
            }
            preferences.setBad(bad);
        }
    }

    @Override
    public void record(String moodType) {
        MoodPreferences preferences = new MoodPreferences(context);
        int querymonth = preferences.getQueryMonth();
        int currentMonth = Integer.parseInt(DateUtils.format(DateUtils.currentTime(),"MM"));

        // Both the default stored month of 0 and last month's number trigger the reset: stored 2
        // with current 3 sets all three tallies to 0 and stores 3.
        if (querymonth != currentMonth){
            preferences.setGood(0);
            preferences.setBad(0);
            preferences.setOkay(0);
            preferences.setQueryMonth(currentMonth);
        }

        String lastQueryDate = DateUtils.format(Long.parseLong(preferences.getLastQueryDate()),"dd-MM-yyyy");
        String currentDate = DateUtils.format(DateUtils.currentTime(),"dd-MM-yyyy");
        // Recording again on the same day replaces the earlier vote: with good 4 and bad 1,
        // switching from good to bad leaves good 3 and bad 2.
        if (lastQueryDate.equalsIgnoreCase(currentDate)){
            decrementMood(preferences.getLastMood());
        }

        // These writes must come after the comparison above, which reads the previous date and
        // mood.
        preferences.setLastQueryDate(String.valueOf(DateUtils.currentTime()));
        preferences.setLastMood(moodType);

        if ("good".equals(moodType)){
            int good = preferences.getGood();
            good = good + 1;
            preferences.setGood(good);
        }else if ("okay".equals(moodType)){
            int okay = preferences.getOkay();
            okay = okay + 1;
            preferences.setOkay(okay);
        }else if ("bad".equals(moodType)){
            int bad = preferences.getBad();
            bad = bad + 1;
            preferences.setBad(bad);
        }

    }
}
