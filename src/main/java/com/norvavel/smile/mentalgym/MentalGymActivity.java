/*
 * onCreate colours the action bar and registers this activity as the shared click listener of the
 * three buttons. onClick maps the clicked view id to an exercise name and starts DetailActivity
 * with it.
 */
package com.norvavel.smile.mentalgym;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norvavel.smile.Detail.DetailActivity;
import com.norvavel.smile.R;

/**
 * Lists the exercises. Each button opens DetailActivity with the exercise as both topic and from,
 * which picks DetailDataLoader's mgym row and DetailActivity's layout branch.
 */
public class MentalGymActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        String exercise;
        switch (view.getId()) {
            // Only breathing and meditation are matched by id; every other clicked view falls to
            // "poses".
            case R.id.breathing:
                exercise = "breathing";
                break;
            case R.id.meditation:
                exercise = "meditation";
                break;
            default:
                exercise = "poses";
                break;
        }
        Intent intent = new Intent(this, DetailActivity.class);
        // The same string goes into both extras, so the topic and the source always agree.
        intent.putExtra("topic", exercise);
        intent.putExtra("from", exercise);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mental_gym);
        // The colour is parsed from a hex string at each onCreate.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#9c27b0")));
        findViewById(R.id.breathing).setOnClickListener(this);
        findViewById(R.id.meditation).setOnClickListener(this);
        findViewById(R.id.poses).setOnClickListener(this);
    }
}
