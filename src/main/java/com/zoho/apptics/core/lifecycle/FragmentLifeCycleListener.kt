/*
 * Receives FragmentLifeCycleEvents together with the fragment that raised them.
 */
package com.zoho.apptics.core.lifecycle

import androidx.fragment.app.Fragment

interface FragmentLifeCycleListener {
    fun onLifeCycleEvent(event: FragmentLifeCycleEvents, fragment: Fragment)
}
