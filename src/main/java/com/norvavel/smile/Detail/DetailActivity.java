/*
 * Shows the stored sections for one topic, styled and labelled according to the screen that opened
 * it. onCreate reads the "topic" and "from" extras and asks a DetailDataLoader, behind the
 * DetailDataSource interface, for (key, text) pairs. It then takes one branch per source value:
 * "emotionsactivity", "breathing", "meditation" or "poses". Each branch sets the bar colours,
 * fills up to five header/content TextView pairs by looking up fixed keys with indexOfKey, and
 * sets which pairs are visible. A missing topic ends the activity at once, and a source matching
 * no branch leaves the layout unfilled.
 */
package com.norvavel.smile.Detail;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavel.smile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Compares string keys to datasource keys. Updates the UI with the data loaded from the data source, after clicking the emotion button
 * from the emotions activity or anywhere.
 * The calling activity passes a key of the topic and its own name to this activity.
 * it uses the topic to load the sections from the data source.
 * then it searches the sections for its predefined keys.
 * then it displays the data in the textviews in the layout, depending on the calling activity.
 */
public class DetailActivity extends AppCompatActivity implements DetailCallback {
    /**
     * Created in onCreate as a DetailDataLoader, with this activity as its DetailCallback.
     */
    DetailDataSource dataSource;

    // topic for which this activity displays its details
    String topic;

    /**
     * Value of the "from" extra, which picks the branch in onCreate. It can be null when the
     * caller sets no extra, so every comparison checks for null first.
     */
    private String source ;

    // various components that will either visible or not visible based on the topic passed to this activity
    TextView titleText, introText, contentText1, contentText2, contentText3, headerText1, headerText2, headerText3, contentText4, contentText5,
            contentText6,contentText7,contentText8,contentText9,contentText10,headerText4,
            headerText5,headerText6,headerText7, headerText8, headerText9, headerText10;

    // when searching the database, we have this list for storing all the information for a topic. This list will contain all information about the topic

    private ArrayList<Pair<String,String>> sections;

