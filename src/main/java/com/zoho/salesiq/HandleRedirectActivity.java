package com.zoho.salesiq;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class HandleRedirectActivity extends AppCompatActivity {

    /**
     * Hands the redirect over to the IAM OAuth SDK, if it is available.
     * @param savedInstanceState passed on to the superclass
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_redirect);
        // When the SDK instance is null the redirect is not handled, and the activity only shows
        // its layout.
        if (SalesIQApplication.getAppContext().getIAMOAuthSDKInstance() != null) {
            SalesIQApplication.getAppContext().getIAMOAuthSDKInstance().handleRedirection(this);
        }
    }
}
