/*
 * A plain holder with no logic, filled by DiaryEntryActivity or returned by helper.getDiary and
 * passed to helper.saveDiary.
 */
package com.norvavel.smile.diary;

/**
 * One row of the diary table. The month is a number from 1 to 12 as text once
 * convertDiaryMonths has run.
 */
public class DiaryEntry {

    private int id;
    private String title;
    private String content;
    private int day;
    /**
     * For a new entry, this is the full weekday name from the "EEEE" pattern, in the default
     * locale.
     */
    private String dayOfWeek;
    /**
     * Kept as text. For a new entry it is Calendar.MONTH plus one, so March gives "3".
     */
    private String month;
    private int year;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
