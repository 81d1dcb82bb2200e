/*
 * Gives fragments hosted by MainActivity shortcuts to the host's app bar and its system-bar inset
 * handling. onAttach keeps the context only when it is a MainActivity and onDetach drops it, so
 * every helper does nothing before attach, after detach, or under any other host.
 */
package com.zoho.salesiq

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.annotation.DrawableRes

import com.zoho.navigationresult.BundleFragment


open class BaseFragment : BundleFragment() {

    /**
     * Set only in onAttach and cleared in onDetach; the private setter keeps subclasses from
     * replacing it.
     */
    var mainActivity: MainActivity? = null
        private set

    fun setAppBarTitle(title: CharSequence?) {
        mainActivity?.setAppBarTitle(title)
    }

    fun setAppBarSubTitle(subTitle: CharSequence?) {
        mainActivity?.setAppBarSubTitle(subTitle)
    }

    fun clearAppBarTrailingIcons() {
        mainActivity?.clearAppBarTrailingIcons()
    }

    fun setAppBarSecondaryTrailingIcon(
        @DrawableRes iconRes: Int = R.drawable.ic_outline_refresh_24px,
        contentDescription: String? = null,
        onClickListener: View.OnClickListener?
    ) {
        mainActivity?.setAppBarSecondaryTrailingIcon(iconRes, contentDescription, onClickListener)
    }

    fun setAppBarPrimaryTrailingIcon(
        @DrawableRes iconRes: Int = R.drawable.ic_export,
        contentDescription: String? = null,
        onClickListener: View.OnClickListener?
    ) {
        mainActivity?.setAppBarPrimaryTrailingIcon(iconRes, contentDescription, onClickListener)
    }

    @JvmOverloads
    fun applySystemBarInsets(applyTop: Boolean = true, applyBottom: Boolean = true) {
        mainActivity?.let {
            it.applyInsets(applyTop, applyBottom)
        }
    }

    /**
     * The reference is set before super.onAttach, so it is already available while the superclass
     * attach code runs.
     */
    override fun onAttach(context: Context) {
        if (context is MainActivity) {
            mainActivity = context
        }
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        mainActivity = null
    }

    open fun broadCastReceiver(bundle: Bundle) {}

    open fun onBackPressed(): Boolean {
        return false
    }
}
