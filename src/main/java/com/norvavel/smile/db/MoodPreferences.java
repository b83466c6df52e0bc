/*
 * Wraps the app's default SharedPreferences with one getter and one setter per key. Each setter
 * writes a single key and commits it at once, so a MoodPreferences created right afterwards sees
 * the value. Getters return a fixed default when a key was never written. The mood tallies, query
 * month, last mood and last query date serve SharedMoodRecorder, and DatabaseHelper's convert
 * methods set the two upgrade flags.
 */
package com.norvavel.smile.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MoodPreferences {
    /**
     * Every instance reads the same default store for the context's package, so instances made
     * from different contexts of the app share values.
     */
    SharedPreferences preferences;

    public MoodPreferences(Context context){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * SharedMoodRecorder stores the current month number, 1 to 12, here.
     */
    public void setQueryMonth(int queryMonth){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("querymonth",queryMonth);
        // commit writes to disk before returning and reports success as a boolean, which is
        // ignored here; the setters below follow the same pattern.
        editor.commit();
    }

    public void setAnger(int anger){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("anger",anger);
        editor.commit();
    }

    public void setPassword(String value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("password",value);
        editor.commit();
    }


    public void setDiaryUpgraded(boolean isUpgraded){
        SharedPreferences.Editor editor = preferences.edit();
        // Each key literal must match its getter exactly, including case: this one is
        // isdiaryupgraded, while the note flag is isNoteupgraded.
        editor.putBoolean("isdiaryupgraded",isUpgraded);
        editor.commit();
    }

    public void setNoteUpgraded(boolean isUpgraded){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isNoteupgraded",isUpgraded);
        editor.commit();
    }

    public void setFear(int fear){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("fear",fear);
        editor.commit();
    }


    public void setFailure(int failure){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("failure",failure);
        editor.commit();
    }

    /**
     * SharedMoodRecorder stores epoch milliseconds as a decimal string here and parses it back
     * with Long.parseLong.
     */
    public void setLastQueryDate(String date){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("last_query_date",date);
        editor.commit();
    }

    public void setOkay(int okay){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("okay",okay);
        editor.commit();
    }

    public void setDepression(int depression){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("depression",depression);
        editor.commit();
    }

    public void setBad(int bad){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("bad",bad);
        editor.commit();
    }

    public void setGood(int good){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("good",good);
        editor.commit();
    }

    public void setAnxiety(int anxiety){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("anxiety",anxiety);
        editor.commit();
    }

    public void setLastDate(String date){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("last_date",date);
        editor.commit();
    }

    public void setQnum(int qnum){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Qnum",qnum);
        editor.commit();
    }

    /**
     * Holds the mood name from the latest record call, which is used to undo that vote if the same
     * day records again.
     */
    public void setLastMood(String lastMood){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("lastMood",lastMood);
        editor.commit();
    }

    /**
     * The default 0 matches no real month, so the first record call always resets the tallies.
     */
    public int getQueryMonth(){
        return preferences.getInt("querymonth",0);
    }

    /**
     * Tallies default to 0, so a tally that was never written counts as no votes.
     */
    public int getGood(){
        return preferences.getInt("good",0);
    }

    public String getPassword(){
        return preferences.getString("password","");
    }

    public int getOkay(){
        return preferences.getInt("okay",0);
    }

    public int getBad(){
        return preferences.getInt("bad",0);
    }

    public int getDepression(){
        return preferences.getInt("depression",0);
    }

    public String getLastMood(){
        return preferences.getString("lastMood","");
    }

    public int getAnxiety(){
        return preferences.getInt("anxiety",0);
    }

    public boolean isDiaryUpgraded(){
        return preferences.getBoolean("isdiaryupgraded",false);
    }

    public boolean isNoteUpgraded(){
        return preferences.getBoolean("isNoteupgraded",false);
    }

    public int getAnger(){
        return preferences.getInt("anger",0);
    }

    public int getFear(){
        return preferences.getInt("fear",0);
    }

    public int getFailure(){
        return preferences.getInt("failure",0);
    }

    public int getQnum(){
        // Unlike the other integer keys, Qnum defaults to 1.
        return preferences.getInt("Qnum",1);
    }

    public String getLastDate(){
        return preferences.getString("last_date","111111");
    }

    public void setLastDateImage(String date){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("last_date_image",date);
        editor.commit();
    }

    /**
     * The default is all digits, so SharedMoodRecorder's Long.parseLong on it succeeds even before
     * any date has been stored.
     */
    public String getLastQueryDate(){
        return preferences.getString("last_query_date","111111");
    }

    /**
     * Each of the three image setters writes one key, and getImageUrl, getImagePointingLink and
     * getImageAuthor read them back using the same literals.
     */
    public void setImageUrl(String url){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("imageUrl",url);
        editor.commit();
    }

    public void setImagePointingLink(String url){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("imagepointingLink",url);
        editor.commit();
    }

    public void setImageAuthor(String author){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("imageauthor",author);
        editor.commit();
    }

    public String getLastDateImage(){
        return preferences.getString("last_date_image","111111");
    }

    public String getImageUrl(){
        return preferences.getString("imageUrl","");
    }

    public String getQueryTime(){
        return preferences.getString("queryTime","111111");
    }

    public String getImagePointingLink(){
        return preferences.getString("imagepointingLink","");
    }

    public String getImageAuthor(){
        return preferences.getString("imageauthor","");
    }
}
