/*
 * Tests the notes and the diary end to end. The list screens are reached from My Stuff, entries
 * are added, edited and deleted through each editor, and the list is reloaded with pause and
 * resume after each change. DatabaseHelper, opened with the app's own database name and version,
 * reads back what the screens stored. Rows inserted in older formats check that starting the list
 * screens converts them exactly once, with MoodPreferences flags recording that it ran.
 */
package com.norvavel.smile.mystuff;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavel.smile.AppTest;
import com.norvavel.smile.R;
import com.norvavel.smile.Report.ReportActivity;
import com.norvavel.smile.db.DatabaseHelper;
import com.norvavel.smile.db.MoodPreferences;
import com.norvavel.smile.diary.DiaryActivity;
import com.norvavel.smile.diary.DiaryEntryActivity;
import com.norvavel.smile.notes.NoteActivity;
import com.norvavel.smile.notes.Note;
import com.norvavel.smile.notes.NotesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My Stuff's notes and diary, through their list and editor screens and DatabaseHelper. */
public class NotesAndDiaryTest extends AppTest {

    private DatabaseHelper helper() {
        // Uses the same name and version as the app, so the helper reads the app's database file.
        return new DatabaseHelper(app(), DatabaseHelper.databaseName, null, DatabaseHelper.databaseVersion);
    }

    private Intent open(int button) {
        // Builds MyStuffActivity, clicks one of its buttons and returns the intent that click
        // started.
        MyStuffActivity myStuff = Robolectric.buildActivity(MyStuffActivity.class).setup().get();
        myStuff.findViewById(button).performClick();
        return shadowOf(myStuff).getNextStartedActivity();
    }

    /**
     * Opens an editor with the given intent, fills in the title and body and saves. The finishing
     * check confirms the save went through.
     */
    private Activity write(Class<? extends Activity> editor, Intent intent, String title, String body) {
        Activity screen = Robolectric.buildActivity(editor, intent).setup().get();
        ((EditText) screen.findViewById(R.id.entryTitle)).setText(title);
        ((EditText) screen.findViewById(R.id.entryBody)).setText(body);
        screen.findViewById(R.id.saveButton).performClick();
        assertTrue(screen.isFinishing());
        return screen;
    }

    /** Adds, edits and deletes one entry through a list screen and its editor. */
    private void addEditDelete(int button, Class<? extends Activity> list, Class<? extends Activity> editor) {
        // The My Stuff button must target the list screen, which is then built without that
        // intent.
        assertEquals(list.getName(), open(button).getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(list).setup();
        Activity screen = controller.get();
        // The add button starts the editor for a new entry, using the intent it creates.
        screen.findViewById(R.id.addButton).performClick();
        write(editor, shadowOf(screen).getNextStartedActivity(), "First", "Hello");

        // Pausing and then resuming makes the list screen reload its entries, so the adapter
        // reflects the save.
        controller.pause().resume();
        ListView listView = screen.findViewById(R.id.entriesList);
        assertEquals(1, listView.getAdapter().getCount());
        // Clicking row 0 starts the editor for that entry. The same intent is reused below for
        // both the edit and the delete.
        shadowOf(listView).performItemClick(0);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        Activity editorScreen = Robolectric.buildActivity(editor, edit).setup().get();
        assertEquals("Hello", ((TextView) editorScreen.findViewById(R.id.entryBody)).getText().toString());
        // Saving through the edit intent changes the entry in place, so the count stays at 1.
        write(editor, edit, "First", "Changed");
        controller.pause().resume();
        assertEquals(1, listView.getAdapter().getCount());

        // A new editor for the same entry deletes it, and after a reload the list is empty.
        Activity deleting = Robolectric.buildActivity(editor, edit).setup().get();
        deleting.findViewById(R.id.deleteButton).performClick();
        controller.pause().resume();
        assertEquals(0, listView.getAdapter().getCount());
    }

    @Test
    public void notesAddEditDelete() {
        addEditDelete(R.id.notes, NotesActivity.class, NoteActivity.class);
    }

    @Test
    public void diaryAddEditDelete() {
        addEditDelete(R.id.diary, DiaryActivity.class, DiaryEntryActivity.class);
        // The reports button on My Stuff opens ReportActivity.
        assertEquals(ReportActivity.class.getName(), open(R.id.reports).getComponent().getClassName());
    }

    @Test
    public void newEntriesStoreMillisAndMonthNumbers() {
        // Plain intents with no extras open the editors for new entries.
        write(NoteActivity.class, new Intent(), "Note", "Body");
        write(DiaryEntryActivity.class, new Intent(), "Day", "Body");
        DatabaseHelper helper = helper();
        // get(0) takes the only note. Its date is epoch milliseconds stored as text and lies
        // within a minute of now.
        long date = Long.parseLong(helper.getAllNotes().get(0).getDate());
        assertTrue(Math.abs(System.currentTimeMillis() - date) < 60000);
        // Diary months are one-based, so January (MONTH 0) is stored as "1".
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1), helper.getAllDiaries().get(0).getMonth());
    }

    @Test
    public void aHelperThatSavedANoteStillReadsQuotes() {
        DatabaseHelper helper = helper();
        Note note = new Note();
        note.setId("1");
        note.setDate("0");
        // The helper saves a note before reading a quote, which checks that quote reads still work
        // on a helper that has written a note.
        helper.saveNote(note, true);
        assertEquals(1, helper.getQuote(1).getIndex());
    }

    @Test
    public void oldNoteDatesAndDiaryMonthsAreConvertedOnce() {
        // Called first so the database and its tables exist before the raw inserts below.
        helper();
        // The file is opened directly to insert rows in the older formats: a day/month/year date
        // string and month names in mixed case.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath(DatabaseHelper.databaseName).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT INTO notes (_id, body, date, title) VALUES (1, 'b', '05/03/2020', 't')");
        db.execSQL("INSERT INTO diary (_id, body, day, title, dayofweek, month, year) VALUES (1, 'b', 5, 't', 'Thursday', 'March', 2020)");
        db.execSQL("INSERT INTO diary (_id, body, day, title, dayofweek, month, year) VALUES (2, 'b', 5, 't', 'Monday', 'DECEMBER', 2020)");
        db.close();

        // Starting the two list screens runs the conversions.
        Robolectric.buildActivity(NotesActivity.class).setup();
        Robolectric.buildActivity(DiaryActivity.class).setup();
        DatabaseHelper helper = helper();
        // "05/03/2020" is read day first and becomes the milliseconds of 5 March 2020 in the
        // default time zone.
        assertEquals(String.valueOf(new GregorianCalendar(2020, Calendar.MARCH, 5).getTimeInMillis()), helper.getNote(1).getDate());
        assertEquals("3", helper.getDiary(1).getMonth());
        // Month names match in any case: "March" gives "3" and "DECEMBER" gives "12".
        assertEquals("12", helper.getDiary(2).getMonth());
        MoodPreferences preferences = new MoodPreferences(app());
        // Both flags are set once the conversions have run.
        assertTrue(preferences.isNoteUpgraded() && preferences.isDiaryUpgraded());

        // a second start converts nothing again
        Note changed = helper.getNote(1);
        // The old format is written back and NotesActivity is started again; because the flag is
        // set, no second conversion happens.
        changed.setDate("05/03/2020");
        helper.saveNote(changed, false);
        Robolectric.buildActivity(NotesActivity.class).setup();
        assertEquals("05/03/2020", helper().getNote(1).getDate());
    }
}
