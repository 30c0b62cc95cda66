/*
 * Shows the account-creation screen by inflating the create_account layout; it holds no further
 * logic or state.
 */
package com.valtarel.twod_java;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CreateAccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_account);

    }



}
