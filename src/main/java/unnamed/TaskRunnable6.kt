/*
 * Runs one of two view-building jobs chosen by kind, reading three untyped slots whose meaning
 * depends on kind. Kind 4 parses a JSON string into label/count rows and appends each row with a
 * 1dp separator to the toppageslayout list, or hides tophide when there is nothing to show. Kind 5
 * places a needle view over a meter, at most once per fragment, guarded by the fragment's
 * needleRotate flag. Any other kind does nothing.
 */
package unnamed

import android.graphics.Paint
import android.text.TextUtils
import android.text.util.Linkify
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout


import com.zoho.salesiq.R
import com.zoho.salesiq.VisitorActivitiesInfoFragment
import com.zoho.salesiq.VisitorHistoryInfoFragment
import com.zoho.salesiq.customview.DrawMeterView
import com.zoho.salesiq.customview.FontTextView
import com.zoho.salesiq.customview.NeedleView
import com.zoho.wms.common.HttpDataWraper

class TaskRunnable6 : Runnable {
    /**
     * Selects the branch in run; only 4 and 5 do work.
     */
    val kind: Int
    /**
     * The slots are cast per kind in run, so an object of the wrong type for the kind throws
     * ClassCastException.
     */
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    /**
     * Fills the slots as pendingResult to first, intent to second, extra to third.
     */
    constructor(pendingResult: Any?, context: Int, intent: Any?, extra: Any?) {
        kind = context
        first = pendingResult
        second = intent
        third = extra
    }

    /**
     * Fills the slots as callable to first, executor to second, intent to third; intent lands in
     * the last slot here, unlike the other constructor.
     */
    constructor(intent: Any?, callable: Any?, executor: Any?, context: Int, result: Boolean) {
        kind = context
        first = callable
        second = executor
        third = intent
    }


