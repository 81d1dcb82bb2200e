/*
 * On FAQ selection, navigates up with request code 6 and a bundle holding the answer under
 * "message" and the id under "id", then dismisses the sheet.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.fragments

import android.os.Bundle
import com.phelat.navigationresult.navigateUp
import com.zoho.salesiq.domain.faqs.entities.Faq

internal class FaqBottomSheetAction(
    private val faq: Faq,
    private val fragment: ArticleAndFaqBottomSheetFragment,
) : () -> Unit {
    override fun invoke() {

        val bundle = Bundle().apply {
            putString("message", faq.answer)
            putLong("id", faq.id)
        }
        fragment.navigateUp(6, bundle)
        fragment.dismiss()
    }
}
