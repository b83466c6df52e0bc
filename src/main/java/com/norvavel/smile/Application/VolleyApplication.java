package com.norvavel.smile.Application;

import android.app.Application;

import io.fabric.sdk.android.Fabric;

import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.crashlytics.android.Crashlytics;
import com.facebook.stetho.Stetho;
import com.norvavel.smile.R;
import com.parse.Parse;

/**
 * This Application class extends the Application class.
 *
 * When the application starts, we; perform the initial settings for crashlytics and stetho profiling library
 * create a network request queue that will run across the application
 * keep an instance of the application that we can use across all activities in the application
 */
public class VolleyApplication extends Application {
    // Volley Request Queue
    private RequestQueue requestQueue;

    // Singelton
    private static VolleyApplication instance;

    // Get Instance
    public static synchronized VolleyApplication getInstance() {
        // This is null until onCreate has run, because only onCreate assigns it.
        return instance;

    }

    // get request que
    public RequestQueue getRequestQueue() {
        return requestQueue;

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Crash logger
        Fabric.with(this, new Crashlytics());
        //Stetho initializing
        Stetho.initializeWithDefaults(this);
        // Parse backend, at the address the settings name
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .server(getString(R.string.parse_server_url))
                .build());

        // Init request queue
        requestQueue = Volley.newRequestQueue(this);
        // Assigned last, so the instance is only published once the request queue exists and
        // getRequestQueue never returns null through it.
        instance = this;
    }
}