    override fun run() {
        when (kind) {
            4 -> {
                // For kind 4, third is the fragment supplying contexts, second the root view
                // holding the target layouts, and first the JSON text, which may be null.
                val metadataList = third as VisitorActivitiesInfoFragment
                val rootView = second as View
                val json = first as String?
                if (json != null) {
                    // The parsed value must be a list of rows, each a list with a label string at
                    // index 0 and a count string at index 1.
                    val dataWrapper = HttpDataWraper.getObject(json) as ArrayList<*>
                    if (!dataWrapper.isEmpty()) {
                        // Rows are appended to what the layout already holds; nothing is cleared,
                        // so a second run adds every row again.
                        val linearLayout = rootView.findViewById<LinearLayout>(R.id.toppageslayout)
                        linearLayout.orientation = LinearLayout.VERTICAL
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        for (onclickwrapper in dataWrapper) {
                            if (!dataWrapper.isEmpty()) {
                                val getObject = onclickwrapper as ArrayList<*>
                                val listItem = getObject[0]
                                val stringValue = getObject[0] as String
                                val countValue = getObject[1] as String
                                // Each row is a full-width RelativeLayout with the label pinned
                                // left and the count pinned right, both 12dp below the top and
                                // 16dp from the sides.
                                val summaryTxt = FontTextView(metadataList.requireContext())
                                val counTxt = FontTextView(metadataList.requireContext())
                                val relativeLayout = RelativeLayout(metadataList.context)
                                relativeLayout.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                                val summaryData = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                                summaryData.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                                summaryData.setMargins(AppUtils.dpToPixelsInt(16.0), AppUtils.dpToPixelsInt(12.0), 0, 0)
                                val countData = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                                countData.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                                countData.setMargins(AppUtils.dpToPixelsInt(16.0), AppUtils.dpToPixelsInt(12.0), AppUtils.dpToPixelsInt(16.0), 0)

                                // The separator is a 1dp-high container 12dp below the row, padded
                                // 16dp on each side, filled by a child painted in the theme's
                                // toolbar_separator color.
                                val divMainLayout = RelativeLayout(metadataList.context)
                                val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPixelsInt(1.0))
                                layoutParams.setMargins(0, AppUtils.dpToPixelsInt(12.0), 0, 0)
                                divMainLayout.layoutParams = layoutParams
                                divMainLayout.setPadding(AppUtils.dpToPixelsInt(16.0), 0, AppUtils.dpToPixelsInt(16.0), 0)

                                val divLayout = RelativeLayout(metadataList.context)
                                divLayout.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                                divLayout.setBackgroundColor(AppUtils.resolveThemeColor(divLayout.context, R.attr.toolbar_separator))
                                divMainLayout.addView(divLayout)

                                summaryTxt.textSize = 14f
                                counTxt.textSize = 14f
                                summaryTxt.isSingleLine = true
                                summaryTxt.ellipsize = TextUtils.TruncateAt.END
                                summaryTxt.setEms(9)
                                summaryTxt.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                                summaryTxt.ellipsize = TextUtils.TruncateAt.END
                                summaryTxt.maxLines = 2
                                counTxt.setTextColor(AppUtils.resolveThemeColor(counTxt.context, android.R.attr.textColorPrimary))
                                summaryTxt.setTextColor(AppUtils.resolveThemeColor(counTxt.context, android.R.attr.textColorPrimary))
                                counTxt.layoutParams = countData
                                summaryTxt.layoutParams = summaryData
                                counTxt.text = countValue
                                summaryTxt.text = stringValue
                                // The label is capped at 46% of the content width; for example, a
                                // 1000px content width gives a maxWidth of 460px.
                                val maxWidth =  (AppUtils.getContentWidthFor(metadataList.requireContext()) * .46f).toInt()
                                summaryTxt.maxWidth = maxWidth

                                // Runs after the label text is set, so web URLs in that text
                                // become clickable links.
                                Linkify.addLinks(summaryTxt, Linkify.WEB_URLS)

                                // Row then separator are appended, so the list alternates row,
                                // divider, row, divider.
                                relativeLayout.addView(summaryTxt)
                                relativeLayout.addView(counTxt)
                                linearLayout.addView(relativeLayout)
                                linearLayout.addView(divMainLayout)
                            }
                        }
                    } else {
                        // An empty parsed list hides the tophide section instead of building rows.
                        rootView.findViewById<LinearLayout>(R.id.tophide).visibility = View.GONE
                    }
                } else {
                    // Null JSON hides the section the same way.
                    rootView.findViewById<LinearLayout>(R.id.tophide).visibility = View.GONE
                }
            }
            5 -> {
                // For kind 5, first is the fragment, second the meter to anchor on, and third the
                // layout that receives the needle; nothing happens while the fragment has no
                // context.
                val historyFragment = first as VisitorHistoryInfoFragment
                if (historyFragment.context != null) {
                    val meter = second as DrawMeterView
                    val parentLayout = third as RelativeLayout
                    val array = IntArray(2)
                    // Only the meter's on-screen y coordinate, index 1 of the array, is handed to
                    // the needle.
                    meter.getLocationOnScreen(array)
                    val needle = NeedleView(historyFragment.requireContext(), array[1].toFloat())
                    val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    // Negative margins of -134dp top and -5dp left move the needle up and left of
                    // where the parent would place it.
                    params.topMargin = historyFragment.dpToPx(-134)
                    params.leftMargin = historyFragment.dpToPx(-5)
                    needle.layoutParams = params
                    needle.tag = historyFragment.opportunity
                    // The needle is added only when none was added before and an opportunity
                    // exists; setting needleRotate afterwards stops later runs from adding a
                    // second one, though the view is still built on every run.
                    if (!historyFragment.needleRotate && historyFragment.opportunity != null) {
                        parentLayout.addView(needle)
                        parentLayout.requestLayout()
                        historyFragment.needleRotate = true
                    }
                }
            }
            // Any other kind does nothing.
            else -> {}
        }
    }
}
