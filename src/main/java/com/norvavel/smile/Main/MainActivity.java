/*
 * Drives the home screen: it wires five feature buttons and the photo credit to one click handler,
 * shows the day's quote from a MainControllerImpl, and sets the background either by having the
 * controller reuse or fetch an online image, which comes back through showImage, or by loading a
 * bundled drawable when offline. The activity is the controller's ImageListener, so showImage
 * reads the shared preferences field and view fields, which onCreate must assign before
 * refreshImage runs. The options menu opens the secondary screens and the share, rate and feedback
 * intents, and the intro is launched once on first run.
 */
package com.norvavel.smile.Main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;
import com.norvavel.smile.About.AboutActivity;
import com.norvavel.smile.Emotions.EmotionsActivity;
import com.norvavel.smile.Help.HelpActivity;
import com.norvavel.smile.Intro.IntroActivity;
import com.norvavel.smile.Password.PasswordActivity;
import com.norvavel.smile.Quotes.QuotesPagerActivity;
import com.norvavel.smile.R;
import com.norvavel.smile.Recommendedreads.RecommendedReadActivity;
import com.norvavel.smile.Settings.SettingsActivity;
import com.norvavel.smile.Today.TodayActivity;
import com.norvavel.smile.db.MoodPreferences;
import com.norvavel.smile.mentalgym.MentalGymActivity;
import com.norvavel.smile.model.IndexedItem;
import com.norvavel.smile.mystuff.MyStuffActivity;
import com.norvavel.smile.util.DateUtils;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, ImageListener {

    /**
     * Each button's text is split by buildTitleSpan into a plain first line and a styled
     * remainder.
     */
    Button emotionalSurgeButton, quotesButton, mentalGymButton, stayPositiveButton, myStuffButton;
    /**
     * frameImage is shown alongside the photo credit and hidden when there is no author or the
     * device is offline.
     */
    ImageView frameImage, backgroundImage;
    TextView quoteTextView, authorTextView, attributionView;
    private Toolbar toolbar;
    /**
     * Created in onCreate with this activity as its ImageListener.
     */
    MainController mainController;
    /**
     * Read by showImage and onClick, so it has to be set before any image refresh or click
     * handling.
     */
    MoodPreferences preferences;
    /**
     * Holds the quote on screen; it stays null when the controller returns none, and the quote
     * views are then left untouched.
     */
    IndexedItem currentQuote;
    /**
     * Observed only for the scroll logging set up in onCreate.
     */
    ScrollView scrollView;


    /**
     * Reads the default shared preferences off the main thread; a missing "firstStart" key counts
     * as true, so the intro opens on the first launch. The activity start is posted back to the UI
     * thread, and apply() then stores false asynchronously so later launches skip the intro.
     */
    private void startIntroOnFirstRun() {
        new Thread(new Runnable() {
            public void run() {
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                if (settings.getBoolean("firstStart", true)) {
                    final Intent i = new Intent(MainActivity.this, IntroActivity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(i);
                        }
                    });

                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("firstStart", false);
                    editor.apply();
                }
            }
        }).start();
    }

    /**
     * Styles everything from the first newline to the end with R.style.custompoint, leaving the
     * first line plain; for "A\nBC" the span covers indices 1 to 4, newline included. The text
     * must contain a newline, because indexOf would return -1 and setSpan rejects a negative
     * start.
     */
    private Spannable buildTitleSpan(String text) {
        int stylePoint = text.indexOf("\n");
        int length = text.length();
        Spannable spanText = new SpannableString(text);
        spanText.setSpan(new TextAppearanceSpan(this, R.style.custompoint), stylePoint, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    /**
     * Offers a plain-text share through the system chooser, with a subject and a message ending in
     * the store listing link; any exception while launching is caught and ignored, so the menu
     * item then does nothing visible.
     */
    private void shareApp() {
        try {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Try Smile");
            intent.putExtra(Intent.EXTRA_TEXT, "\n" +
                    "Use Smile app and make enjoy a " +
                    "better life each day" + "\n\n"
                    + "https://play.google.com/store/apps/details?id=com.norvavel.smile" + " \n\n");
            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {

        }
    }

    /**
     * Opens this package's store page through the market: scheme first; when no installed app
     * handles that scheme, the ActivityNotFoundException sends it to the https listing instead.
     */
    private void rateApp() {
        String link = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + link)));
        }
    }

    //Feedback
    private void sendFeedbackEmail() {
        // EXTRA_EMAIL expects an array of recipient addresses, hence the one-element String array.
        String[] TO = {"feedback@app.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        try {
            // An ActivityNotFoundException from this launch is turned into a short toast instead
            // of a crash.
            startActivity(Intent.createChooser(emailIntent, "send mail..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getBaseContext(), "No email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showImage(String url) {

        // Called by the controller with either today's cached URL or a freshly fetched one; Glide
        // loads it into backgroundImage asynchronously, while the credit text below is set at once
        // from the stored author.
        com.bumptech.glide.Glide
                .with(getBaseContext())
                .load(url)
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {


                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean first) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean first) {
                        // When the photo is ready the frame and credit are made visible only if a
                        // stored author exists; returning false still lets Glide put the drawable
                        // into backgroundImage.
                        String author = preferences.getImageAuthor();
                        if (author != null && !author.isEmpty()) {
                            frameImage.setVisibility(View.VISIBLE);
                            attributionView.setVisibility(View.VISIBLE);
                        }

                        return false;
                    }
                })

                .into(backgroundImage);



        // Runs right after the load is queued, before it finishes: with an author the credit reads
        // the author followed by "/Unsplash" and the frame shows, though attributionView itself is
        // switched visible only in onResourceReady; without one both are hidden.
        String imageText = preferences.getImageAuthor();

        if (imageText != null && !imageText.isEmpty()) {

            attributionView.setText(imageText + "/Unsplash");
            frameImage.setVisibility(View.VISIBLE);

        } else {

            attributionView.setVisibility(View.INVISIBLE);
            frameImage.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * One handler for all five buttons and the photo credit, dispatched on view id; each feature
     * screen except quotes receives a "page" extra naming its section.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.button_emotional_surge:
                Intent intent = new Intent(this, EmotionsActivity.class);
                intent.putExtra("page", "emotionSurge");
                startActivity(intent);
                break;
            case R.id.button_mental_gym:
                Intent intent1 = new Intent(this, MentalGymActivity.class);
                intent1.putExtra("page", "mentalGym");
                startActivity(intent1);
                break;
            case R.id.button_quotes:
                startActivity(new Intent(this, QuotesPagerActivity.class));
                break;
            case R.id.button_stay_positive:
                Intent intent2 = new Intent(this, RecommendedReadActivity.class);
                intent2.putExtra("page", "staypositive");
                startActivity(intent2);
                break;
            case R.id.button_my_stuff:
                Intent intent3;
                // A non-empty stored password routes My Stuff through PasswordActivity with a
                // "from" extra instead of opening it directly; a null or empty password skips the
                // lock.
                if (preferences.getPassword() != null && !preferences.getPassword().equalsIgnoreCase("")) {
                    intent3 = new Intent(this, PasswordActivity.class);
                    intent3.putExtra("from", "mainActivty");
                } else {
                    intent3 = new Intent(this, MyStuffActivity.class);
                    intent3.putExtra("page", "myStuff");
                }
                startActivity(intent3);
                break;

            case R.id.image_name:
                try {

                    // Opens the photo's page with referral query parameters appended; any failure,
                    // such as no app handling the link, is printed and otherwise ignored.
                    String uri=preferences.getImagePointingLink()+"?utm_source=smile&utm_medium=referral";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(uri));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Loaded once here and shared by all five buttons.
        Typeface myTf = Typeface.createFromAsset(getAssets(), "fonts/RobotoLight.ttf");

        //init
        scrollView = (ScrollView) findViewById(R.id.scroll);
        emotionalSurgeButton = (Button) findViewById(R.id.button_emotional_surge);
        mentalGymButton = (Button) findViewById(R.id.button_mental_gym);
        stayPositiveButton = (Button) findViewById(R.id.button_stay_positive);
        quotesButton = (Button) findViewById(R.id.button_quotes);
        myStuffButton = (Button) findViewById(R.id.button_my_stuff);
        quoteTextView = (TextView) findViewById(R.id.quote_textview);
        authorTextView = (TextView) findViewById(R.id.author_name);
        attributionView = (TextView) findViewById(R.id.image_name);
        frameImage = (ImageView) findViewById(R.id.frameImage);
        backgroundImage = (ImageView) findViewById(R.id.backgroundImage);


        //Split text
        emotionalSurgeButton.setText(buildTitleSpan(getString(R.string.emotional_surge_when_emotions_take_over)));
        mentalGymButton.setText(buildTitleSpan(getString(R.string.mental_gym)));
        stayPositiveButton.setText(buildTitleSpan(getString(R.string.stay_positive)));
        quotesButton.setText(buildTitleSpan(getString(R.string.quotes)));
        myStuffButton.setText(buildTitleSpan(getString(R.string.my_stuffs)));

        emotionalSurgeButton.setTypeface(myTf);
        mentalGymButton.setTypeface(myTf);
        stayPositiveButton.setTypeface(myTf);
        quotesButton.setTypeface(myTf);
        myStuffButton.setTypeface(myTf);

        //on click
        emotionalSurgeButton.setOnClickListener(this);
        mentalGymButton.setOnClickListener(this);
        stayPositiveButton.setOnClickListener(this);
        quotesButton.setOnClickListener(this);
        myStuffButton.setOnClickListener(this);
        // The photo credit is clickable as well; onClick opens its link.
        attributionView.setOnClickListener(this);
        //TOOLBAR
        preferences = new MoodPreferences(getBaseContext());
        // preferences was created just above, before refreshImage or any click can reach showImage
        // or onClick.
        toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // Title and subtitle are cleared so the toolbar shows no text, only its menu.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        // setStatusBarColor exists only from Lollipop, hence the version check; the added flag
        // lets the window draw the status bar background itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#1d7b1d"));


        }

        // Only logs the gap between the maximum scroll amount and the current offset on each
        // scroll; nothing on screen changes.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            public void onScrollChanged() {
                int scrollY = scrollView.getScrollY();

                Log.d("MainActivity", "onScrollChanged: alpha" + (scrollView.getMaxScrollAmount() - scrollY));

            }
        });

        backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
        // Passing this activity as the ImageListener lets refreshImage call back into showImage,
        // immediately when today's image is already cached.
        mainController = new MainControllerImpl(MainActivity.this, getBaseContext());
        // getQuote advances to the next quote on a new day, so calling it also updates the stored
        // quote number and date.
        currentQuote = mainController.getQuote();
        if (currentQuote != null) {
            quoteTextView.setText(currentQuote.getTitle().trim());
            authorTextView.setText(currentQuote.getLabel().trim());
        }

        //Check connection

        if (DateUtils.isOnline(getBaseContext())) {
            // Online: the controller reuses today's image or fetches a new one, answering through
            // showImage.
            mainController.refreshImage();

        } else {

            // Offline: a bundled drawable picked by day of month fills the background with image7
            // as placeholder, fit() scales it to the view, and the credit views are hidden because
            // no author applies.
            Picasso.with(getBaseContext())
                    .load(mainController.getDailyImageResId())
                    .placeholder(R.drawable.image7)
                    .fit()
                    .into(backgroundImage);
            frameImage.setVisibility(View.INVISIBLE);
            attributionView.setVisibility(View.INVISIBLE);

        }


        // Called last; the preference read runs on a background thread, so onCreate does not wait
        // for it.
        startIntroOnFirstRun();

    }


    //MENU
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the menu inflated from home_menu visible.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selection returns true, even ids not matched here, so the menu treats them all as
        // handled.
        switch (item.getItemId()) {
            case R.id.today:
                startActivity(new Intent(this, TodayActivity.class));

                break;
            case R.id.settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.shareThisApp:
                shareApp();
                break;
            case R.id.rate:
                rateApp();
                break;
            case R.id.help:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.contact:
                sendFeedbackEmail();
                break;

        }
        return true;
    }


}
