/*
 * Shows a pie chart of how many days the user rated good, okay or bad, and uses those counts plus
 * stored per-emotion counts to pick topics for a recommended-reading screen. onCreate reads the
 * three day counts from MoodPreferences into fields. It hides the chart and the button until at
 * least 7 days are recorded, and wires the button to openRecommendations. openRecommendations
 * reuses those fields and reads the five emotion counts at click time. It passes the top two
 * emotions and the most frequent day rating as string extras to RecomendedListActivity.
 */
package com.norvavel.smile.Report;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.crashlytics.android.a.m;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.norvavel.smile.R;
import com.norvavel.smile.RecomendedArticlesList.RecomendedListActivity;
import com.norvavel.smile.db.MoodPreferences;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends AppCompatActivity {

    PieChart emotionChart;
    /**
     * Set in onCreate and read again by openRecommendations, so they hold the counts as of when
     * the screen was created.
     */
    int goodCount , okayCount , badCount;
    MoodPreferences prefs;
    TextView emptyText;
    Button readButton;

    /**
     * Needs prefs and the day counts already set by onCreate; it is reached only from the button's
     * click listener.
     */
    private void openRecommendations(){

        int angerCount = prefs.getAnger();
        int anxietyCount = prefs.getAnxiety();
        int depressionCount = prefs.getDepression();
        int fearCount = prefs.getFear();
        int failureCount = prefs.getFailure();

        //Findiing the most preffered emotion
        int temp;
        //sorting
        int[] sortedCounts = {angerCount , anxietyCount , depressionCount , fearCount ,failureCount};
        // Sorts a copy of the five counts into descending order by swapping, so index 0 holds the
        // largest and index 1 the second largest. Which emotion each value belongs to is lost,
        // hence the equality lookups below. For example, {2, 5, 0, 5, 1} becomes {5, 5, 2, 1, 0}.
        for (int i=0; i < sortedCounts.length; i++){
            for (int j=i+1; j < sortedCounts.length; j++){
                if (sortedCounts[i] < sortedCounts[j]){
                    temp = sortedCounts[i];
                    sortedCounts[i] = sortedCounts[j];
                    sortedCounts[j] = temp;
                }
            }

        }
        for (int i=0 ; i<sortedCounts.length ; i++){
            Log.d("sortedCounts["+i+"]",""+sortedCounts[i]);
        }


        String emotion = "";

        // Matches the top value back to a name, checking in the fixed order anger, anxiety,
        // depression, fear, failure, so on a tie the earliest in that order wins; in the example
        // above anxiety and fear both have 5 and "anxiety" is chosen.
        if (sortedCounts[0]==angerCount){
            emotion = "anger";
        }else if (sortedCounts[0]==anxietyCount){
            emotion = "anxiety";
        }else if (sortedCounts[0]==depressionCount){
            emotion = "depression";
        }else if (sortedCounts[0]==fearCount){
            emotion = "fear";
        }else if (sortedCounts[0]==failureCount){
            emotion = "failure";
        }
        Log.d("largest emotion" , emotion);


        //finding second preffered emotion
        String emotion_second = "";
       // Ties resolve the same way here, skipping the first emotion's name. For example,
       // anger=3 and fear=3 yield "anger" first and "fear" second.
       if (sortedCounts[1]==angerCount && !emotion.equals("anger")){
           emotion_second = "anger";
        }else if (sortedCounts[1]==anxietyCount && !emotion.equals("anxiety")){
           emotion_second = "anxiety";
        }else if (sortedCounts[1]==depressionCount && !emotion.equals("depression")){
           emotion_second = "depression";
        }else if (sortedCounts[1]==fearCount && !emotion.equals("fear")){
           emotion_second = "fear";
        }else if (sortedCounts[1]==failureCount && !emotion.equals("failure")){
           emotion_second = "failure";
        }




        //finding the maximum occurred day
        String days = "";
        int maxCount = 0;
        // Ties favor good, then okay: good=3, okay=3, bad=1 gives good; good=2, okay=4, bad=1
        // fails the first test and gives okay; bad is reached only when neither of the others is a
        // maximum.
        if ((goodCount >= okayCount) && (goodCount >= badCount)){
            maxCount = goodCount;
        }else if ((okayCount >= badCount) && (okayCount >= goodCount)){
            maxCount = okayCount;
        }else {
            maxCount = badCount;
        }


        // Maps the maximum back to a label in the same good, okay, bad order, so a tie resolves as
        // above; the labels sent are "good", "okay" and "bad", not the chart's display names.
        if (maxCount == goodCount){
            days = "good";
        }else if (maxCount == okayCount){
            days = "okay";
        }else if (maxCount == badCount){
            days = "bad";
        }

        Intent intent = new Intent(this, RecomendedListActivity.class);
        // The keys first_emotion, second_emotion and max_days carry plain lowercase strings for
        // the receiving activity.
        startActivity(intent.putExtra("first_emotion",emotion).putExtra("second_emotion",emotion_second).putExtra("max_days",days));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ff2d6f")));

        // setStatusBarColor exists only from API 21, and the status bar color is drawn only when
        // the window has FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#ca003f"));
        }

        emotionChart = (PieChart) findViewById(R.id.reportChart);
        emptyText = (TextView) findViewById(R.id.emptyText);
        prefs = new MoodPreferences(getBaseContext());
        readButton = (Button) findViewById(R.id.recomendedread);
        goodCount = prefs.getGood();
        okayCount = prefs.getOkay();
        badCount = prefs.getBad();

        int total = goodCount + okayCount + badCount;
        // A total below 7 rated days, for example 4 good, 1 okay and 1 bad making 6, shows only
        // the empty-state text; the button is hidden too, so recommendations cannot be opened in
        // that state.
        if(total<7){
            emotionChart.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            readButton.setVisibility(View.GONE);
        }else {
            emotionChart.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            readButton.setVisibility(View.VISIBLE);

            List<PieEntry> pieEntries = new ArrayList<>();
            // Entry order must match the color array below: good is green, okay (labeled "Normal")
            // is yellow and bad is red.
            pieEntries.add(new PieEntry(goodCount, "Good"));
            pieEntries.add(new PieEntry(okayCount, "Normal"));
            pieEntries.add(new PieEntry(badCount, "Bad"));

            PieDataSet dataSet = new PieDataSet(pieEntries, "Your Reports");
            int[] colors = {Color.GREEN, Color.YELLOW, Color.RED};
            dataSet.setColors(colors);

            PieData data = new PieData(dataSet);
            data.setValueTextSize(20f);
            data.b(Color.DKGRAY);

            emotionChart.setTransparentCircleColor(Color.parseColor("#263238"));
            emotionChart.setTransparentCircleAlpha(255);
            emotionChart.setDrawHoleEnabled(true);
            // A hole of half the radius with a zero-radius transparent circle leaves a plain ring,
            // and the center shows the total day count, e.g. "9 days".
            emotionChart.setHoleRadius(50f);
            emotionChart.setTransparentCircleRadius(0f);

            emotionChart.setCenterText(total+" days");
            emotionChart.setCenterTextColor(Color.BLACK);
            emotionChart.setCenterTextSize(24f);

            emotionChart.setClickable(false);
            emotionChart.setEntryLabelColor(Color.BLACK);
            emotionChart.setRotationAngle(0);
            emotionChart.setData(data);
            // Forces a redraw so the newly set data appears.
            emotionChart.invalidate();
        }

        // Attached in both branches, but it can only fire when the button is visible.
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRecommendations();
            }
        });




        com.crashlytics.android.a.b_2.c().a(new m().b("Reports"));

    }
}
