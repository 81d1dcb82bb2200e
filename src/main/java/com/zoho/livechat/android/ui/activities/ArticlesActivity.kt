/*
 * Shows one knowledge-base article by hosting ArticleFragment with the launching intent's extras,
 * and the Up button closes the screen. The companion's open checks the article on the library's
 * application coroutine scope, then switches to the main thread to start this activity and call
 * the listener. The article id travels as the ARTICLE_ID extra from open, through the intent, into
 * the fragment's arguments.
 */
package com.zoho.livechat.android.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError.Companion.getErrorData
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.knowledgebase.data.repositories.ArticlesRepository
import com.zoho.livechat.android.modules.knowledgebase.domain.usecases.GetArticlesUseCase
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.OpenResourceListener
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.fragments.ArticleFragment
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The article screen, opened with the article's id in the "article_id" extra (by the chat's
 * article cards and by ZohoSalesIQ.KnowledgeBase.open).
 */
class ArticlesActivity : SalesIQBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only on a first creation: after recreation the FragmentManager restores the fragment,
        // and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = ArticleFragment()
            // All extras, ARTICLE_ID among them, become the fragment's arguments.
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up closes this screen instead of opening a parent activity.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val ARTICLE_ID = "article_id"

        /**
         * Opens the article's screen once the article is known (fetched from the server when it
         * is not stored), from the activity in front or else the application; the listener hears
         * which, a failure with the knowledge base's error code and message.
         */
        @JvmStatic
        fun open(articleId: String, listener: OpenResourceListener?) {
            MobilistenCoroutine.applicationScope.launch {
                // Runs off the main thread; only data equal to true counts as found, so false or
                // null leads to the failure branch.
                val result = GetArticlesUseCase(ArticlesRepository.getInstance()).single(articleId, fetchFromRemoteIfNotExists = true)
                withContext(Dispatchers.Main) {
                    // The resumed activity is preferred; with none in front the Application is
                    // used, and with neither the context is null and only failure can be reported.
                    val context: Context? = ZohoSalesIQ.getApplicationManager()?.currentActivity ?: MobilistenInitProvider.application()
                    if (result.data == true && context != null) {
                        val intent = Intent(context, ArticlesActivity::class.java).putExtra(ARTICLE_ID, articleId)
                        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a
                        // non-Activity context such as the Application.
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(intent)
                        listener?.onSuccess()
                    } else {
                        // An Error result is mapped through the knowledge base's error data; no
                        // error at all (data false or null) becomes InvalidResource, and any other
                        // error type becomes General.
                        val error = when (val failure = result.error) {
                            is SalesIQResult.Error -> failure.getErrorData(SalesIQError.Module.KnowledgeBase)
                            null -> SalesIQError.KnowledgeBase.InvalidResource()
                            else -> SalesIQError.KnowledgeBase.General()
                        }
                        // The message is the error's string resource read through the context;
                        // with a null context it is empty, though the code is still passed.
                        listener?.onFailure(error.code, context?.getString(error.stringResourceId).orEmpty())
                    }
                }
            }
        }
    }
}
