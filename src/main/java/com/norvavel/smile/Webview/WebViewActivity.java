/*
 * Shows the page named by the "url" intent extra in a WebView, with a cancelable progress dialog
 * until a page finishes loading. pageLoaded is shared between the web client and the dialog's
 * dismiss listener. Dismissing the dialog before any page has finished closes the activity, while
 * a finished load sets the flag and then dismisses the dialog. Links followed inside the page load
 * in the same view.
 */
package com.norvavel.smile.Webview;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.crashlytics.android.a.m;
import com.norvavel.smile.R;

public class WebViewActivity extends AppCompatActivity {

    WebView webView;
    ProgressDialog progressDialog;
    boolean pageLoaded = false;

    private void showProgressDialog(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("opening page...");
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cancelling the dialog also dismisses it, so backing out before the load finishes
                // closes the activity.
                if (!pageLoaded)

                finish();
            }
        });
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    private void loadPage(String destination){
        webView.loadUrl(destination);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new ArticleWebViewClient());
        String url = getIntent().getExtras().getString("url");
        if (!TextUtils.isEmpty(url)){
            showProgressDialog();
            loadPage(url);
        }else{
            // A null or empty url leaves the WebView blank with only an error toast; no progress
            // dialog is shown.
            Toast.makeText(WebViewActivity.this,"Error",Toast.LENGTH_SHORT).show();
        }

        com.crashlytics.android.a.b_2.c().a(new m().b("Article reader page"));
    }

    public class ArticleWebViewClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            // Set before dismiss so the dismiss listener sees a finished load and keeps the
            // activity open.
            pageLoaded = true;

            super.onPageFinished(view, url);
            progressDialog.dismiss();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the url here and returning true keeps navigation inside this WebView.
            view.loadUrl(url);

            return true;
        }
    }
}
