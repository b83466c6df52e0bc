/*
 * Lists emotion buttons; each tap opens DetailActivity for that emotion and adds one to that
 * emotion's stored counter. onCreate styles the bars, creates the MoodPreferences counter and
 * registers this activity as the click listener for all seven buttons. onClick maps the tapped
 * button's id to a topic and tags the intent with "emotionsactivity", the source value
 * DetailActivity checks for its emotions layout.
 */
package com.norvavel.smile.Emotions;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.andexert.library.RippleView;
import com.crashlytics.android.a.m;
import com.norvavel.smile.Detail.DetailActivity;
import com.norvavel.smile.R;
import com.norvavel.smile.db.MoodPreferences;

/**
 * This activity is base on displaying views including the emotions names.
 * When we click a button for an emotion, we go to the detail activity recieving the topic( name of the emotion)
 * and the source activity: emotions activity
 */
public class EmotionsActivity extends AppCompatActivity implements View.OnClickListener{
    // layout components for the emotion buttons
    RippleView anxietyRipple, depressionRipple, angerRipple, failureRipple, fearRipple, lostRipple,ignoredRipple;
    // click counters for each emotion
    MoodPreferences counter;

    /**
     * One listener serves all seven buttons; the view id decides which topic and counter apply.
     */
    @Override
    public void onClick(View view) {
        // starts the details activity
        Intent intent = new Intent(EmotionsActivity.this, DetailActivity.class);
        // The topic strings match the names DetailDataLoader compares against, and
        // "emotionsactivity" selects DetailActivity's emotions branch.
        switch (view.getId()) {
            case R.id.anger:
                // put a string extra
                intent.putExtra("topic", "anger");
                intent.putExtra("from", "emotionsactivity");
                // Reads the current count and writes it back plus one, so a stored 3 becomes 4.
                // This happens before the detail screen is started.
                counter.setAnger(counter.getAnger()+1);
                break;
            case R.id.anxiety:
                intent.putExtra("topic", "anxiety");
                intent.putExtra("from", "emotionsactivity");
                counter.setAnxiety(counter.getAnxiety()+1);
                break;
            case R.id.depression:
                intent.putExtra("topic", "depression");
                intent.putExtra("from", "emotionsactivity");
                counter.setDepression(counter.getDepression()+1);
                break;
            case R.id.failure:
                intent.putExtra("topic", "failure");
                intent.putExtra("from", "emotionsactivity");
                counter.setFailure(counter.getFailure()+1);
                break;
            case R.id.fear:
                intent.putExtra("topic", "fear");
                intent.putExtra("from", "emotionsactivity");
                counter.setFear(counter.getFear()+1);
                break;
            // The lost and Ignored buttons land here. Their intent carries no extras, so
            // DetailActivity finds an empty topic, shows its error toast and finishes.
            default:
                break;

        }
        // Runs for every click, including the default case.
        startActivity(intent);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emotions);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#259b24")));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#1d7b1d"));
        }

        // Created before any listener is set, so onClick always has a counter to update.
        counter = new MoodPreferences(getBaseContext());

        angerRipple = (RippleView) findViewById(R.id.anger);
        anxietyRipple = (RippleView) findViewById(R.id.anxiety);
        depressionRipple = (RippleView) findViewById(R.id.depression);
        fearRipple = (RippleView) findViewById(R.id.fear);
        failureRipple = (RippleView) findViewById(R.id.failure);
        lostRipple = (RippleView) findViewById(R.id.lost);
        ignoredRipple = (RippleView) findViewById(R.id.Ignored);

        // All seven buttons share this activity as their listener; two of them have no case in
        // onClick.
        angerRipple.setOnClickListener(this);
        anxietyRipple.setOnClickListener(this);
        depressionRipple.setOnClickListener(this);
        fearRipple.setOnClickListener(this);
        failureRipple.setOnClickListener(this);
        lostRipple.setOnClickListener(this);
        ignoredRipple.setOnClickListener(this);
        com.crashlytics.android.a.b_2.c().a(new m().b("Emotional surge"));
    }
}
