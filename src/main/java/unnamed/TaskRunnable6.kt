package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.text.TextUtils
import android.text.util.Linkify
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryChargingProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.NetworkStateProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.StorageNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver

import com.zoho.commons.PagerScrollingIndicator
import com.zoho.salesiq.R
import com.zoho.salesiq.VisitorActivitiesInfoFragment
import com.zoho.salesiq.VisitorHistoryInfoFragment
import com.zoho.salesiq.customview.DrawMeterView
import com.zoho.salesiq.customview.FontTextView
import com.zoho.salesiq.customview.NeedleView
import com.zoho.wms.common.HttpDataWraper

/**
 * A single Runnable whose behaviour is chosen by kind. Each branch casts first, second and third
 * to the types it expects, so a constructor call that fills the slots with the wrong types only
 * fails, with ClassCastException, when run executes.
 */
class TaskRunnable6 : Runnable {
    val kind: Int
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    /**
     * This form fixes kind 2 but leaves every slot null, so first, second and third must be
     * assigned before run.
     */
    constructor() {
        kind = 2
    }

    /**
     * kind comes from the Int parameter named context. The other three arguments are stored in
     * order into first, second and third.
     */
    constructor(pendingResult: Any?, context: Int, intent: Any?, extra: Any?) {
        kind = context
        first = pendingResult
        second = intent
        third = extra
    }

    /**
     * The first argument is stored in third, not first. The result flag is not stored.
     */
    constructor(intent: Any?, callable: Any?, executor: Any?, context: Int, result: Boolean) {
        kind = context
        first = callable
        second = executor
        third = intent
    }

