/*
 * Gates access behind the stored password: the OK handler rejects an empty field, asks a
 * PasswordChecker to compare the text, and on a match opens the screen named by the "from" extra
 * and closes itself. The checker is a StoredPasswordChecker created in onCreate with this activity
 * as its host, so each comparison reads the currently saved value. Cancel just finishes, returning
 * to whatever launched this screen.
 */
package com.norvavel.smile.Password;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norvavel.smile.R;
import com.norvavel.smile.mystuff.MyStuffActivity;

public class PasswordActivity extends AppCompatActivity implements PasswordHost {

    EditText passwordField;
    Button okButton, cancelButton;
    PasswordChecker checker;
    String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        checker = new StoredPasswordChecker(this,getBaseContext());

        passwordField = (EditText) findViewById(R.id.pfield);
        okButton = (Button) findViewById(R.id.Ok);
        cancelButton = (Button) findViewById(R.id.Cancel);

        // Read once at creation; only the two values compared below lead anywhere, so when the
        // extra is missing or different a correct password leaves this screen open.
        source = getIntent().getStringExtra("from");

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (passwordField.getText() == null || passwordField.getText().toString().isEmpty()) {
                    Toast.makeText(PasswordActivity.this, "Please enter the password", Toast.LENGTH_SHORT).show();
                }
                else if (!checker.checkPassword(passwordField.getText().toString())) {
                    Toast.makeText(PasswordActivity.this, "Incorrect password", Toast.LENGTH_SHORT).show();
                }
                else {
                    // The comparison ignores case; finish() runs after startActivity so Back from
                    // the target does not return to the password prompt.
                    if (source != null && source.equalsIgnoreCase("mainActivty")) {
                        startActivity(new Intent(PasswordActivity.this, MyStuffActivity.class));
                        PasswordActivity.this.finish();
                    }
                    else if (source != null && source.equalsIgnoreCase("settingsActivity")) {
                        startActivity(new Intent(PasswordActivity.this, PasswordSettingActivity.class));
                        PasswordActivity.this.finish();
                    }
                }

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PasswordActivity.this.finish();
            }
        });

    }
}