    /**
     * Scans the pairs in order and compares each pair's first element to key without regard to
     * case. For [("intro",a),("type1",b)] and key "TYPE1", the counter is 1 when the match is
     * found, so the method returns 1.
     */
    public int indexOfKey(String key,List<Pair<String,String>> sections){
        int counter=0;
        for (Pair<String,String> section:sections){
            if(section.first.equalsIgnoreCase(key))
                return counter;
            counter+=1;
        }
        // Reached when nothing matches, including an empty list. Callers pass the result straight
        // to sections.get, so each key a branch reads must exist in the loaded data.
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every TextView is bound before the extras are read, so each branch below can use them
        // directly.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        titleText = (TextView) findViewById(R.id.title);
        introText = (TextView) findViewById(R.id.intro);

        contentText1 = (TextView) findViewById(R.id.content1);
        headerText1 = (TextView) findViewById(R.id.header1);

        contentText2 = (TextView) findViewById(R.id.content2);
        headerText2 = (TextView) findViewById(R.id.header2);

        contentText3 = (TextView) findViewById(R.id.content3);
        headerText3 = (TextView) findViewById(R.id.header3);

        contentText4 = (TextView) findViewById(R.id.content4);
        headerText4 = (TextView) findViewById(R.id.header4);

        contentText5 = (TextView) findViewById(R.id.content5);
        headerText5 = (TextView) findViewById(R.id.header5);

        contentText6 = (TextView) findViewById(R.id.content6);
        headerText6 = (TextView) findViewById(R.id.header6);

        contentText7 = (TextView) findViewById(R.id.content7);
        headerText7 = (TextView) findViewById(R.id.header7);

        contentText8 = (TextView) findViewById(R.id.content8);
        headerText8 = (TextView) findViewById(R.id.header8);

        contentText9 = (TextView) findViewById(R.id.content9);
        headerText9 = (TextView) findViewById(R.id.header9);

        contentText10 = (TextView) findViewById(R.id.content10);
        headerText10 = (TextView) findViewById(R.id.header10);
        // getStringExtra gives null when the extra is absent, so topic may be null here.
        topic = getIntent().getStringExtra("topic");
        source = getIntent().getStringExtra("from");
        // Uses the application context, so the loader does not depend on this activity's own
        // context.
        dataSource = new DetailDataLoader(this, getApplicationContext());
        // Runs before the empty-topic check, so the ternary keeps toUpperCase from being called on
        // null. A missing topic gives an empty title.
        getSupportActionBar().setTitle(TextUtils.isEmpty(topic) ? "" : topic.toUpperCase());

        // finish() only marks the activity to close; the return is what stops the rest of onCreate
        // from running with no topic.
        if (TextUtils.isEmpty(topic)) {
            // if this data is empty, then move back to previous
            finish();
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            return;

        } else if (source!= null && source.equalsIgnoreCase("emotionsactivity")) {

        // In this branch the bar colours are applied before loading, so they show even when no
        // sections come back. setStatusBarColor exists only from Lollipop, hence the version
        // check.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#259b24")));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#1d7b1d"));

        }
            //calling the datalader interface with the key to display.
            sections = dataSource.getDetailEntries(topic);
            // With no sections this branch does nothing further and the layout keeps its default
            // contents.
            if (sections == null || sections.isEmpty()) {

            } else {
                //interface returns data that will be the data to be displayed
                headerText1.setText("General Info");
                // Keys read here are general, reason, effects, solution and tips, in pairs 1 to 5.
                // For example, if "general" sits at index 0, pair 1 shows sections.get(0).second.
                contentText1.setText(sections.get(indexOfKey("general",sections)).second);

                headerText2.setText("Reasons");
                contentText2.setText(sections.get(indexOfKey("reason",sections)).second);
                // For the "failure" topic the third header's text and visibility are left
                // unchanged, while contentText3 still receives the "effects" text.
                if(!topic.equalsIgnoreCase("failure"))
                    headerText3.setText("Effects");
                contentText3.setText(sections.get(indexOfKey("effects",sections)).second);

                headerText4.setText("Solutions");
                contentText4.setText(sections.get(indexOfKey("solution",sections)).second);
                headerText5.setText("Tips");
                contentText5.setText(sections.get(indexOfKey("tips",sections)).second);

                // Visibility is changed only after all texts are set. The failure check repeats so
                // pair 3 keeps its layout default visibility for that topic.
                headerText1.setVisibility(View.VISIBLE);
                headerText2.setVisibility(View.VISIBLE);
                if(!topic.equalsIgnoreCase("failure"))
                    headerText3.setVisibility(View.VISIBLE);
                headerText4.setVisibility(View.VISIBLE);
                headerText5.setVisibility(View.VISIBLE);
                contentText1.setVisibility(View.VISIBLE);
                contentText2.setVisibility(View.VISIBLE);
                if(!topic.equalsIgnoreCase("failure"))
                    contentText3.setVisibility(View.VISIBLE);
                contentText4.setVisibility(View.VISIBLE);
                contentText5.setVisibility(View.VISIBLE);
            }
        } else if (source != null && source.equalsIgnoreCase("breathing")) {
            // Unlike the emotions branch, this one returns on empty data before touching the bar
            // colours, so they change only when content exists.
            sections = dataSource.getDetailEntries(topic);
            if (sections == null || sections.isEmpty()) {
                return;
            } else {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#9c27b0")));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor("#802090"));
                }

                // Reads intro, type1, type2 and type3 into pairs 1 to 4, under fixed exercise
                // headings.
                headerText1.setText("Breathing Exercise");
                contentText1.setText(sections.get(indexOfKey("intro",sections)).second);
                headerText2.setText("Abdominal Breathing");

                contentText2.setText(sections.get(indexOfKey("type1",sections)).second);
                headerText3.setText("The 4-7-8 Exercise");

                contentText3.setText(sections.get(indexOfKey("type2",sections)).second);

                headerText4.setText("Alternate nostril breathing");

                contentText4.setText(sections.get(indexOfKey("type3",sections)).second);


                // Only four pairs are used for this source, so the fifth is hidden.
                headerText5.setVisibility(View.GONE);
                contentText5.setVisibility(View.GONE);



                headerText1.setVisibility(View.VISIBLE);
                headerText2.setVisibility(View.VISIBLE);
                headerText3.setVisibility(View.VISIBLE);
                headerText4.setVisibility(View.VISIBLE);

                contentText1.setVisibility(View.VISIBLE);
                contentText2.setVisibility(View.VISIBLE);
                contentText3.setVisibility(View.VISIBLE);
                contentText4.setVisibility(View.VISIBLE);
            }
        }
        else if (source != null && source.equalsIgnoreCase("meditation")) {
            // Same colour handling as the breathing branch, applied only when data was found.
            sections = dataSource.getDetailEntries(topic);
            if (sections == null || sections.isEmpty()) {
                return;
            } else {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#9c27b0")));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor("#802090"));
                }

                headerText1.setText("Meditation");
                // Reads just two keys, intro and type1, into pairs 1 and 2.
                contentText1.setText(sections.get(indexOfKey("intro",sections)).second);
                headerText2.setText("Mindfulness meditation");

                contentText2.setText(sections.get(indexOfKey("type1",sections)).second);

                // Pairs 3 to 5 are hidden because this source fills only two.
                headerText3.setVisibility(View.GONE);
                contentText3.setVisibility(View.GONE);
                headerText4.setVisibility(View.GONE);
                contentText4.setVisibility(View.GONE);
                headerText5.setVisibility(View.GONE);
                contentText5.setVisibility(View.GONE);


                headerText1.setVisibility(View.VISIBLE);
                headerText2.setVisibility(View.VISIBLE);

                contentText1.setVisibility(View.VISIBLE);
                contentText2.setVisibility(View.VISIBLE);
            }
        }else if (source != null && source.equalsIgnoreCase("poses")) {
            // Follows the breathing layout: four pairs from intro and type1 to type3, with the
            // fifth hidden.
            sections = dataSource.getDetailEntries(topic);
            if (sections == null || sections.isEmpty()) {
                return;
            } else {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#9c27b0")));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor("#802090"));
                }

                headerText1.setText("Stress Relieving poses");
                contentText1.setText(sections.get(indexOfKey("intro",sections)).second);
                headerText2.setText("Child's pose (Balasana)");

                contentText2.setText(sections.get(indexOfKey("type1",sections)).second);

                headerText3.setText("Downward facing dog");
                contentText3.setText(sections.get(indexOfKey("type2",sections)).second);
                headerText4.setText("Corpse pose (savasana)");
                contentText4.setText(sections.get(indexOfKey("type3",sections)).second);

                headerText5.setVisibility(View.GONE);
                contentText5.setVisibility(View.GONE);

                headerText1.setVisibility(View.VISIBLE);
                headerText2.setVisibility(View.VISIBLE);
                headerText3.setVisibility(View.VISIBLE);
                headerText4.setVisibility(View.VISIBLE);
                contentText1.setVisibility(View.VISIBLE);
                contentText2.setVisibility(View.VISIBLE);
                contentText3.setVisibility(View.VISIBLE);
                contentText4.setVisibility(View.VISIBLE);
            }
        }

    }
}
