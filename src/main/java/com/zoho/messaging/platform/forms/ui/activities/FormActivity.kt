/*
 * Hosts a single FormFragment built from the launching intent's extras, which also supply the
 * theme and orientation. The app locale is applied before any resources load, theme and
 * orientation before super.onCreate, and the fragment is added only on first creation.
 */
package com.zoho.messaging.platform.forms.ui.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.ui.fragments.FormFragment
import java.util.Locale
import androidx.core.view.WindowCompat
import com.zoho.messaging.platform.forms.appLocale

class FormActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        // Both the JVM default and the context configuration get appLocale, so locale-aware
        // formatting and resource lookups agree.
        Locale.setDefault(appLocale)
        val configuration = newBase.resources.configuration
        configuration.setLocale(appLocale)
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so the window and views are built with it; a
        // missing extras Bundle throws here.
        setTheme(intent.extras!!.getInt("theme"))
        requestedOrientation = intent.extras!!.getInt("orientation")
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would duplicate it.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val title = intent.extras?.getString("title")
            // A missing "form" or "title" extra fails with an exception rather than showing an
            // empty form.
            val form = intent.extras?.getSerializable("form") as Form
            transaction.add(
                android.R.id.content, FormFragment.Factory.newInstance(
                    title!!, form
                ), null
            )
            transaction.commit()
        }
    }

    override fun onPause() {
        val imm: InputMethodManager
        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With nothing focused, the content root's window token is used, because hiding the
        // keyboard needs a token from this window.
        var view = currentFocus
        if (view == null) {
            view = findViewById<View>(android.R.id.content)
        }
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        super.onPause()
    }
}
