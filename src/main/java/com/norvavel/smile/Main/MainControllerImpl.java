/*
 * Supplies the home screen's quote and background by keeping per-day state in MoodPreferences: a
 * quote number and date for getQuote, and an image URL, author, link and date for refreshImage.
 * Both compare the stored timestamp with now as dd-MM-yyyy strings, so any call within the same
 * calendar day reuses the saved choice and a new day advances or refetches. refreshImage answers
 * through the ImageListener, either at once from the cached URL or later from a Volley response,
 * while getDailyImageResId gives the offline fallback by day of month.
 */
package com.norvavel.smile.Main;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.norvavel.smile.Application.VolleyApplication;
import com.norvavel.smile.R;
import com.norvavel.smile.db.DatabaseHelper;
import com.norvavel.smile.db.MoodPreferences;
import com.norvavel.smile.model.IndexedItem;
import com.norvavel.smile.util.DateUtils;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

public class MainControllerImpl implements MainController {

    ImageListener listener;
    Context context;
    /**
     * Day granularity for both cache checks: equal formatted strings mean the same calendar day.
     */
    String dateFormat = "dd-MM-yyyy";

    public MainControllerImpl(ImageListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }


    @Override
    public IndexedItem getQuote() {
        DatabaseHelper dbMotivations = new DatabaseHelper(context, DatabaseHelper.databaseName, null, DatabaseHelper.databaseVersion);
        MoodPreferences preferences = new MoodPreferences(context);
        String lastDate = preferences.getLastDate();
        long date = DateUtils.currentTime();
        int qnum = preferences.getQnum();
        IndexedItem quote;

        // Long.parseLong needs the stored date as a numeric string, as written by setLastDate
        // below, or it throws NumberFormatException.
        if (DateUtils.format(Long.parseLong(lastDate), dateFormat).equalsIgnoreCase(DateUtils.format(date, dateFormat))) {
            quote = dbMotivations.getQuote(qnum);
        } else {

            // On a new day the number steps by one and wraps from 314 back to 1, so 313 gives 314
            // and 314 gives 1; the number and current time are saved before the lookup.
            if (qnum == 314) {
                qnum = 1;
            } else {
                qnum++;
            }
            preferences.setQnum(qnum);
            preferences.setLastDate(String.valueOf(DateUtils.currentTime()));

            quote = dbMotivations.getQuote(qnum);
        }

        return quote;

    }

    @Override
    public void refreshImage() {

        MoodPreferences preferences = new MoodPreferences(context);
        String lastDate = preferences.getLastDateImage();
        long date = DateUtils.currentTime();

        // Same day as the last successful fetch: the stored URL is reused without a network call.
        if (DateUtils.format(Long.parseLong(lastDate), dateFormat).equalsIgnoreCase
                (DateUtils.format(date, dateFormat))) {

            String imageUrl = preferences.getImageUrl();
            listener.showImage(imageUrl);
        } else {

            String url = context.getString(R.string.image_api_url) + "?client_id=YOUR_UNSPLASH_ACCESS_KEY&query=happiness&featured=true&count=1";

            //Fetching a random image from the unsplash.com api

            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    try {
                        String imageUrl = "", author = "", pointLink = "";

                        // With several entries only the last one's fields survive the loop; an
                        // empty array leaves all three empty, and they are still saved and shown.
                        for (int i = 0, len = response.length(); i < len; i++) {

                            imageUrl = response.getJSONObject(i).getJSONObject("urls").getString("regular");
                            author = response.getJSONObject(i).getJSONObject("user").getString("name");
                            pointLink = response.getJSONObject(i).getJSONObject("links").getString("html");
                        }

                        // The date is stored only after a parsed response, so a failed or errored
                        // fetch leaves the old date and the next call fetches again.
                        MoodPreferences preferences = new MoodPreferences(context);
                        preferences.setImageUrl(imageUrl);
                        preferences.setImageAuthor(author);
                        preferences.setImagePointingLink(pointLink);
                        preferences.setLastDateImage(String.valueOf(DateUtils.currentTime()));

                        Log.d("MainController", "onResponse: imageUrl" + imageUrl);
                        Log.d("MainController", "onResponse: author" + author);
                        Log.d("MainController", "onResponse: pointlink" + pointLink);


                        // Volley delivers responses on the main thread, so the listener may update
                        // views here.
                        listener.showImage(imageUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On error only a log line is written and showImage is not called, so this
                    // path loads no background.
                    Log.d("MainController", "onErrorResponse: error" + error);
                }
            });

            // The request goes through the app-wide queue from VolleyApplication, and this method
            // returns before any response arrives.
            VolleyApplication.getInstance().getRequestQueue().add(jsonArrayRequest);

        }
    }

    @Override
    public int getDailyImageResId() {
        // Twenty-one entries at indices 0 to 20, with image6 appearing twice.
        int[] listImages = new int[]{R.drawable.image1, R.drawable.image2,R.drawable.image3
                ,R.drawable.image4,R.drawable.image5,R.drawable.image6,R.drawable.image7
                ,R.drawable.image8,R.drawable.image9,R.drawable.image10,R.drawable.image11,
                R.drawable.image12,R.drawable.image13,R.drawable.image14,R.drawable.image15
                ,R.drawable.image16,R.drawable.image17,R.drawable.image18,R.drawable.image19
                ,R.drawable.image20,R.drawable.image6
        };
        int todayDate=  Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Days 1 to 20 use the day as the index and days 21 to 31 use the day minus 11, keeping
        // the index within 1 to 20; day 5 gives image6 and day 25 gives index 14, image15.
        int position=todayDate>20?todayDate-11:todayDate;
        return listImages[position];
    }
}
