/*
 * Returns the fragment's arguments Bundle when invoked, throwing IllegalStateException if the
 * fragment has none.
 */
package com.zoho.salesiq.presentation.conversations.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

class ConversationsFragmentNavArgs(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
