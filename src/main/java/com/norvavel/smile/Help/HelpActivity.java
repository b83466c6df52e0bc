package com.norvavel.smile.Help;

import android.os.Bundle;
import android.support.v7.app.d_2;

import com.norvavel.smile.R;

/**
 * Static help screen; everything it shows comes from the activity_help layout.
 */
public class HelpActivity extends d_2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
