/*
 * Supplies CreationExtras for a ViewModel, preferring a caller-given producer and otherwise using
 * the host activity's defaults.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {

    /**
     * Evaluated on every call; requireActivity throws IllegalStateException if the fragment is not
     * attached.
     */
    override fun invoke(): CreationExtras = this.extrasProducer?.invoke()
        ?: this.fragment.requireActivity().defaultViewModelCreationExtras
}
