package com.zoho.accounts.zohoaccounts.mics

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.zoho.accounts.zohoaccounts.UserData
import org.json.JSONObject

/**
 * An in-app notice the accounts server sent for a user: its NotificationDetails hold the promotion id
 * and the notice's HTML content.
 */
class MicsPayLoadData(payload: JSONObject, val userData: UserData) {

    private val details: JSONObject = payload.getJSONObject("NotificationDetails")

    val promotionId: String = details.optString("promotionid")

    /**
     * Renders the notice in the given web view, or in a dialog of its own when none is given; a
     * pressed link goes to the button callback and closes the dialog.
     */
    fun show(activity: AppCompatActivity, view: WebView?, buttonCallback: ButtonCallback?) {
        val content = details.getString("content")
        val webView = view ?: WebView(activity)
        val dialog = if (view == null) AlertDialog.Builder(activity).setView(webView).create() else null
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(v: WebView, request: WebResourceRequest): Boolean {
                buttonCallback?.onButtonClick(request.url.toString())
                dialog?.dismiss()
                return true
            }
        }
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
        dialog?.show()
    }
}
