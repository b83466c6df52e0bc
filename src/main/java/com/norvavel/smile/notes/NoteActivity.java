package com.norvavel.smile.notes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.norvavel.smile.R;
import com.norvavel.smile.db.DatabaseHelper;
import com.norvavel.smile.util.DateUtils;

/**
 * Writes a new note, or edits or deletes the one whose _id is the "id" extra. A new note is
 * dated now, in epoch milliseconds.
 */
public class NoteActivity extends AppCompatActivity {

    DatabaseHelper helper;
    Note note;
    boolean isNew;
    EditText titleField, bodyField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        helper = new DatabaseHelper(getApplicationContext(), DatabaseHelper.databaseName, null, DatabaseHelper.databaseVersion);
        titleField = (EditText) findViewById(R.id.entryTitle);
        bodyField = (EditText) findViewById(R.id.entryBody);
        final int id = getIntent().getIntExtra("id", -1);
        isNew = id == -1;
        if (isNew) {
            note = new Note();
            note.setDate(String.valueOf(DateUtils.currentTimeMillis()));
            findViewById(R.id.deleteButton).setVisibility(View.GONE);
        } else {
            note = helper.getNote(id);
            titleField.setText(note.getTitle());
            bodyField.setText(note.getBody());
        }
        findViewById(R.id.saveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                note.setTitle(titleField.getText().toString());
                note.setBody(bodyField.getText().toString());
                helper.saveNote(note, isNew);
                finish();
            }
        });
        findViewById(R.id.deleteButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.deleteNote(id);
                finish();
            }
        });
    }
}
