/*
 * Gives view model creation extras. The supplied producer is used when it exists and returns
 * non-null.
 */
package com.zoho.salesiq.presentation.reports.fragment

import androidx.fragment.app.Fragment
import unnamed.fx3

class FragmentActivityCreationExtrasLambda(private val extrasProducer: (() -> fx3?)?, private val fragment: Fragment) : () -> fx3 {
    public override operator fun invoke(): fx3 {
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer.invoke()
            if (extras != null) {
                return extras
            }
        }
        // Otherwise the host activity's default extras are returned, and requireActivity throws if
        // the fragment is not attached.
        val activityExtras = fragment.requireActivity().defaultViewModelCreationExtras
        return activityExtras
    }
}
