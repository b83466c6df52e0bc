/*
 * One listener serves all three buttons: onCreate registers this activity on each, and onClick
 * switches on the clicked view's id to start the matching screen. Any other id starts nothing.
 */
package com.norvavel.smile.mystuff;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norvavel.smile.R;
import com.norvavel.smile.Report.ReportActivity;
import com.norvavel.smile.diary.DiaryActivity;
import com.norvavel.smile.notes.NotesActivity;

/**
 * The private section: notes, diary and the monthly report.
 */
public class MyStuffActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // Each case opens one screen with an Intent that carries no extras.
        switch (view.getId()) {
            case R.id.notes:
                startActivity(new Intent(this, NotesActivity.class));
                break;
            case R.id.diary:
                startActivity(new Intent(this, DiaryActivity.class));
                break;
            case R.id.reports:
                startActivity(new Intent(this, ReportActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_stuff);
        // The three ids here must match the cases in onClick, or a button does nothing.
        findViewById(R.id.notes).setOnClickListener(this);
        findViewById(R.id.diary).setOnClickListener(this);
        findViewById(R.id.reports).setOnClickListener(this);
    }
}
