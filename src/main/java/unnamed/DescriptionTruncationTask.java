package unnamed;

import com.zoho.livechat.android.utils.ResourceUtil;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.model.ClearBit;

// Shortens the company description to five lines and appends a clickable link after it.
public final class DescriptionTruncationTask implements Runnable
{
	/**
	 * Description source; its text, not the TextView's current text, is what gets cut.
	 */
	public final ClearBit.Company company;
	public final CompanyInfoViewHolder holder;


    public DescriptionTruncationTask(CompanyInfoViewHolder holder, ClearBit.Company company)
    {
        this.holder = holder;
        this.company = company;
    }

    public final void run()
    {
        CompanyInfoViewHolder holder = this.holder;
        TextView textView = holder.description;

        // Only text laid out over more than five lines is cut; shorter descriptions keep their
        // text and get no link.
        if (textView.getLineCount() > 5)
        {
            try
            {
                Context context = textView.getContext();
                // Line index 4 is the fifth line; its visible end is the character count that fits
                // in five lines under the current layout.
                int lineEnd = textView.getLayout().getLineVisibleEnd(4);
                textView.setMaxLines(5);
                // Needed so spans in the text can react to taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                String linkText = SalesIQApplication.getAppContext().getResources().getString(R.string.common_viewmore);
                String moreText = SalesIQApplication.getAppContext().getResources().getString(R.string.common_2emptyspace) + linkText;
                // Example: if five lines end at 200 characters and moreText is 15 long, the first
                // 182 description characters are kept, leaving room for "..." plus moreText. A
                // lineEnd shorter than moreText plus 3 keeps no description characters, and a null
                // description is treated as empty.
                String description = company.getDescription() != null ? company.getDescription() : "";
                int cutEnd = Math.min(description.length(), Math.max(0, lineEnd - moreText.length() - 3));
                String formattedMoreText = description.substring(0, cutEnd) + "..." + moreText;
                SpannableString moreSpannableString = new SpannableString(formattedMoreText);
                // lastIndexOf picks the appended link even if the description itself contains the
                // same text.
                int start = formattedMoreText.lastIndexOf(linkText);
                // Both spans cover exactly the link text.
                moreSpannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColorAttribute(context, R.attr.colorAccent)), start, linkText.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                moreSpannableString.setSpan(new ReadMoreSpan(this), start, linkText.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(moreSpannableString);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

}
