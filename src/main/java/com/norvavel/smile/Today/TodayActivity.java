/*
 * Screen with three tappable ripple views, each of which records one mood through a
 * SharedMoodRecorder, shows a confirmation toast and closes the screen. onCreate sets this
 * activity as click listener for all three views and builds the recorder. onClick maps the clicked
 * view's id to a mood name.
 */
package com.norvavel.smile.Today;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.andexert.library.RippleView;
import com.crashlytics.android.a.m;
import com.norvavel.smile.R;

public class TodayActivity extends AppCompatActivity implements View.OnClickListener,MoodView{

    RippleView goodView,okayView,badView;
    MoodRecorder recorder;

    @Override
    public void onClick(View v) {

        // View ids map to mood names as anger to "good", anxiety to "okay" and depression to
        // "bad"; clicks on any other id are ignored.
        switch (v.getId()){
            case R.id.anger:
                recorder.record("good");
                Toast.makeText(this,"Updated Successfully",Toast.LENGTH_SHORT).show();

                // finish runs after record returns, and record's setters commit synchronously, so
                // the tallies are already written when the screen closes.
                finish();
                break;
            case R.id.anxiety:
                recorder.record("okay");
                Toast.makeText(this,"Updated Successfully",Toast.LENGTH_SHORT).show();

                finish();
                break;
            case R.id.depression:
                recorder.record("bad");
                Toast.makeText(this,"Updated Successfully",Toast.LENGTH_SHORT).show();
                finish();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today);

        goodView = (RippleView) findViewById(R.id.anger);
        okayView = (RippleView) findViewById(R.id.anxiety);
        badView = (RippleView) findViewById(R.id.depression);

        goodView.setOnClickListener(this);
        okayView.setOnClickListener(this);
        badView.setOnClickListener(this);

        // The recorder gets the base context, which it uses only to open MoodPreferences.
        recorder = new SharedMoodRecorder(getBaseContext(),this);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#259b24")));
        // setStatusBarColor exists only from Lollipop on, so older versions keep the default
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#1d7b1d"));
        }

        com.crashlytics.android.a.b_2.c().a(new m().b("Today Activity"));
    }
}
