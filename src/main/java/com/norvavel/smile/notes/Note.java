package com.norvavel.smile.notes;

/**
 * One row of the notes table. The id is the row's _id as text; the date is epoch milliseconds as
 * text once convertNoteDates has run.
 */
public class Note {

    private String id;
    private String title;
    private String body;
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
