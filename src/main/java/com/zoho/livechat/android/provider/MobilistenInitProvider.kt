package com.zoho.livechat.android.provider

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * Started by the system before Application.onCreate (see the manifest), so the library holds the
 * host's Application before any of its calls run. It keeps no data of its own.
 */
class MobilistenInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        (context?.applicationContext as? Application)?.let { setApplicationIfAbsent(it) }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        private var application: Application? = null

        @JvmStatic
        fun application(): Application? = application

        /**
         * The first Application handed over stays; later calls do not replace it.
         */
        @JvmStatic
        fun setApplicationIfAbsent(application: Application) {
            if (this.application == null) {
                this.application = application
            }
        }
    }
}
