/*
 * Shows a list of recommended articles chosen by two emotions and a maxDays value from the
 * starting intent. onCreate starts a ParseArticleLoader with the activity as its listener and
 * shows a cancelable progress dialog. onArticlesLoaded closes the dialog and fills the ListView
 * through an ArticleListAdapter. If the dialog is dismissed before any articles arrive, the
 * activity finishes.
 */
package com.norvavel.smile.RecomendedArticlesList;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.crashlytics.android.a.m;
import com.norvavel.smile.R;
import com.norvavel.smile.model.KeyValueRecord;

import java.util.ArrayList;

public class RecomendedListActivity extends android.support.v7.app.AppCompatActivity implements ArticlesListener {

    ListView listView;
    ArticleLoader articleLoader;
    ArticleListAdapter adapter;
    String firstEmotion, secondEmotion, maxDays;
    private ProgressDialog progressDialog;
    /**
     * Becomes true once articles arrive. The dialog's dismiss listener reads it to tell a finished
     * load from the user cancelling.
     */
    private boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recomended_list);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ff2d6f")));
        // Each of these is null when its extra is absent; all three are passed unchanged to the
        // loader.
        firstEmotion = getIntent().getStringExtra("first_emotion");
        secondEmotion = getIntent().getStringExtra("second_emotion");
        maxDays = getIntent().getStringExtra("max_days");


        if (getIntent().getExtras() != null) {

        }

        // setStatusBarColor exists only from Lollipop on, and the window needs this flag to draw
        // the status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#ca003f"));
        }

        articleLoader = new ParseArticleLoader(this, getBaseContext());
        listView = (ListView) findViewById(R.id.recomdedListView);
        articleLoader.loadArticles(firstEmotion, secondEmotion, maxDays);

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

        com.crashlytics.android.a.b_2.
                c()
                .a(new m()
                        .b("Recommended List"));

    }

    @Override
    public void onArticlesLoaded(ArrayList<KeyValueRecord> articles) {
        // If the loader never reports, for example when its search returns no list, the dialog
        // stays until the user cancels it, and that finishes the activity.
        progressDialog.cancel();
        loaded = true;
        adapter = new ArticleListAdapter(RecomendedListActivity.this, articles);
        listView.setAdapter(adapter);
    }
}
