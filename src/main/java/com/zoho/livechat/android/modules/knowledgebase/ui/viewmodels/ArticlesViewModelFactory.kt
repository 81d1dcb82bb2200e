/*
 * Builds ArticlesViewModel instances that receive the SavedStateHandle created for the given owner
 * and default arguments.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

internal class ArticlesViewModelFactory (
    owner: SavedStateRegistryOwner, defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs){
    /**
     * Ignores key and modelClass and always returns an ArticlesViewModel, so the unchecked cast
     * holds only when that class is the one requested.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        @Suppress("UNCHECKED_CAST")
        return ArticlesViewModel(handle) as T
    }
}
