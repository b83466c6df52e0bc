package com.norvavel.smile.mystuff;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.norvavel.smile.R;
import com.norvavel.smile.db.DatabaseHelper;

/**
 * A list of notes or diary entries, each row showing its title and body. Add opens the editor
 * empty, a row opens it with the row's _id as the "id" extra. The list is read again on resume.
 */
public abstract class EntryListActivity extends AppCompatActivity {

    protected DatabaseHelper helper;
    ListView listView;

    protected abstract Cursor query();

    protected abstract Class<? extends Activity> editor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entries);
        helper = new DatabaseHelper(getApplicationContext(), DatabaseHelper.databaseName, null, DatabaseHelper.databaseVersion);
        listView = (ListView) findViewById(R.id.entriesList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(EntryListActivity.this, editor()).putExtra("id", (int) id));
            }
        });
        findViewById(R.id.addButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(EntryListActivity.this, editor()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        listView.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, query(),
                new String[]{"title", "body"}, new int[]{android.R.id.text1, android.R.id.text2}, 0));
    }
}
