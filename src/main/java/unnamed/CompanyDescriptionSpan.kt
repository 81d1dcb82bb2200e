/*
 * A click span over a company description: a click raises the text view's line limit to 20 and
 * puts the full description in it, and the drawn link has no underline.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zoho.salesiq.domain.visitorhistory.entities.Clearbit

class CompanyDescriptionSpan(
    val binding: CompanyInfoViewHolder,
    val company: Clearbit.Company
) : ClickableSpan() {

    override fun onClick(widget: View) {
        binding.binding.companyDesc.maxLines = 20
        binding.binding.companyDesc.text = company.description
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
