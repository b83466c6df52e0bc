/*
 * Shows the static help screen by inflating its layout; it keeps no state and handles no input.
 */
package com.norvavel.smile.Help;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.norvavel.smile.R;

public class HelpActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
