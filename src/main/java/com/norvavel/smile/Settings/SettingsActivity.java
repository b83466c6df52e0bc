/*
 * bindSetting wires one checkbox and one time button to their two preference keys, and onCreate
 * calls it once per category. Each listener writes the preference first and then calls
 * scheduleAlarms, so the rescheduling sees the new value. The password button picks its screen
 * from MoodPreferences at click time, not at creation.
 */
package com.norvavel.smile.Settings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import com.norvavel.smile.Alarm.AlarmReceiver;
import com.norvavel.smile.Password.PasswordActivity;
import com.norvavel.smile.Password.PasswordSettingActivity;
import com.norvavel.smile.R;
import com.norvavel.smile.Receiver.BootInfoReciever;
import com.norvavel.smile.db.MoodPreferences;

/**
 * Daily quote and daily mood question, each on/off with its time ("H:mm"), in the default
 * preferences under the keys BootInfoReciever reads; every change re-registers the alarms through
 * it, and switching one off cancels that category's alarm. The password button goes through
 * PasswordActivity when a password is stored.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * Set in onCreate before either bindSetting call. Both listeners read and write through it.
     */
    SharedPreferences preferences;

    /**
     * enabledKey and timeKey are the preference keys. category is used only to rebuild the request
     * code of the alarm that gets cancelled.
     */
    private void bindSetting(int checkBoxId, final String enabledKey, int timeButtonId, final String timeKey, final String category) {
        CheckBox checkBox = (CheckBox) findViewById(checkBoxId);
        final Button timeButton = (Button) findViewById(timeButtonId);
        checkBox.setChecked(preferences.getBoolean(enabledKey, false));
        // Shows the stored time, or "Set time" while none is stored.
        timeButton.setText(preferences.getString(timeKey, "Set time"));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                preferences.edit().putBoolean(enabledKey, checked).commit();
                // Switching off cancels this category's pending alarm. scheduleAlarms then
                // registers whatever is still switched on.
                if (!checked) {
                    // The same request code and target as BootInfoReciever's, so this is its PendingIntent.
                    ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(SettingsActivity.this,
                            category.hashCode(), new Intent(SettingsActivity.this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));
                }
                scheduleAlarms();
            }
        });
        timeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker always opens at 8:00 in 24-hour mode, not at the stored time.
                new TimePickerDialog(SettingsActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hour, int minute) {
                        // Only the minutes are padded, giving "H:mm". For example, 8 and 5 give
                        // "8:05", and 21 and 0 give "21:00".
                        String time = hour + ":" + (minute < 10 ? "0" : "") + minute;
                        preferences.edit().putString(timeKey, time).commit();
                        timeButton.setText(time);
                        scheduleAlarms();
                    }
                }, 8, 0, true).show();
            }
        });
    }

    private void scheduleAlarms() {
        // Uses a fresh receiver and an Intent with no action. It registers alarms from the
        // preferences as they are now stored.
        new BootInfoReciever().onReceive(this, new Intent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must run before bindSetting, which reads saved values through this field.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        bindSetting(R.id.dailyQuotes, "show_daily_quotes", R.id.quoteTime, "quote_time", "quote");
        bindSetting(R.id.dailyMoodQuery, "daily_mood_query", R.id.queryTime, "query_time", "query");
        findViewById(R.id.passwordButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String password = new MoodPreferences(getBaseContext()).getPassword();
                // A null or empty password counts as none stored, so the user goes straight to
                // setting one.
                if (password != null && !password.isEmpty()) {
                    // The "from" extra is "settingsActivity".
                    startActivity(new Intent(SettingsActivity.this, PasswordActivity.class).putExtra("from", "settingsActivity"));
                } else {
                    startActivity(new Intent(SettingsActivity.this, PasswordSettingActivity.class));
                }
            }
        });
    }
}
