/*
 * Gives the app access to one SQLite file. On construction it probes the file at databasePath +
 * databaseName, copies the bundled asset over it when the probe fails, and opens the result
 * read-write into the database field. Reference content (quotes, datas, mgym) is read through that
 * field, while notes and diary rows are read and written through helper-managed handles. The two
 * convert methods rewrite stored note dates and diary months in place and record completion in
 * MoodPreferences.
 */
package com.norvavel.smile.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import com.norvavel.smile.diary.DiaryEntry;
import com.norvavel.smile.model.IndexedItem;
import com.norvavel.smile.notes.Note;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Serves a prebuilt SQLite file shipped as the asset "store.db" and copied once to databasePath +
 * databaseName. Quote, datas and mgym reads use the handle opened in the constructor. Note and
 * diary methods take getWritableDatabase on every call and leave that field alone.
 */
public class DatabaseHelper extends SQLiteOpenHelper {


    /**
     * Its contents replace the target file byte for byte, and onCreate adds no tables, so every
     * table queried here must already be in it.
     */
    private String assetName = "store.db";
    /**
     * Both the copy and the direct opens use this path: the directory where getReadableDatabase
     * creates databaseName.
     */
    private String databasePath;
    /**
     * Static and used to build the path. The constructor's name argument goes only to the
     * superclass, so the file getReadableDatabase creates in ensureDatabase is the one the copy
     * overwrites only when callers pass this name.
     */
    public static String databaseName = "datasm";

    /**
     * Table names in the shipped file: quotes, datas and mgym are queried with the field handle,
     * diary and notes with getWritableDatabase.
     */
    private String quotesTable = "quotes";
    private String datasTable = "datas";
    private String diaryTable = "diary";
    private String mgymTable = "mgym";
    private String notesTable = "notes";
    private String tipsTable = "tips";

    private String idColumn = "id";
    private String quoteColumn = "quote";
    private String authorColumn = "author";

    private Context context;
    /**
     * Null until openExistingDatabase runs from the constructor; close() closes it before the
     * superclass closes its own handle.
     */
    private SQLiteDatabase database;

