/*
 * Lets the user turn password protection on or off and set a new password, all kept through
 * MoodPreferences. onCreate shows either the new-password fields or a reset button, depending on
 * whether a non-blank password is already stored. The checkbox and reset button then switch these
 * views, and Save stores the password only after validatePasswords accepts both fields. Unchecking
 * the box clears the stored password at once, while checking it only reveals the fields.
 */
package com.norvavel.smile.Password;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norvavel.smile.R;
import com.norvavel.smile.db.MoodPreferences;

public class PasswordSettingActivity extends AppCompatActivity {

    EditText newPasswordField, confirmPasswordField;
    Button saveButton, resetButton;
    CheckBox passwordToggle;
    MoodPreferences settings;
    RelativeLayout newPasswordParent;

    /**
     * Checks run in order and the first failure shows its toast and returns false: either field
     * empty, either shorter than four characters, then mismatch. For example "abc"/"abc" fails on
     * length, "abcd"/"abce" fails on mismatch, and "abcd"/"abcd" returns true. Matching is exact
     * and case-sensitive.
     */
    private boolean validatePasswords(String newPassword, String confirmPassword) {
        if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
            Toast.makeText(PasswordSettingActivity.this, "Please enter the password in both " +
                    "fields", Toast.LENGTH_SHORT).show();
        }
        else if ((newPassword.length() < 4 || confirmPassword.length() < 4)) {
            Toast.makeText(PasswordSettingActivity.this, "Password should contain atleast 4 characters", Toast.LENGTH_SHORT).show();
        }
        else if (!newPassword.equals(confirmPassword)){
            Toast.makeText(PasswordSettingActivity.this, "Passwords do not match", Toast.LENGTH_SHORT).show();
        }
        else {
            return true;
        }
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_setting);

        settings  = new MoodPreferences(getBaseContext());
        passwordToggle = (CheckBox) findViewById(R.id.checkBox);
        newPasswordField = (EditText) findViewById(R.id.enterPassword);
        confirmPasswordField = (EditText) findViewById(R.id.confirmPassword);
        saveButton = (Button) findViewById(R.id.savePasswordButton);
        resetButton = (Button) findViewById(R.id.buttonResetPassword);
        newPasswordParent = (RelativeLayout) findViewById(R.id.newPasswordParent);

        // A password of only spaces counts as none here. This runs before the checkbox listener is
        // attached, so setChecked does not trigger the clearing branch below.
        if (settings.getPassword() != null && !settings.getPassword().trim().isEmpty()) {
            passwordToggle.setChecked(true);
            newPasswordParent.setVisibility(View.GONE);
            resetButton.setVisibility(View.VISIBLE);
        }
        else {
            passwordToggle.setChecked(false);
            resetButton.setVisibility(View.GONE);
        }

        passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    newPasswordParent.setVisibility(View.VISIBLE);
                    resetButton.setVisibility(View.GONE);
                }
                else {
                    // Writing an empty string is how protection is turned off; the trim check in
                    // onCreate then treats it as no password.
                    settings.setPassword("");
                    newPasswordParent.setVisibility(View.GONE);
                    resetButton.setVisibility(View.GONE);
                }
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newPasswordParent.setVisibility(View.VISIBLE);
                resetButton.setVisibility(View.GONE);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validatePasswords(newPasswordField.getText().toString(), confirmPasswordField.getText().toString())) {
                    // Stores the field text as typed, without trimming, and closes the screen.
                    settings.setPassword(newPasswordField.getText().toString());
                    Toast.makeText(PasswordSettingActivity.this, "Password set succesfully", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }
}
