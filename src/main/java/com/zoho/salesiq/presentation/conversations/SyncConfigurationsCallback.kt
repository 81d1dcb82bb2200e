/*
 * Handles a string API response about portal features on an IO thread: it parses the response,
 * stores it in the current portal row, records whether articles and FAQs are in the plan, and
 * starts their syncs when the settings allow. The Configurations object passed in supplies the
 * settings flags. The shared state it writes is the portals table, the articles-and-FAQs
 * preferences and SalesIQCache. Error responses do nothing.
 */
package com.zoho.salesiq.presentation.conversations

import android.content.ContentValues
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.apirequest.StringRequest
import com.zoho.salesiq.domain.articles.entities.ArticlesAndFaqsCacheKeys
import com.zoho.salesiq.domain.conversations.entities.Configurations
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.provider.SalesIQContract
import com.zoho.salesiq.util.ArticlesAndFaqsUtil
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.util.SalesIQUtil
import com.zoho.wms.common.HttpDataWraper
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Hashtable

class SyncConfigurationsCallback(private val configurations: Configurations) :
    StringRequest.ApiRequestCallBack {
    override fun onStringResponse(response: String) {
        // subscribeOn(Schedulers.io()) moves the whole callable, database update included, off the
        // thread that delivered the response.
        Single.fromCallable {
            val values = ContentValues()
            val resMap =
                HttpDataWraper.getObject(response) as Hashtable<*, *>
            // The whole parsed map is stored again as one string, not only the two keys read
            // below.
            values.put("PORTALFEATURES", HttpDataWraper.getString(resMap))
            CursorUtility.update(
                SalesIQApplication.getAppContentResolver(),
                SalesIQContract.PortalsImpl.CONTENT_URI,
                values,
                "SOID =? ",
                arrayOf("" + SalesIQUtil.getCurrentSOID())
            )

            //Articles & Faqs in portal plan
            val isArticlesInPortalPlan = (resMap["55"] as? Int) == 1
            // Key 74 counts for any positive Int, while key 55 must equal exactly 1; a missing or
            // non-Int value gives false for either.
            val isFaqsInPortalPlan = ((resMap["74"] as? Int)?.let { it > 0 }) == true

            // Both plan flags are saved whatever the settings say.
            SalesIQApplication.getArticlesAndFaqsPreferences().edit().apply {
                putBoolean("is_articles_in_portal_plan", isArticlesInPortalPlan)
                putBoolean("is_faqs_in_portal_plan", isFaqsInPortalPlan)
                apply()
            }

            val isArticlesEnabledFromSettings = configurations.isArticlesEnabled
            val isFaqsEnabledFromSettings = configurations.isFaqsEnabled

            val salesIQCache = SalesIQCache.getInstance()
            // Both settings must be true; a null for either skips every sync.
            if (isArticlesEnabledFromSettings == true && isFaqsEnabledFromSettings == true) {
                if (isArticlesInPortalPlan) {
                    salesIQCache.updatedArticlesAndFaqsData(
                        ArticlesAndFaqsCacheKeys.ArticlesCurrentPageNo, 1
                    )
                    ArticlesAndFaqsUtil.syncArticles()
                }
                if (isFaqsInPortalPlan) {
                    salesIQCache.updatedArticlesAndFaqsData(
                        ArticlesAndFaqsCacheKeys.FaqsCurrentPageNo, 1
                    )
                    ArticlesAndFaqsUtil.syncFaqs()
                }
            }
            // fromCallable needs a non-null result, so a constant is returned.
            true
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    override fun onErrorResponse(error: Hashtable<*, *>?) {}
}
