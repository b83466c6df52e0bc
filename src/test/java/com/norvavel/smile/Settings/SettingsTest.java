/*
 * Drives SettingsActivity. Turning daily quotes on and picking a time through the time picker must
 * store the flag and the time in default shared preferences and schedule one alarm at that hour
 * and minute; turning it off must clear the flag and the alarm. The password button goes straight
 * to the setting screen when no password is stored, and otherwise goes through PasswordActivity
 * first.
 */
package com.norvavel.smile.Settings;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.norvavel.smile.AppTest;
import com.norvavel.smile.Password.PasswordActivity;
import com.norvavel.smile.Password.PasswordSettingActivity;
import com.norvavel.smile.R;
import com.norvavel.smile.db.MoodPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    @Test
    public void dailyQuoteOnWithATimeSchedulesItsAlarmAndOffCancelsIt() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((CheckBox) settings.findViewById(R.id.dailyQuotes)).setChecked(true);
        // The box is checked before the time is picked, so the alarm is scheduled when the time is
        // confirmed.
        settings.findViewById(R.id.quoteTime).performClick();
        // The latest dialog is the time picker opened by the click above.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 5);
        // Calling the dialog's onClick with BUTTON_POSITIVE takes the same path as pressing OK;
        // the idle then runs anything it posted.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(settings);
        assertTrue(preferences.getBoolean("show_daily_quotes", false));
        // Minutes are padded to two digits but the hour is not, so 7 and 5 become "7:05".
        assertEquals("7:05", preferences.getString("quote_time", null));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) settings.getSystemService(Context.ALARM_SERVICE));
        // Exactly one alarm is scheduled, so confirming the time did not also leave another one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        // The category extra is read from the intent saved in the alarm's PendingIntent.
        assertEquals("quote", shadowOf(alarm.operation).getSavedIntent().getStringExtra("category"));
        Calendar at = Calendar.getInstance();
        // The trigger time is read in local time. Only the hour and minute are checked, since the
        // day depends on when the test runs.
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));

        ((CheckBox) settings.findViewById(R.id.dailyQuotes)).setChecked(false);
        // Unchecking writes false and cancels the alarm, leaving none scheduled.
        assertFalse(preferences.getBoolean("show_daily_quotes", true));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void passwordGoesThroughTheStoredOne() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.passwordButton).performClick();
        // With no stored password, the button goes straight to the setting screen.
        assertEquals(PasswordSettingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        new MoodPreferences(app()).setPassword("calm1");
        settings.findViewById(R.id.passwordButton).performClick();
        // Once a password is stored, the intent started by the button builds PasswordActivity, and
        // the correct password leads on to the setting screen rather than to My Stuff.
        Intent check = shadowOf(settings).getNextStartedActivity();
        PasswordActivity screen = Robolectric.buildActivity(PasswordActivity.class, check).setup().get();
        ((EditText) screen.findViewById(R.id.pfield)).setText("calm1");
        screen.findViewById(R.id.Ok).performClick();
        assertEquals(PasswordSettingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
