/*
 * Entry activity for incoming link intents. It clears the "applinking" preference flag, logs the
 * link URL as a custom analytics event, passes the URI to MainActivity in the "data" extra and
 * then closes.
 */
package com.zoho.salesiq;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil;

import java.util.HashMap;

public class AppLinkingActivity extends AppCompatActivity{
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blankview);
        // This code assumes the launching intent carries a URI, because data.toString() is called
        // on it below.
        Uri data = getIntent().getData();
        SharedPreferences.Editor editor = SalesIQApplication.getSharedPref().edit();
        editor.putBoolean("applinking", false);
        // commit() writes the flag at once, so it is stored before MainActivity starts.
        editor.commit();
        HashMap<String, String> details = new HashMap<>();
        details.put("url", data.toString());
        ZAnalyticsUtil.setCustomLog("APP LINKING", details);
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("data", data);
        startActivity(intent);
        // Finishing right away keeps this pass-through screen off the back stack.
        finish();
    }

}