    /**
     * This form is always kind 3, so run passes resource and callback to processor.startWork.
     */
    constructor(processor: Processor, resource: Request3?, callback: ResourceHolder3?) {
        kind = 3
        first = processor
        second = resource
        third = callback
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 expects first to be an Intent, second a Context and third a
                // PendingResult, whatever the constructor parameters are called.
                val pendingResult = third as BroadcastReceiver.PendingResult
                val context = second as Context
                val intent = first as Intent
                try {
                    // Each flag defaults to false, so a key missing from the intent disables that
                    // proxy receiver.
                    val isEnabled1 = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
                    val isEnabled2 = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false)
                    val isEnabled3 = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                    val isEnabled4 = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)
                    val message = ("Updating proxies: " + "(BatteryNotLowProxy (" + isEnabled1 + ")" + ", " +
                            "BatteryChargingProxy (" + isEnabled2 + ")" + ", " +
                            "StorageNotLowProxy (" + isEnabled3 + ")" + ", " +
                            "NetworkStateProxy (" + isEnabled4 + "), ")
                    val logger: AppLogger2 = AppLogger2.get()
                    logger.debug(ConstraintProxyUpdateReceiver.TAG, message)
                    // All four proxy components are written on every run, each set to match its
                    // own flag.
                    ComponentEnabler.setComponentEnabled(context, BatteryNotLowProxy::class.java, isEnabled1)
                    ComponentEnabler.setComponentEnabled(context, BatteryChargingProxy::class.java, isEnabled2)
                    ComponentEnabler.setComponentEnabled(context, StorageNotLowProxy::class.java, isEnabled3)
                    ComponentEnabler.setComponentEnabled(context, NetworkStateProxy::class.java, isEnabled4)
                } finally {
                    // Because this sits in finally, the async broadcast is finished even if
                    // logging or a component update throws.
                    pendingResult.finish()
                }
            }
            1 -> {
                val backoffCriteria = third as PagerScrollingIndicator
                // dotCount is set before attaching, so attachToPager sees -1 rather than the
                // previous count.
                backoffCriteria.dotCount = -1
                backoffCriteria.attachToPager(first, second as Callback3)
            }
            2 -> {
                val source = second as ResultListenerWrapper
                var result: Any? = null
                // Any exception from the callable is swallowed and result stays null. The listener
                // is still posted to the Handler's thread, receiving null.
                try {
                    result = (first as StatusUpdateCallable).call()
                } catch (ignored: Exception) {
                }

                (third as Handler).post(TaskRunnable3(28, source, result))
            }
            3 -> {
                (first as Processor).startWork(second as Request3?, third as ResourceHolder3?)
            }
            4 -> {
                val metadataList = third as VisitorActivitiesInfoFragment
                val rootView = second as View
                // A null json, or a decoded list that is empty, hides the tophide section.
                // Otherwise each entry appends one row followed by its divider.
                val json = first as String?
                if (json != null) {
                    val dataWrapper = HttpDataWraper.getObject(json) as ArrayList<*>
                    if (!dataWrapper.isEmpty()) {
                        val linearLayout = rootView.findViewById<LinearLayout>(R.id.toppageslayout)
                        linearLayout.orientation = LinearLayout.VERTICAL
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        for (onclickwrapper in dataWrapper) {
                            if (!dataWrapper.isEmpty()) {
                                // Each entry must be a list holding the label String at index 0
                                // and the count String at index 1. A shorter list throws.
                                val getObject = onclickwrapper as ArrayList<*>
                                val listItem = getObject[0]
                                val stringValue = getObject[0] as String
                                val countValue = getObject[1] as String
                                val summaryTxt = FontTextView(metadataList.context)
                                val counTxt = FontTextView(metadataList.context)
                                val relativeLayout = RelativeLayout(metadataList.context)
                                relativeLayout.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                                val summaryData = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                                summaryData.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                                // The label is pinned left and the count right, each with a 16dp
                                // side margin and a 12dp top margin.
                                summaryData.setMargins(AppUtils.dpToPixelsInt(16.0), AppUtils.dpToPixelsInt(12.0), 0, 0)
                                val countData = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                                countData.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                                countData.setMargins(AppUtils.dpToPixelsInt(16.0), AppUtils.dpToPixelsInt(12.0), AppUtils.dpToPixelsInt(16.0), 0)

                                val divMainLayout = RelativeLayout(metadataList.context)
                                // The divider is 1dp high and placed 12dp below the row. Padding
                                // insets it 16dp on both sides, and its colour comes from the
                                // toolbar_separator theme attribute.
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
                                val maxWidth =  (AppUtils.getContentWidthFor(metadataList.requireContext())/ AppUtils.dpToPixelsFloat(.46f)).toInt()
                                summaryTxt.maxWidth = maxWidth

                                // Web URLs in the label become clickable links.
                                Linkify.addLinks(summaryTxt, Linkify.WEB_URLS)

                                relativeLayout.addView(summaryTxt)
                                relativeLayout.addView(counTxt)
                                // The row is added before its divider, so every row is followed by
                                // a separator line.
                                linearLayout.addView(relativeLayout)
                                linearLayout.addView(divMainLayout)
                            }
                        }
                    } else {
                        rootView.findViewById<LinearLayout>(R.id.tophide).visibility = View.GONE
                    }
                } else {
                    rootView.findViewById<LinearLayout>(R.id.tophide).visibility = View.GONE
                }
            }
            5 -> {
                val historyFragment = first as VisitorHistoryInfoFragment
                // A detached fragment is skipped, because requireContext would throw.
                if (historyFragment.context != null) {
                    val meter = second as DrawMeterView
                    val parentLayout = third as RelativeLayout
                    val array = IntArray(2)
                    // The meter's on-screen y coordinate, array[1], is handed to NeedleView.
                    meter.getLocationOnScreen(array)
                    val needle = NeedleView(historyFragment.requireContext(), array[1])
                    val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    // The negative margins shift the needle 134dp up and 5dp left within
                    // parentLayout.
                    params.topMargin = historyFragment.dpToPx(-134)
                    params.leftMargin = historyFragment.dpToPx(-5)
                    needle.layoutParams = params
                    needle.tag = historyFragment.opportunity
                    // needleRotate keeps a second needle from being added. The needle is added
                    // only once, and only when opportunity is non-null.
                    if (!historyFragment.needleRotate && historyFragment.opportunity != null) {
                        parentLayout.addView(needle)
                        parentLayout.requestLayout()
                        historyFragment.needleRotate = true
                    }
                }
            }
            6 -> {
                // The checks run in lifecycle order and each threshold includes the lower ones.
                // For example, state 3 yields onCreate, then onStart, then onResume.
                val delegate = first as LifecycleDelegate
                val delegateState = third as LifecycleState2
                // replay the lifecycle steps already reached by the host
                if (delegateState.state > 0) {
                    // onCreate receives null when savedState is null. second is the key of the
                    // bundle it reads.
                    val saved = delegateState.savedState
                    delegate.onCreate(saved?.getBundle(second as String?))
                }
                if (delegateState.state >= 2) {
                    delegate.onStart()
                }
                if (delegateState.state >= 3) {
                    delegate.onResume()
                }
                if (delegateState.state >= 4) {
                    delegate.onStop()
                }
            }
            else -> {
                // This uses the same thresholds and call order as kind 6, read from zzd's b and c.
                val delegate = first as LifecycleDelegate
                val delegateState = third as com.google.android.gms.common.api.internal.zzd
                if (delegateState.b > 0) {
                    val saved = delegateState.c
                    delegate.onCreate(saved?.getBundle(second as String?))
                }
                if (delegateState.b >= 2) {
                    delegate.onStart()
                }
                if (delegateState.b >= 3) {
                    delegate.onResume()
                }
                if (delegateState.b >= 4) {
                    delegate.onStop()
                }
            }
        }
    }
}
