/*
 * Supplies a lambda that returns ArticlesRepository.Companion.instance on each call.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import unnamed.ArticlesRepository

internal val chatViewModelSingletonProvider: () -> ArticlesRepository = { ArticlesRepository.Companion.instance }
