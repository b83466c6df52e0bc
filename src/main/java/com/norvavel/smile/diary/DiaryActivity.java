package com.norvavel.smile.diary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.norvavel.smile.R;
import com.norvavel.smile.db.DatabaseHelper;
import com.norvavel.smile.db.MoodPreferences;

/**
 * Lists the diary entries. Add opens an empty DiaryEntryActivity, a row opens that entry. Old
 * entries get their month names converted to numbers once, before the first listing.
 */
public class DiaryActivity extends AppCompatActivity {

    DatabaseHelper helper;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entries);
        helper = new DatabaseHelper(getApplicationContext(), DatabaseHelper.databaseName, null, DatabaseHelper.databaseVersion);
        if (!new MoodPreferences(getBaseContext()).isDiaryUpgraded()) {
            helper.convertDiaryMonths();
        }
        listView = (ListView) findViewById(R.id.entriesList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(DiaryActivity.this, DiaryEntryActivity.class).putExtra("id", (int) id));
            }
        });
        findViewById(R.id.addButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DiaryActivity.this, DiaryEntryActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        listView.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, helper.queryDiaries(),
                new String[]{"title", "body"}, new int[]{android.R.id.text1, android.R.id.text2}, 0));
    }
}
