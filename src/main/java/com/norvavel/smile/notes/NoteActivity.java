/*
 * load creates or fetches the note and keeps it in a field for save and delete.
 */
package com.norvavel.smile.notes;

import com.norvavel.smile.mystuff.EntryEditorActivity;
import com.norvavel.smile.util.DateUtils;

/**
 * Edits one note. A new note is dated now, in epoch milliseconds.
 */
public class NoteActivity extends EntryEditorActivity {

    Note note;

    @Override
    protected String[] load(int id) {
        if (id == -1) {
            note = new Note();
            // A new note gets the current epoch milliseconds as text, and a null title and body.
            note.setDate(String.valueOf(DateUtils.currentTime()));
        } else {
            note = helper.getNote(id);
        }
        return new String[]{note.getTitle(), note.getBody()};
    }

    @Override
    protected void save(String title, String body, boolean isNew) {
        note.setTitle(title);
        note.setBody(body);
        // isNew comes from the editor, true when the "id" extra was absent.
        helper.saveNote(note, isNew);
    }

    @Override
    protected void delete(int id) {
        helper.deleteNote(id);
    }
}
