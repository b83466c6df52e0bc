/*
 * load builds or fetches the entry and keeps it in a field. save later fills that same object with
 * the edited title and body, so load must run first.
 */
package com.norvavel.smile.diary;

import com.norvavel.smile.mystuff.EntryEditorActivity;
import com.norvavel.smile.util.DateUtils;

import java.util.Calendar;

/**
 * Edits one diary entry. A new entry is for today, with its month as a number from 1 to 12.
 */
public class DiaryEntryActivity extends EntryEditorActivity {

    /**
     * Kept between load and save. save writes into it, so fields that are not edited keep their
     * values.
     */
    DiaryEntry entry;

    @Override
    protected String[] load(int id) {
        if (id == -1) {
            Calendar today = Calendar.getInstance();
            entry = new DiaryEntry();
            entry.setDay(today.get(Calendar.DAY_OF_MONTH));
            entry.setDayOfWeek(DateUtils.format(today.getTimeInMillis(), "EEEE"));
            // Calendar.MONTH counts from 0, so the +1 gives 1 to 12. For example, December is 11 +
            // 1 = "12".
            entry.setMonth(String.valueOf(today.get(Calendar.MONTH) + 1));
            entry.setYear(today.get(Calendar.YEAR));
        } else {
            entry = helper.getDiary(id);
        }
        // A new entry has a null title and body.
        return new String[]{entry.getTitle(), entry.getContent()};
    }

    @Override
    protected void save(String title, String body, boolean isNew) {
        entry.setTitle(title);
        entry.setContent(body);
        helper.saveDiary(entry, isNew);
    }

    @Override
    protected void delete(int id) {
        helper.deleteDiary(id);
    }
}
