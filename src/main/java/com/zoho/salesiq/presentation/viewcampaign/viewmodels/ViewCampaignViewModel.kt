/*
 * Loads an article by id and exposes it as nullable LiveData, and also configures and fills a
 * WebView with HTML. A screen observes getArticle() and then calls getArticle(id, callback), which
 * runs on viewModelScope through CoroutineLauncher. The string id is parsed and passed with the
 * current portal to the use case. A successful result is posted to observers, while a non-numeric
 * id or a failed result only invokes the callback.
 */
package com.zoho.salesiq.presentation.viewcampaign.viewmodels

import android.annotation.SuppressLint
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.LiveData
import com.zoho.salesiq.domain.articles.entities.Article
import androidx.lifecycle.ViewModel
import unnamed.CoroutineLauncher
import androidx.lifecycle.MutableLiveData
import com.zoho.salesiq.domain.articles.usecase.GetArticleUseCase
import androidx.lifecycle.viewModelScope
import unnamed.AppUtils

class ViewCampaignViewModel(private val getArticle: GetArticleUseCase) : ViewModel() {
    private val articleMutableLiveData: MutableLiveData<Article?> = MutableLiveData()

    /**
     * Read-only view of articleMutableLiveData, so only this class can post new articles.
     */
    private val article: LiveData<Article?> = articleMutableLiveData

    @SuppressLint("SetJavaScriptEnabled")
    fun enableJavaScript(webSettings: WebSettings) {
        webSettings.javaScriptEnabled = true
    }

    fun getArticle(): LiveData<Article?> {
        return article
    }

    /**
     * A null base URL means relative links in the HTML have no site to resolve against.
     */
    fun loadData(webView: WebView, htmlContent: String) {
        webView.loadDataWithBaseURL(
            null,
            htmlContent,
            "text/html; charset=UTF-8;",
            null,
            null
        )
    }

    fun getArticle(id: String?, toastErrorAndNavigateBack: () -> Unit) {
        CoroutineLauncher.launch(viewModelScope) {

            // Both a null id and a non-numeric one such as "12a" become null here, so no request
            // is made.
            val articleId = if (id != null) id.toLongOrNull() else null

            if (articleId == null) {
                toastErrorAndNavigateBack()
                return@launch
            }

            val portal = AppUtils.getCurrentPortal()

            val result = getArticle.invoke(portal, articleId)

            if (result.isSuccess) {
                // postValue is used because this may run off the main thread, and observers
                // receive the value on the main thread.
                articleMutableLiveData.postValue(result.getOrNull())
            }

            if (result.isFailure) {
                result.errorOrNull()!!
                toastErrorAndNavigateBack()
            }
        }
    }
}
