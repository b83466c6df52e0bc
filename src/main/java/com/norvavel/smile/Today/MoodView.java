/*
 * Marker type with no methods; TodayActivity implements it and SharedMoodRecorder holds one.
 */
package com.norvavel.smile.Today;

public interface MoodView {
}
