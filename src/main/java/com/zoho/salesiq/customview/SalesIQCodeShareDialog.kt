/*
 * Shows a bottom-anchored dialog with the website embed script for a given widget code. The user
 * can copy the script with a long press or share it as email-style text through a system chooser.
 * The view binding is inflated at construction and released when a cancel listener is set, so
 * showDialog has to run before that. Until then, back presses finish the hosting activity.
 * showDialog fills the views, wires both actions, sets the window height and gravity, and shows
 * the dialog.
 */
package com.zoho.salesiq.customview

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.databinding.ItemWelcomescreenBinding
import unnamed.AppUtils
import unnamed.MdmHeaders
import unnamed.findActivity

class SalesIQCodeShareDialog(context: Context, themeResId: Int) :
    ComponentDialog(context, themeResId) {

    private var _binding: ItemWelcomescreenBinding? =
        ItemWelcomescreenBinding.inflate(layoutInflater)

    /**
     * Read once at construction from the binding inflated just above, so this reference stays
     * usable after _binding is cleared.
     */
    var buttonSkip: FontTextView = binding.skipbutton

    /**
     * Read once at construction; both templates below embed this domain when they are initialised.
     */
    private val baseDomain: String = MdmHeaders.getBaseDomain()

    /**
     * Placeholders %1 to %4 and %6 take the message paragraphs, and %5 takes the widget code. The
     * script tag is written as &lt; and &gt; so that it survives the HTML-to-text conversion as
     * visible code.
     */
    private var emailContent: String =
        "<body class=\\\"ze_body\\\" style=\\\"line-height: 18px; margin-left: 12px;\\\">%1\$s<br><br>%2\$s<br><br>%3\$s<br><br>%4\$s<br><br> <blockquote style=\\\"white-space:pre-wrap;word-wrap:break-word;background-color:#F5F5F5; border:1px solid #CCC; margin:0 10px; padding:7px;\\\">&lt;script type=\"text/javascript\"&gt;\n        var \$zoho=\$zoho || {};\$zoho.salesiq = \$zoho.salesiq || {widgetcode:\"%5\$s\", values:{},ready:function(){}};var d=document;s=d.createElement(\"script\");s.type=\"text/javascript\";s.id=\"zsiqscript\";s.defer=true;s.src=\"https://salesiq.${baseDomain}/widget\";t=d.getElementsByTagName(\"script\")[0];t.parentNode.insertBefore(s,t);d.write(\"&lt;div id='zsiqwidget'&gt;&lt;/div&gt;\");\n        &lt;/script&gt;</blockquote>  <br><br>%6\$s</body>"
    /**
     * Only %1 takes the widget code here, and the tags are literal because the script view shows
     * this text unchanged.
     */
    private var script: String =
        "<script type=\"text/javascript\">var \$zoho=\$zoho || {};\$zoho.salesiq = \$zoho.salesiq || {widgetcode:\"%1\$s\", values:{},ready:function(){}};var d=document;s=d.createElement(\"script\");s.type=\"text/javascript\";s.id=\"zsiqscript\";s.defer=true;s.src=\"https://salesiq.${baseDomain}/widget\";t=d.getElementsByTagName(\"script\")[0];t.parentNode.insertBefore(s,t);d.write(\"<div id='zsiqwidget'></div>\");</script>"

    /**
     * Throws a NullPointerException once setOnCancelListener has cleared _binding.
     */
    private val binding get() = _binding!!

    // Pressing back finishes the hosting activity
    private val finishHostOnBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            context.findActivity()?.finish()
        }
    }

    init {
        onBackPressedDispatcher.addCallback(finishHostOnBack)
    }

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        super.setOnCancelListener(listener)
        // Setting any cancel listener, even null, stops back presses from finishing the host and
        // releases the binding, so a later showDialog call would throw.
        finishHostOnBack.isEnabled = false
        _binding = null
    }

    fun setSkipButtonOnClickListener(listener: View.OnClickListener) {
        buttonSkip.setOnClickListener(listener)
    }

    fun showDialog(widgetCode: String) {
        // Copies the binding into a local, so the listeners below keep their own reference even if
        // _binding is cleared later.
        val binding = binding
        binding.scriptView.background = AppUtils.createGradientDrawable(
            0,
            AppUtils.resolveThemeColor(binding.scriptView.context, R.attr.winter_grey),
            5f, 0, 0
        )
        // Caps the script view at 80% of the content width: a content width of 1000 gives 1000 *
        // 80 / 100 = 800.
        binding.scriptView.maxWidth =
            AppUtils.getContentWidthFor(context) * 80 / 100
        // A widget code of "abc" gives a script containing widgetcode:"abc".
        binding.scriptView.text = String.format(script, widgetCode)
        binding.scriptView.setOnLongClickListener(View.OnLongClickListener {
            // Copies the text currently shown in the view, which is the formatted script from the
            // line above.
            AppUtils.copyToClipboard(binding.scriptView.text.toString())
            true
        })
        binding.sendbutton.setOnClickListener {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/html"
            share.putExtra(
                Intent.EXTRA_SUBJECT,
                context.getString(R.string.sh_msg_add_code_email_subject)
            )
            // Lets the chooser start even when the dialog's context is not an activity.
            share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Fills the placeholders in order: the four paragraphs go to %1 to %4, the widget code
            // to %5 and the closing paragraph to %6.
            var emailtext = String.format(
                emailContent,
                context.getString(R.string.sh_msg_add_code_email_p1),
                context.getString(R.string.sh_msg_add_code_email_p2),
                context.getString(R.string.sh_msg_add_code_email_p3),
                context.getString(R.string.sh_msg_add_code_email_p4),
                widgetCode,
                context.getString(R.string.sh_msg_add_code_email_p5)
            )

            // Flattens the HTML into plain text for EXTRA_TEXT. The br tags become line breaks,
            // and &lt;script&gt; becomes a literal script tag.
            emailtext =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                    emailtext,
                    Html.FROM_HTML_MODE_COMPACT
                ) else Html.fromHtml(emailtext)).toString()
            share.putExtra(
                Intent.EXTRA_TEXT, emailtext
            )
            // Passing a null title leaves the chooser with the system's default title.
            context.startActivity(Intent.createChooser(share, null))
        }
        setContentView(binding.root)
        val window = window
        if (window != null) {
            val params = window.attributes
            if (params != null) {
                val windowManager =
                    SalesIQApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = windowManager.defaultDisplay
                val realSize = Point()
                display.getRealSize(realSize)
                // Uses the full physical display height minus the status bar, for example 2400 -
                // 80 = 2320 pixels.
                params.height = realSize.y - AppUtils.getStatusBarHeight()
            }
        }
        val dialogWindow = window
        if (dialogWindow != null) {
            val windowAttributes = dialogWindow.attributes
            if (windowAttributes != null) {
                // Anchors the dialog to the bottom of the screen, so the reduced height leaves the
                // status bar area uncovered.
                windowAttributes.gravity = Gravity.BOTTOM
            }
        }
        // Shows the dialog only after the content and window attributes above have been set.
        show()
    }
}
