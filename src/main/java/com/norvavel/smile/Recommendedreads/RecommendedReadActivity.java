/*
 * Shows one recommended read for today: the title, site name and picture of an article from the
 * Parse "Article" class, plus a button that opens its page in WebViewActivity. When online,
 * onCreate shows a progress dialog and starts a background search. The callback stores the result
 * in article and calls showArticle, which closes the dialog and fills the views. When offline, a
 * non-cancelable alert offers only OK, which closes the activity. The loaded flag decides what
 * closing the dialog does: before a result it ends the activity, after a result it keeps it open.
 */
package com.norvavel.smile.Recommendedreads;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.crashlytics.android.a.m;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.norvavel.smile.R;
import com.norvavel.smile.Webview.WebViewActivity;
import com.norvavel.smile.util.DateUtils;
import com.norvavel.smile.model.KeyValueRecord;

import java.util.Calendar;
import java.util.List;

public class RecommendedReadActivity extends AppCompatActivity {

    TextView titleView;
    TextView siteNameView;
    ImageView imageView;
    Button gotoButton;
    /**
     * Null until a search result is stored. The button reads it, so a tap before then, or after an
     * empty result, shows a toast.
     */
    KeyValueRecord article;

    /**
     * Created only on the online path; showArticle uses it and is called only from that path's
     * callback.
     */
    ProgressDialog progressDialog;
    Typeface typeface;
    /**
     * Read by the dialog's dismiss listener. It must become true before showArticle dismisses the
     * dialog, or the activity would close right after showing the article.
     */
    boolean loaded = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_read);
        getSupportActionBar().hide();

        titleView = (TextView) findViewById(R.id.titletext);
        siteNameView = (TextView) findViewById(R.id.sitename);
        imageView = (ImageView) findViewById(R.id.image);
        gotoButton = (Button) findViewById(R.id.gotobutton);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/RobotoLight.ttf");
        Calendar calendar = Calendar.getInstance();
        // DateUtils.isOnline decides the path; when it returns false, no search runs and only the
        // alert is shown.
        if (DateUtils.isOnline(getBaseContext())) {

            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Fetching data...");
            progressDialog.setCancelable(true);
            progressDialog.setIndeterminate(true);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!loaded) {
                        finish();
                    }
                }
            });
            progressDialog.show();


            // The day of month has no padding, for example "5" on the 5th. The pattern matches it
            // only as a whole number, so "5" does not match values holding "15" or "25".
            String dayOfMonth = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            ParseQuery<ParseObject> dateQuery = ParseQuery.getQuery("Article");
            // Takes at most one match, the newest by createdAt, so several articles for the same
            // day number yield the latest one.
            dateQuery.whereMatches("PUBLISHDATE", "(^|\\D)" + dayOfMonth + "(\\D|$)").setLimit(1).orderByDescending("createdAt").
                    findInBackground(new FindCallback<ParseObject>() {
                        @Override
                        public void done(List<ParseObject> list, ParseException e) {
                            // On failure only a toast is shown; the progress dialog stays until
                            // the user cancels it, and that closes the activity.
                            if (list==null){
                                Toast.makeText(RecommendedReadActivity.this,"cannot connect to server",Toast.LENGTH_SHORT).show();
                            }else {
                                // Set once a result is in, so dismissing the dialog keeps the
                                // activity open.
                                loaded = true;
                                // With no article for today the dialog closes and the button shows
                                // its toast.
                                if (list.isEmpty()) {
                                    showArticle(null);
                                    return;
                                }
                                // If building the record throws, the stack trace is printed and
                                // the dialog stays open with loaded already true, so cancelling it
                                // keeps the activity open.
                                try {
                                    ParseObject po = list.get(0);
                                    article = new KeyValueRecord();
                                    article.setValue(po.getString("url"));
                                    article.setExtra(po.getString("siteName"));
                                    article.setLabel(po.getString("imageUrl"));
                                    article.setKey(po.getString("title"));
                                    article.setNote(po.getString("tag"));
                                    showArticle(article);
                                    Log.d("RecommendedReadActivity", "done: ");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                        }

                    });
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("You are not connected to the internet.Try again after connecting.");

            // Back presses and outside taps cannot close the alert, so OK is the only way out, and
            // it finishes the activity.
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            });
            alertDialog.create().show();

        }


        gotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks for both a stored article and a non-empty page address, since the search
                // may give no article or one whose url field is empty.
                if (article != null && !TextUtils.isEmpty(article.getValue())) {
                    RecommendedReadActivity.this.startActivity(
                            new Intent(RecommendedReadActivity.this, WebViewActivity.class).
                                    putExtra("url", article.getValue()));
                } else {
                    Toast.makeText(RecommendedReadActivity.this, "cannot load page", Toast.LENGTH_SHORT).show();
                }
            }
        });


        com.crashlytics.android.a.b_2.
                c()
                .a(new m()
                        .b("Recommended read"));
    }


    private void showArticle(KeyValueRecord article) {

        // Dismissing calls the dismiss listener; loaded is already true on every path that reaches
        // here, so the activity stays open.
        progressDialog.dismiss();
        // A null article, from an empty result, leaves the views as the layout defines them.
        if (article != null) {
            titleView.setTypeface(typeface);
            siteNameView.setTypeface(typeface);
            titleView.setText(article.getKey());
            siteNameView.setText(article.getExtra());
            // The placeholder shows until Picasso loads the picture from the record's label
            // address.
            Picasso.with(getBaseContext()).load(article.getLabel()).placeholder(R.drawable.placholder).into(imageView);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
