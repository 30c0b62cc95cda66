/*
 * Shows the login layout; its one handler, on createAccount, starts CreateAccountActivity, and
 * nothing else in the layout is read.
 */
package com.valtarel.twod_java;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Inflates the login layout, whose button opens CreateAccountActivity.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        findViewById(R.id.createAccount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // LoginActivity.this is the Context here, since plain this would be the anonymous
                // listener.
                startActivity(new Intent(LoginActivity.this, CreateAccountActivity.class));
            }
        });
    }
}
