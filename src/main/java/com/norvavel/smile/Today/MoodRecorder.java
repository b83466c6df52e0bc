/*
 * Contract for storing one mood choice, given as a mood-name string.
 */
package com.norvavel.smile.Today;

public interface MoodRecorder {


    public void record(String moodType);
}
