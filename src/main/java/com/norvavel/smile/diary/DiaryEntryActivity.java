package com.norvavel.smile.diary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.norvavel.smile.R;
import com.norvavel.smile.db.DatabaseHelper;
import com.norvavel.smile.util.DateUtils;

import java.util.Calendar;

/**
 * Writes a new diary entry for today, or edits or deletes the one whose _id is the "id" extra. A
 * new entry stores its month as a number from 1 to 12.
 */
public class DiaryEntryActivity extends AppCompatActivity {

    DatabaseHelper helper;
    DiaryEntry entry;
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
            Calendar today = Calendar.getInstance();
            entry = new DiaryEntry();
            entry.setDay(today.get(Calendar.DAY_OF_MONTH));
            entry.setDayOfWeek(DateUtils.format(today.getTimeInMillis(), "EEEE"));
            entry.setMonth(String.valueOf(today.get(Calendar.MONTH) + 1));
            entry.setYear(today.get(Calendar.YEAR));
            findViewById(R.id.deleteButton).setVisibility(View.GONE);
        } else {
            entry = helper.getDiary(id);
            titleField.setText(entry.getTitle());
            bodyField.setText(entry.getContent());
        }
        findViewById(R.id.saveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                entry.setTitle(titleField.getText().toString());
                entry.setContent(bodyField.getText().toString());
                helper.saveDiary(entry, isNew);
                finish();
            }
        });
        findViewById(R.id.deleteButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.deleteDiary(id);
                finish();
            }
        });
    }
}
