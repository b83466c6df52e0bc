package com.norvavel.smile.model;

/**
 * One article: title as key, url as value, site name as extra, image url as label, tag as note.
 */
public class KeyValueRecord {

    private String key;
    private String value;
    private String extra;
    private String label;
    private String note;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
