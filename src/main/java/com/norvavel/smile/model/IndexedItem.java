package com.norvavel.smile.model;

/**
 * One quote: its id in the quotes table, the text as title and the author as label.
 */
public class IndexedItem {

    private int index;
    private String title;
    private String label;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