    public static int databaseVersion = 3;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                          int version) {
        super(context, name, factory, version);
        this.context = context;
        // Must be set before ensureDatabase, which reads it in both the probe and the copy; the
        // trailing slash lets the file name be appended directly.
        databasePath = context.getDatabasePath(databaseName).getParent() + "/";
        ensureDatabase();
    }


    /**
     * Empty because the tables come from the copied asset rather than from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Treats the file as present only if it opens read-only; any SQLiteException, such as one for
     * a missing file, yields false.
     */
    private boolean databaseExists(){
        SQLiteDatabase db = null;
        try{
            String databasePathAndName = databasePath + databaseName;
            db = SQLiteDatabase.openDatabase(databasePathAndName, null,
                    SQLiteDatabase.OPEN_READONLY);
        }catch(SQLiteException e){
        }

        // The probe handle is closed at once; openExistingDatabase opens its own.
        if(db != null){
            db.close();
        }
        return db != null;

    }

    /**
     * Overwrites the target with the asset in 1024-byte chunks: a 2500-byte asset is written as
     * 1024, 1024 and 452 bytes, then read returns -1 and the loop stops.
     */
    private void copyDatabaseFromAssets() throws IOException{
        InputStream input = context.getAssets().open(assetName);
        String outFileName = databasePath + databaseName;
        OutputStream output = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = input.read(buffer))>0){
            output.write(buffer, 0, length);
        }
        output.flush();
        output.close();
        input.close();
    }

    /**
     * Returns an empty IndexedItem when no row has this id; with several matching rows, the last
     * row's values win.
     */
    public IndexedItem getQuote(int index){
        IndexedItem quote = new IndexedItem();

        Cursor cursor = database.query(quotesTable, null, "id = "+index, null, null, null,null);
        while (cursor.moveToNext()){
            quote.setIndex(cursor.getInt(cursor.getColumnIndex(idColumn)));
            quote.setTitle(cursor.getString(cursor.getColumnIndex(quoteColumn)));
            quote.setLabel(cursor.getString(cursor.getColumnIndex(authorColumn)));
        }
        cursor.close();

        return quote;
    }

    /**
     * Runs probe, optional copy, then open, in that order: openExistingDatabase opens READWRITE
     * without a create flag, so the file must exist before it runs.
     */
    public void ensureDatabase(){
        boolean dbExists = databaseExists();
        if(dbExists){
            openExistingDatabase();
        }else{

            //By calling this method an empty database will be created into the default system path
            //of your application so we are going to be able to overwrite that database with our database.
            this.getReadableDatabase();
            // The IOException is rethrown as an unchecked Error, so a failed copy makes the
            // constructor throw and no helper is returned.
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
            openExistingDatabase();
        }
    }

    /**
     * Each call opens the helper's writable handle and closes it at the end. New entries are
     * inserted without _id, so the table assigns it; otherwise the row whose _id matches is
     * updated, and if no row matches nothing changes.
     */
    public void saveDiary(DiaryEntry result,boolean isNew){
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("body",result.getContent());
        values.put("day", result.getDay());
        values.put("title",result.getTitle());
        values.put("dayofweek",result.getDayOfWeek());
        values.put("month",result.getMonth());
        values.put("year",result.getYear());
        if (isNew) {
            database.insert(diaryTable, null, values);
        }else{
            database.update(diaryTable,values,"_id = "+result.getId(),null);
        }
        database.close();
    }

    /**
     * Unlike saveDiary, this writes _id from the note itself, so an insert uses the caller's id
     * and an update writes the same id back to its row.
     */
    public void saveNote(Note result , boolean isNew){
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("_id",result.getId());
        values.put("body",result.getBody());
        values.put("date",result.getDate());
        values.put("title",result.getTitle());
        if (isNew) {
            database.insert(notesTable, null, values);
        }else{
            database.update(notesTable,values,"_id = "+result.getId(),null);
        }
        database.close();
    }

    /**
     * Adds five pairs per matching row in the fixed order general, reason, effects, solution,
     * tips; no match gives an empty list, and two matches give ten pairs.
     */
    public ArrayList<Pair<String,String>> getDataEntries(int index){
        ArrayList<Pair<String,String>> dataKeypairs = new ArrayList<>();
        Cursor cursor = database.query(datasTable,null,"id = "+index,null,null,null,null);
        while (cursor.moveToNext()){
            Pair pair = new Pair("general",cursor.getString(cursor.getColumnIndex("general")));
            dataKeypairs.add(pair);
            Pair pair1 = new Pair("reason",cursor.getString(cursor.getColumnIndex("reason")));
            dataKeypairs.add(pair1);
            Pair pair2 = new Pair("effects",cursor.getString(cursor.getColumnIndex("effects")));
            dataKeypairs.add(pair2);
            Pair pair3 = new Pair("solution",cursor.getString(cursor.getColumnIndex("solution")));
            dataKeypairs.add(pair3);
            Pair pair4 = new Pair("tips",cursor.getString(cursor.getColumnIndex("tips")));
            dataKeypairs.add(pair4);
        }
        cursor.close();
        return dataKeypairs;
    }

    /**
     * Opens without a create flag, so the file must already exist; ensureDatabase makes sure of
     * this by probing or copying first.
     */
    public void openExistingDatabase(){
        String path = databasePath + databaseName;
        database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Adds eleven pairs per matching row, intro followed by type1 to type10; no match gives an
     * empty list.
     */
    public ArrayList<Pair<String,String>> getMgymEntries(int index){
        ArrayList<Pair<String,String>> datakeyPairsClass = new ArrayList<>();
        Cursor cursor = database.query(mgymTable, null, "id = "+index, null, null, null,null);
        while (cursor.moveToNext()){
            Pair intropair = new Pair("intro",cursor.getString(cursor.getColumnIndex("intro")));
            datakeyPairsClass.add(intropair);
            // The key here is type1 while the column read is "type 1" with a space; every other
            // key equals its column name.
            Pair type1 = new Pair("type1",cursor.getString(cursor.getColumnIndex("type 1")));
            datakeyPairsClass.add(type1);
            Pair type2pair = new Pair("type2",cursor.getString(cursor.getColumnIndex("type2")));
            datakeyPairsClass.add(type2pair);
            Pair type3pair = new Pair("type3",cursor.getString(cursor.getColumnIndex("type3")));
            datakeyPairsClass.add(type3pair);
            Pair type4pair = new Pair("type4",cursor.getString(cursor.getColumnIndex("type4")));
            datakeyPairsClass.add(type4pair);
            Pair type5pair = new Pair("type5",cursor.getString(cursor.getColumnIndex("type5")));
            datakeyPairsClass.add(type5pair);
            Pair type6pair = new Pair("type6",cursor.getString(cursor.getColumnIndex("type6")));
            datakeyPairsClass.add(type6pair);
            Pair type7pair = new Pair("type7",cursor.getString(cursor.getColumnIndex("type7")));
            datakeyPairsClass.add(type7pair);
            Pair type8pair = new Pair("type8",cursor.getString(cursor.getColumnIndex("type8")));
            datakeyPairsClass.add(type8pair);
            Pair type9pair = new Pair("type9",cursor.getString(cursor.getColumnIndex("type9")));
            datakeyPairsClass.add(type9pair);
            Pair type10pair = new Pair("type10",cursor.getString(cursor.getColumnIndex("type10")));
            datakeyPairsClass.add(type10pair);
        }
        cursor.close();
        return datakeyPairsClass;
    }

    /**
     * Rewrites each note date from the dd/MM/yyyy pattern to milliseconds since the epoch, stored
     * as a string. All notes are converted in memory before any is saved, and each save opens and
     * closes its own handle.
     */
    public void convertNoteDates(){
        try{
            ArrayList<Note> entries = getAllNotes();
            for (Note entry : entries){
                try{
                    String dateString = entry.getDate();
                    // SimpleDateFormat uses the default time zone, so the stored value is midnight
                    // local time on that day.
                    Date date = new SimpleDateFormat("dd/MM/yyyy").parse(dateString);
                    String time = String.valueOf(date.getTime());

                    entry.setDate(time);
                }catch (ParseException ex){
                    ex.printStackTrace();
                }
            }
            for (Note entry : entries){
                saveNote(entry,false);
            }
            MoodPreferences preferences = new MoodPreferences(context);
            // Reached only when no exception escaped the loops; a failure anywhere above leaves
            // the flag unset.
            preferences.setNoteUpgraded(true);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Closes the field handle opened at construction, then lets the superclass close any handle
     * that getReadableDatabase or getWritableDatabase opened.
     */
    @Override
    public synchronized void close() {
        if (database != null){
            database.close();
        }
        super.close();
    }

    /**
     * Replaces English month names, in any letter case, with month numbers as strings, so "March"
     * becomes "3". Values that are not month names, including numbers from an earlier run, stay as
     * they are, so running it twice gives the same result.
     */
    public void convertDiaryMonths(){
        try{
            ArrayList<DiaryEntry> entries = getAllDiaries();
            // If getMonth returns null this call throws; the outer catch logs it and the flag
            // below is not set.
            for (DiaryEntry entry : entries){
                if (entry.getMonth().equalsIgnoreCase("january")){
                    entry.setMonth(String.valueOf(1));
                }else if (entry.getMonth().equalsIgnoreCase("february")){
                    entry.setMonth(String.valueOf(2));
                }else if(entry.getMonth().equalsIgnoreCase("march")){
                    entry.setMonth(String.valueOf(3));
                }else if (entry.getMonth().equalsIgnoreCase("april")){
                    entry.setMonth(String.valueOf(4));
                }else if (entry.getMonth().equalsIgnoreCase("may")){
                    entry.setMonth(String.valueOf(5));
                }else if (entry.getMonth().equalsIgnoreCase("june")){
                    entry.setMonth(String.valueOf(6));
                }else if (entry.getMonth().equalsIgnoreCase("july")){
                    entry.setMonth(String.valueOf(7));
                }else if (entry.getMonth().equalsIgnoreCase("august")){
                    entry.setMonth(String.valueOf(8));
                }else if (entry.getMonth().equalsIgnoreCase("september")){
                    entry.setMonth(String.valueOf(9));
                }else if (entry.getMonth().equalsIgnoreCase("october")){
                    entry.setMonth(String.valueOf(10));
                }else if (entry.getMonth().equalsIgnoreCase("november")){
                    entry.setMonth(String.valueOf(11));
                }else if(entry.getMonth().equalsIgnoreCase("december")){
                    entry.setMonth(String.valueOf(12));
                }
            }
            for (DiaryEntry entry : entries){
                saveDiary(entry,false);
            }
            MoodPreferences preferences = new MoodPreferences(context);
            preferences.setDiaryUpgraded(true);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    /**
     * Deletes the row with this _id; an unknown id deletes nothing.
     */
    public void deleteNote(int id){
        SQLiteDatabase database = getWritableDatabase();
        database.delete(notesTable,"_id = "+id,null);
    }

    /**
     * Returns a cursor on the field handle, so the caller must close it and finish with it before
     * this helper is closed.
     */
    public Cursor queryQuotes(){
        return database.query(quotesTable,null,null,null,null,null,null);
    }

    /**
     * An unknown id returns a Note with none of its fields set; _id is read as a string.
     */
    public Note getNote(int id){
        Note note = new Note();
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.query(notesTable,null,"_id = "+id,null,null,null,null);
        if (cursor.getCount() > 0){
            while (cursor.moveToNext()){
                String body = cursor.getString(cursor.getColumnIndexOrThrow("body"));
                String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                String _id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                String date = cursor.getString(cursor.getColumnIndexOrThrow("date"));


                note.setTitle(title);
                note.setBody(body);
                note.setDate(date);
                note.setId(_id);
            }
        }
        cursor.close();
        return note;
    }

    /**
     * Rows come in descending order of the date column; the caller must close the returned cursor.
     */
    public Cursor queryNotes(){
        SQLiteDatabase database = getWritableDatabase();
        return database.query(notesTable,null,null,null,null,null,"date DESC");
    }

    public void deleteDiary(int id){
        SQLiteDatabase database = getWritableDatabase();
        database.delete(diaryTable,"_id = "+id,null);
    }

    /**
     * Same lookup as getNote but for diary rows, with _id, day and year read as integers; an
     * unknown id gives an unset DiaryEntry.
     */
    public DiaryEntry getDiary(int id){
        DiaryEntry entry = new DiaryEntry();
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.query(diaryTable,null,"_id = "+id,null,null,null,null);
        if (cursor.getCount() > 0){
            while (cursor.moveToNext()){
                String body = cursor.getString(cursor.getColumnIndexOrThrow("body"));
                String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                int _id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                int day = cursor.getInt(cursor.getColumnIndexOrThrow("day"));
                String dayofweek = cursor.getString(cursor.getColumnIndexOrThrow("dayofweek"));
                String month = cursor.getString(cursor.getColumnIndexOrThrow("month"));
                int year = cursor.getInt(cursor.getColumnIndexOrThrow("year"));

                entry.setTitle(title);
                entry.setContent(body);
                entry.setDay(day);
                entry.setId(_id);
                entry.setYear(year);
                entry.setDayOfWeek(dayofweek);
                entry.setMonth(month);
            }
        }
        cursor.close();
        return entry;
    }

    /**
     * Reads every note, in table order, into memory; convertNoteDates relies on having this full
     * copy before it saves anything.
     */
    public ArrayList<Note> getAllNotes(){
        SQLiteDatabase database = getWritableDatabase();
        ArrayList<Note> dataentries = new ArrayList<>();
        Cursor cursor = database.query(notesTable,null,null,null,null,null,null);
        while (cursor.moveToNext()){
            Note entry = new Note();
            String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
            String body = cursor.getString(cursor.getColumnIndexOrThrow("body"));
            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            String date = cursor.getString(cursor.getColumnIndexOrThrow("date"));

            entry.setId(id);
            entry.setBody(body);
            entry.setTitle(title);
            entry.setDate(date);

            dataentries.add(entry);
        }
        cursor.close();

        return dataentries;
    }

    /**
     * Unordered cursor over all diary rows; the caller closes it.
     */
    public Cursor queryDiaries(){
        SQLiteDatabase database = getWritableDatabase();
        return database.query(diaryTable,null,null,null,null,null,null);
    }

    /**
     * Reads every diary row into memory, in no set order; convertDiaryMonths edits these copies
     * and saves them back.
     */
    public ArrayList<DiaryEntry> getAllDiaries(){
        SQLiteDatabase database = getWritableDatabase();
        ArrayList<DiaryEntry> dataentries = new ArrayList<>();
        Cursor cursor = database.query(diaryTable,null,null,null,null,null,null);
        while (cursor.moveToNext()){
            String body = cursor.getString(cursor.getColumnIndexOrThrow("body"));
            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            int _id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            int day = cursor.getInt(cursor.getColumnIndexOrThrow("day"));
            String dayofweek = cursor.getString(cursor.getColumnIndexOrThrow("dayofweek"));
            String month = cursor.getString(cursor.getColumnIndexOrThrow("month"));
            int year = cursor.getInt(cursor.getColumnIndexOrThrow("year"));

            DiaryEntry entry = new DiaryEntry();
            entry.setId(_id);
            entry.setDayOfWeek(dayofweek);
            entry.setDay(day);
            entry.setContent(body);
            entry.setTitle(title);
            entry.setMonth(month);
            entry.setYear(year);

            dataentries.add(entry);
        }
        cursor.close();

        return dataentries;
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There are no cases, so a version increase runs no migration and leaves the file as it
        // is.
        switch(oldVersion){


        }
    }


}
