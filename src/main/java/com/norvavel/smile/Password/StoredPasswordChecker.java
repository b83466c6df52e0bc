/*
 * Compares a candidate with the password held in MoodPreferences.
 */
package com.norvavel.smile.Password;

import android.content.Context;

import com.norvavel.smile.db.MoodPreferences;

public class StoredPasswordChecker implements PasswordChecker {

    PasswordHost host;
    MoodPreferences settings;
    Context context;

    public StoredPasswordChecker(PasswordHost host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public boolean checkPassword(String password) {
        // A fresh preferences object on each call means a password changed elsewhere is seen on
        // the next check; a null stored value yields false.
        settings = new MoodPreferences(this.context);
        return (settings.getPassword() != null
                && settings.getPassword().equals(password));
    }
}
