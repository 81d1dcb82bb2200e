package com.zoho.livechat.android.ui.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the library's own screens: SalesIQActivitiesManager keeps these apart from the host
 * app's activities so that they can be closed together.
 */
open class SalesIQBaseActivity : AppCompatActivity()
