/*
 * Covers the password that guards My Stuff and the screen that sets it. openMyStuff clicks the My
 * Stuff button on the home screen and returns the intent it started. Without a stored password
 * that intent targets MyStuffActivity. With one, the intent is used to build PasswordActivity,
 * which checks entries in turn on one screen. save builds a fresh PasswordSettingActivity for each
 * attempt, and rejections are read from the latest toast.
 */
package com.norvavel.smile.Password;

import android.content.Intent;
import android.widget.EditText;

import com.norvavel.smile.AppTest;
import com.norvavel.smile.Main.MainActivity;
import com.norvavel.smile.R;
import com.norvavel.smile.db.MoodPreferences;
import com.norvavel.smile.mystuff.MyStuffActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordTest extends AppTest {

    private Intent openMyStuff() {
        // Marks the intro as seen, so an intro start cannot take the place of the intent returned
        // below.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("firstStart", false).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.button_my_stuff).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Fills the field and presses OK, so several attempts can run on one screen.
     */
    private void enter(PasswordActivity screen, String password) {
        ((EditText) screen.findViewById(R.id.pfield)).setText(password);
        screen.findViewById(R.id.Ok).performClick();
    }

    @Test
    public void myStuffOpensDirectlyWithoutPassword() {
        assertEquals(MyStuffActivity.class.getName(), openMyStuff().getComponent().getClassName());
    }

    @Test
    public void myStuffAsksForTheStoredPassword() {
        new MoodPreferences(app()).setPassword("calm1");
        Intent intent = openMyStuff();
        // The intent from the home screen is passed to PasswordActivity, so the screen gets
        // whatever extras the home screen set.
        PasswordActivity screen = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
        // The attempts run in order: empty, then wrong, then correct. Only the correct one starts
        // MyStuffActivity and finishes the screen.
        enter(screen, "");
        assertEquals("Please enter the password", ShadowToast.getTextOfLatestToast());
        enter(screen, "calm2");
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
        enter(screen, "calm1");
        assertEquals(MyStuffActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /**
     * Each call builds a new screen, so no field text carries over between attempts. The screen is
     * returned so the caller can check whether saving finished it.
     */
    private PasswordSettingActivity save(String password, String confirm) {
        PasswordSettingActivity screen = Robolectric.buildActivity(PasswordSettingActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.enterPassword)).setText(password);
        ((EditText) screen.findViewById(R.id.confirmPassword)).setText(confirm);
        screen.findViewById(R.id.savePasswordButton).performClick();
        return screen;
    }

    @Test
    public void settingAPasswordChecksBothFields() {
        // An empty field is rejected before the length and match checks.
        save("calm1", "");
        assertEquals("Please enter the password in both fields", ShadowToast.getTextOfLatestToast());
        // "abc" has 3 characters, one short of the minimum of 4, even though both fields match.
        save("abc", "abc");
        assertEquals("Password should contain atleast 4 characters", ShadowToast.getTextOfLatestToast());
        save("calm1", "calm2");
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
        // None of the three rejected attempts stored anything.
        assertEquals("", new MoodPreferences(app()).getPassword());
        // Matching fields of at least four characters store the password and close the screen.
        assertTrue(save("calm1", "calm1").isFinishing());
        assertEquals("calm1", new MoodPreferences(app()).getPassword());
    }

    @Test
    public void switchingThePasswordOffClearsIt() {
        new MoodPreferences(app()).setPassword("calm1");
        // Unchecking the box clears the stored password at once, without pressing save.
        PasswordSettingActivity screen = Robolectric.buildActivity(PasswordSettingActivity.class).setup().get();
        ((android.widget.CheckBox) screen.findViewById(R.id.checkBox)).setChecked(false);
        assertEquals("", new MoodPreferences(app()).getPassword());
    }
}
