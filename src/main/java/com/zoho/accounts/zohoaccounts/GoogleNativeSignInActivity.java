/*
 * Activity whose creation runs only the AppCompat base setup, while holding a private field typed
 * as a Google Play services sign-in client.
 */
package com.zoho.accounts.zohoaccounts;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public class GoogleNativeSignInActivity extends AppCompatActivity {
    private GoogleSignInClient googleSignInClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
