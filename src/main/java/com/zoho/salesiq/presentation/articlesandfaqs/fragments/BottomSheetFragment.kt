/*
 * Shows a single bottom-sheet dialog whose body is one of three views, an article, an FAQ or a
 * conversation's thread summaries, chosen by the tag passed when it is shown. The show methods
 * store an id before calling show. On view creation the tag picks which view model to load from
 * and which observable state becomes the sheet content, and a Compose view renders that state: a
 * spinner while it is null, otherwise the matching screen. On start the sheet is resized and a
 * state callback tracks expansion, which animates the top corner radius. Header actions either
 * send a message or return a result through a result helper, then dismiss the sheet.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.customview.snackBarView
import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.conversations.entities.ConversationThread
import com.zoho.salesiq.domain.conversations.entities.SummaryState
import com.zoho.salesiq.domain.faqs.entities.Faq
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations
import com.zoho.salesiq.presentation.articlesandfaqs.viewmodel.ArticlesAndFaqsViewModel
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationSummaryViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import unnamed.AppUtils
import com.zoho.salesiq.util.SalesIQUtil
import unnamed.ConversationSummaryContent
import com.zoho.salesiq.presentation.common.composables.getRobotoFontFamily
import com.zoho.salesiq.util.ImageUtil
import unnamed.ResultUtils
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import com.zoho.salesiq.util.AppearancesUtil

/**
 * Dialog fragment with one layout per tag value; callers should use the show method that matches
 * the tag they pass, because the tag alone selects both the data request and the composable.
 */
@AndroidEntryPoint
class BottomSheetFragment: Hilt_BottomSheetFragment() {
    /**
     * Scoped to the host activity, so the conversation and chat ids and the loaded article or FAQ
     * are read from the same instance the activity uses.
     */
    private val articlesAndFaqsViewModel: ArticlesAndFaqsViewModel by activityViewModels { defaultViewModelProviderFactory }

    /**
     * Scoped to this fragment. It survives configuration changes, so it keeps the conversation id,
     * the status code and the text-to-speech instances when the fragment's own fields are
     * recreated as null.
     */
    private val conversationSummaryViewModel: ConversationSummaryViewModel by viewModels()

    @Inject
    lateinit var gson: Gson

    /**
     * The three ids are set by the show methods before show() is called and are read in
     * onCreateView; a null id means nothing is requested for that tag.
     */
    private var faqId : Long? = null
    private var articleId : Long? = null
    private var conversationId: Long? = null
    private var chatId: String? = null

    /**
     * Copy of the fragment tag taken in onCreateView. Every later branch on content type compares
     * it with the constants in Tag.
     */
    private var bottomSheetTag: String? = null

    /**
     * Stylesheet text read from preferences for articles only; when null or empty no style block
     * is added to the HTML.
     */
    private var articleCss : String? = null
    private lateinit var behavior : BottomSheetBehavior<View>
    /**
     * Compose state, so writing it from the bottom-sheet callback recomposes the views and
     * animates their corner radius between 16 dp and 0 dp.
     */
    private val isExpanded = mutableStateOf(false)
    private var composeView: ComposeView? = null
    /**
     * Holds whichever view-model state onCreateView picked: an Article, a Faq or a list of
     * ConversationThread. The composables cast its value according to the tag, and a null value
     * means the content is still loading.
     */
    private lateinit var sheetContent : State<*>
    /**
     * Passed by showConversationSummary and copied into the summary view model only when that
     * model has none yet.
     */
    private var conversationStatusCode: Int? = null
    /**
     * True when the stored font type equals 1; only the FAQ question text reads it, to choose
     * between the Roboto family and the default font.
     */
    private var useAppFont = false


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * When a dialog already exists, its bottom-sheet container is made full height with a 430 px
     * peek height and that dialog is reused; otherwise the default dialog is built. onStart later
     * overrides the peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = dialog
        if (dialog != null) {
            // design_bottom_sheet is the container id that the Material bottom-sheet dialog puts
            // around the fragment's view.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.peekHeight = 430
            view?.requestLayout()
            return dialog
        }

        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Builds the content in four steps: resolve the ids, start loading the data for the tag, pick
     * the state to observe, then return a Compose view that draws it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        bottomSheetTag = tag

        // Article and FAQ sheets need the conversation and chat ids only for sharing, and they
        // take them from the activity's view model rather than from the show call.
        if(bottomSheetTag == Tag.Article || bottomSheetTag == Tag.Faq) {
            conversationId = articlesAndFaqsViewModel.conversationId.value
            chatId = articlesAndFaqsViewModel.chatId.value
        } else {
            // Seeds the fragment-scoped view model only once. After a recreation the fields here
            // are null again, so the model's values are kept and then copied back below.
            if(conversationSummaryViewModel.conversationId == null && conversationId != null) {
                conversationSummaryViewModel.conversationId = conversationId
            }

            if(conversationSummaryViewModel.conversationStatusCode == null && conversationStatusCode != null) {
                conversationSummaryViewModel.conversationStatusCode = conversationStatusCode
            }

            // From here on the fields mirror the view model, so the summary callbacks read the
            // same conversation id that was loaded.
            conversationId = conversationSummaryViewModel.conversationId
            conversationStatusCode = conversationSummaryViewModel.conversationStatusCode
        }

        when(bottomSheetTag) {
            Tag.Article -> {
                // With no article id nothing is requested, and the sheet stays on the loading
                // spinner.
                articleId?.let { id ->
                    articlesAndFaqsViewModel.getArticle(id)
                }

                // Read on every article open; the style is applied when the HTML is built in
                // ArticleBottomSheetView.
                articleCss = SalesIQApplication.getArticlesAndFaqsPreferences().getString("articles_css", null)
            }
            Tag.Faq -> {
                faqId?.let { id ->
                    articlesAndFaqsViewModel.getFaq(id)
                }
            }
            Tag.ConversationSummary -> {
                // Both calls run for each summary open: the first presumably loads the stored
                // threads and the second refreshes them, and both take the same conversation id.
                conversationId?.let { id ->
                    conversationSummaryViewModel.getConversationThreads(id)
                    conversationSummaryViewModel.syncConversationThreads(id)
                }
            }
        }

        // Any tag other than article or FAQ falls back to the conversation threads, so an unknown
        // tag still gets a list-shaped state.
        sheetContent = when (bottomSheetTag) {
            Tag.Article-> {
                articlesAndFaqsViewModel.article
            }
            Tag.Faq -> {
                articlesAndFaqsViewModel.faq
            }
            else -> {
                conversationSummaryViewModel.conversationThreads
            }
        }

        // Font type 1 is the same test that the theme below receives as its third argument.
        useAppFont = AppearancesUtil.getFontType() == 1

        // When offline, a snackbar is attached to the dialog window's decor view so it shows above
        // the sheet; loading still starts either way.
        if(!SalesIQUtil.isNetworkAvailable()) {
            val context = requireContext()
            val networkSnackBarMessage = context.getString(R.string.no_internet_banner_title)
            val snackBarView = context.snackBarView(networkSnackBarMessage)
            AppUtils.showComposeSnackbar(context, dialog!!.window!!.decorView, snackBarView)
        }

        // The view is recreated on every onCreateView; the theme color, dark mode (theme mode 1)
        // and app-font flag are read once when the content is first set.
        val view = ComposeView(inflater.context)
        view.setContent {
            SalesIQTheme(
                AppearancesUtil.getThemeColorPref(),
                AppearancesUtil.getThemeMode() == 1,
                AppearancesUtil.getFontType() == 1
            ) {
                InvokeSheetContent()
            }
        }
        composeView = view
        return view
    }

    /**
     * Stops any summary being read aloud and clears the shared expanded flag before the dialog
     * goes away; every close path ends here through dismiss().
     */
    override fun onDismiss(dialog: DialogInterface) {
        conversationSummaryViewModel.stopSpeech()

        articlesAndFaqsViewModel.setIsBottomSheetExpanded(false)

        super.onDismiss(dialog)
    }

    /**
     * Runs after the dialog exists, so the bottom-sheet container can be sized, given a
     * transparent background and bound to a behavior here. InvokeSheetContent relies on that
     * behavior field.
     */
    override fun onStart() {
        super.onStart()

        val d = dialog
        if (d != null) {
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
            // Full height lets the sheet expand to the whole screen instead of wrapping its
            // content.
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            // Width is capped only on tablets at least 640 dp wide. If dpToPixelsInt(640.0) gives
            // 1280 and dpToPixelsInt(112.0) gives 224, a 1400 px screen gets 1400 - 224 = 1176 px,
            // while a 1600 px screen gets 1376, which is capped to 1280.
            val width = AppUtils.getScreenWidth()
            val maxWidth = AppUtils.dpToPixelsInt(640.0)

            val params = bottomSheet.layoutParams
            params.width = if(width >= maxWidth && AppUtils.isTablet()) {
                val adjustedWidth = width - AppUtils.dpToPixelsInt(112.0)

                if(adjustedWidth >= maxWidth) maxWidth
                else adjustedWidth
            } else { ViewGroup.LayoutParams.MATCH_PARENT }

            // A transparent container lets the rounded top corners clipped in Compose show the dim
            // background behind them instead of a square backdrop.
            val colorDrawable = ColorDrawable()
            colorDrawable.color = Color.TRANSPARENT
            bottomSheet.background = colorDrawable

            // cancelDragAndDrop exists only from API 24 (N), so the call is skipped on older
            // devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bottomSheet.cancelDragAndDrop()
            }

            // This assignment initializes the lateinit behavior that the composables and
            // expandBottomSheet use.
            behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.let {
                it.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Any state other than fully expanded, including dragging or settling,
                        // counts as not expanded, which restores the rounded corners.
                        isExpanded.value = newState == BottomSheetBehavior.STATE_EXPANDED
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {

                    }
                })

                val dm = resources.displayMetrics
                // Peek height is 0.50588 of the display height; a 2000 px tall display gives
                // 1011.76, which toInt() truncates to 1011 px.
                val peekHeight = (dm.heightPixels * 0.50588)

                it.peekHeight = peekHeight.toInt()
                view?.requestLayout()
            }
        }
    }

    /**
     * The id must be set before show(), because the fragment reads it in onCreateView; the tag
     * should be Tag.Article.
     */
    fun showArticle(manager: FragmentManager, tag: String, id: Long) {
        this.articleId = id
        super.show(manager, tag)
    }

    /**
     * The conversation id and status code travel through the fields into the summary view model;
     * the tag should be Tag.ConversationSummary.
     */
    fun showConversationSummary(conversationId: Long, conversationStatusCode: Int?, manager: FragmentManager, tag: String) {
        this.conversationId = conversationId
        this.conversationStatusCode = conversationStatusCode
        super.show(manager, tag)
    }

    /**
     * Same contract as showArticle, for an FAQ id and Tag.Faq.
     */
    fun showFaq(manager: FragmentManager, tag: String, id: Long) {
        this.faqId = id
        super.show(manager, tag)
    }

    /**
     * Formats an epoch-millisecond time in the device time zone as the day of month, a space, the
     * month name from string resources and, when isFullYearNeeded is true, a space and the year.
     */
    @SuppressLint("UseKtx")
    private fun getDate(epochTime: Long, isFullYearNeeded: Boolean, context: Context): String {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = epochTime

        // The Calendar month constants run from JANUARY (0) to DECEMBER (11), so the else branch
        // covers December.
        val month: String? = when(calendar.get(Calendar.MONTH)) {
            Calendar.JANUARY -> context.resources?.getString(R.string.january)
            Calendar.FEBRUARY -> context.resources?.getString(R.string.february)
            Calendar.MARCH -> context.resources?.getString(R.string.march)
            Calendar.APRIL -> context.resources?.getString(R.string.april)
            Calendar.MAY -> context.resources?.getString(R.string.may)
            Calendar.JUNE -> context.resources?.getString(R.string.june)
            Calendar.JULY -> context.resources?.getString(R.string.july)
            Calendar.AUGUST -> context.resources?.getString(R.string.august)
            Calendar.SEPTEMBER -> context.resources?.getString(R.string.september)
            Calendar.OCTOBER -> context.resources?.getString(R.string.october)
            Calendar.NOVEMBER -> context.resources?.getString(R.string.november)
            else -> context.resources?.getString(R.string.december)
        }

        // The month is a nullable String, so if resources were missing the literal text "null"
        // would appear in its place.
        val date = if(isFullYearNeeded) {
            "${calendar.get(Calendar.DAY_OF_MONTH)} $month ${calendar.get(Calendar.YEAR)}"
        } else {
            "${calendar.get(Calendar.DAY_OF_MONTH)} $month"
        }

        return date
    }

    /**
     * Produces an "updated at" text with the elapsed time when the moment falls on today's
     * calendar date, and an "updated on" text with a date otherwise; the year is added only when
     * it differs from the current year.
     */
    @SuppressLint("UseKtx")
    private fun getTime(epochTime: Long, context: Context): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = epochTime

        val current = Calendar.getInstance()

        // Today is decided by matching the year, month and day fields, not by a 24-hour window.
        if(cal.get(Calendar.YEAR) == current.get(Calendar.YEAR) && cal.get(
                Calendar.MONTH) == current.get(Calendar.MONTH) && cal.get(
                Calendar.DAY_OF_MONTH) == current.get(Calendar.DAY_OF_MONTH)) {

            // Time elapsed since the given moment today
            val hours = cal.get(Calendar.HOUR_OF_DAY)
            val minutes = cal.get(Calendar.MINUTE)
            val seconds = cal.get(Calendar.SECOND)
            // Subtracting the moment's hour, minute and second from the current time leaves the
            // elapsed time in the current calendar's fields. For example, at 15:30:00 with a
            // moment of 13:10:20 the fields become 2, 19 and 40.
            current.also {
                it.add(Calendar.HOUR_OF_DAY, -hours)
                it.add(Calendar.MINUTE, -minutes)
                it.add(Calendar.SECOND, -seconds)
            }

            // With zero hours and zero minutes only seconds are shown: a moment of 15:29:50 at
            // 15:30:00 gives 10 seconds. An exact match gives an empty string, so no label text
            // appears.
            if(current.get(Calendar.HOUR_OF_DAY) == 0 && current.get(Calendar.MINUTE) == 0) {
                if(current.get(Calendar.SECOND) != 0) {
                    val elapsedSeconds = current.get(Calendar.SECOND)
                    return String.format(
                        context.getString(R.string.zsiq_article_updated_at),
                        "$elapsedSeconds" + if(elapsedSeconds <= 1) context.getString(R.string.second) else context.getString(R.string.seconds)
                    )
                } else {
                    // An empty return means the caller shows an empty line rather than a zero
                    // count.
                    return ""
                }
            }

            // When hours or minutes are non-zero, the seconds are dropped; the example above
            // becomes 2 hours followed by 19 minutes.
            var time = ""

            if(current.get(Calendar.HOUR_OF_DAY) != 0) {
                val elapsedHours = current.get(Calendar.HOUR_OF_DAY)
                // The number and the unit string are joined with no separator added here, and a
                // count of 0 or 1 takes the singular resource.
                time = "$elapsedHours" + if(elapsedHours <= 1) context.getString(R.string.hour) else context.getString(R.string.hours)
            }

            if(current.get(Calendar.MINUTE) != 0) {
                val elapsedMinutes = current.get(Calendar.MINUTE)
                time = time + "$elapsedMinutes" + if(elapsedMinutes <= 1) context.getString(R.string.minute) else context.getString(R.string.minutes)
            }

            return String.format(context.getString(R.string.zsiq_article_updated_at), time)
        }

        // Same year but a different day uses the short date without the year.
        if(cal.get(Calendar.YEAR) == current.get(Calendar.YEAR)) {
            return String.format(context.getString(R.string.zsiq_article_updated_on), getDate(epochTime, false, context))
        }

        return String.format(context.getString(R.string.zsiq_article_updated_on), getDate(epochTime, true, context))
    }

    /**
     * Loading state and content switch on whether the selected state holds a value yet, and the
     * sheet can only be dragged once there is content.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun InvokeSheetContent() {
        // Reading the state's value here subscribes this composable, so it recomposes when loading
        // finishes.
        if (sheetContent.value == null) {
            val configuration = LocalConfiguration.current
            // Dragging is disabled while loading so the sheet stays at its peek height around the
            // spinner.
            behavior.isDraggable = false
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(behavior.peekHeight.dp)
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .background(MaterialTheme.salesIQColors.surface.primary),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The spinner sits a quarter of the screen height (in dp) down from the top of the
                // sheet.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(40.dp)
                        .padding(top = (configuration.screenHeightDp / 4).dp),
                    color = MaterialTheme.salesIQColors.themeColor,
                    strokeWidth = 2.dp
                )
            }
        } else {
            // Each tag selects one composable; the summary state is cast to a thread list because
            // onCreateView assigned it from conversationThreads for that tag.
            behavior.isDraggable = true
            when(bottomSheetTag) {
                Tag.Faq -> {
                    FaqBottomSheetView()
                }
                Tag.Article -> {
                    ArticleBottomSheetView()
                }
                Tag.ConversationSummary -> {
                    // The thread view receives the summary and speech callbacks as lambdas, so it
                    // depends only on those functions and not on this fragment.
                    ConversationThreadView(
                        conversationSummaryViewModel.summaryGenerateMode,
                        sheetContent as State<List<ConversationThread>?>,
                        { threadId, operationId, isShown -> syncThreadSummary(threadId, operationId, isShown) },
                        { tts, id -> cacheTextToSpeechInstance(tts, id) }
                    )
                }
            }
        }
    }

    /**
     * Article screen: a header with close and share actions, an author row, a divider, then the
     * article HTML in a WebView. It casts the sheet content to Article, which holds only for the
     * article tag.
     */
    @Composable
    fun ArticleBottomSheetView() {
        val article = sheetContent.value as Article
        val context = LocalContext.current

        // The optional stylesheet from preferences is inlined ahead of the article markup.
        val innerStyle = if(!articleCss.isNullOrEmpty()) {
            "<style> $articleCss </style> "
        } else ""

        val html = remember {
            mutableStateOf("")
        }

        // The HTML is rebuilt on each recomposition when content is non-empty; an article with
        // null or empty content leaves the WebView loading an empty string.
        article.content?.takeIf { it.isNotEmpty() }?.let {
            html.value =
                "<meta name=\"viewport\" content=\"initial-scale=1.0\"/> $innerStyle" + " <div class=\"zsiq-prev\"><div class=\"zsiq-prev-content\"> ${article.content} </div></div>"

        }

        // Animates between rounded and square top corners as the bottom-sheet callback flips
        // isExpanded.
        val cornerRadius by animateDpAsState(if (isExpanded.value) 0.dp else 16.dp, label = "")

        val colors = MaterialTheme.salesIQColors

        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .background(colors.surface.primary)
                    .background(colors.surfaces.surfaceElevated.copy(alpha = 0.08f)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Closing resets the expanded flag and dismisses, which triggers onDismiss.
                IconButton(onClick = { collapseAndDismissArticle() }) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }

                SalesIQText(
                    text = stringResource(R.string.article),
                    modifier = Modifier
                        .weight(2f)
                        .padding(start = 4.dp),
                    color = colors.text.primary,
                    typeScale = TypeScale(Typography.Style.TITLE, Typography.DisplayStyle.LARGE)
                )

                // The Share action builds and sends a transcript message for this article; see
                // sendArticleAsMessage.
                Box(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .height(40.dp)
                        .width(61.dp)
                        .clip(RoundedCornerShape(30))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(color = colors.themeColor),
                            onClick = { sendArticleAsMessage(article) }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    SalesIQText(
                        text = stringResource(R.string.action_share),
                        color = colors.themeColor,
                        typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE)
                    )
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.surface.primary)
            ) {
                Row(
                    modifier = Modifier.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val iconTint = colors.text.tertiary
                    // A null URL from the image helper, for example when the creator or its id is
                    // null, falls back to the tinted default avatar.
                    val operatorImageUrl = ImageUtil.getOperatorImageUrl(article.creator?.id)
                    if (operatorImageUrl == null) {
                        Image(
                            painter = painterResource(R.drawable.ic_operator_avatar),
                            contentDescription = "Profile picture",
                            modifier = Modifier
                                .size(40.dp)
                                .clip(CircleShape),
                            colorFilter = ColorFilter.tint(iconTint)
                        )
                    } else {
                        // Hardware bitmaps are disabled for this request, and the default avatar
                        // is shown while the image loads.
                        val request = ImageRequest.Builder(context)
                            .data(operatorImageUrl)
                            .crossfade(100)
                            .allowHardware(false)
                            .placeholder(R.drawable.ic_operator_avatar)
                            .build()
                        AsyncImage(
                            model = request,
                            contentDescription = "Profile picture",
                            modifier = Modifier
                                .size(40.dp)
                                .clip(CircleShape),
                            placeholder = painterResource(R.drawable.ic_operator_avatar),
                            contentScale = ContentScale.Crop
                        )
                    }

                    Column(
                        modifier = Modifier.padding(start = 12.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        // Name and time lines are each omitted when their value is null.
                        article.creator?.name?.let { name ->
                            SalesIQText(
                                text = name,
                                color = colors.text.primary,
                                typeScale = TypeScale(Typography.Style.TITLE, Typography.DisplayStyle.MEDIUM)
                            )
                        }

                        // The published time is converted to a Long and formatted as a relative or
                        // date label by getTime.
                        article.publishedTime?.let { publishedTime ->
                            SalesIQText(
                                text = getTime(publishedTime.toLong(), context),
                                modifier = Modifier.padding(top = 2.dp),
                                color = colors.text.secondary,
                                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.SMALL)
                            )
                        }
                    }
                }

                Divider(
                    color = colors.surfaces.separator,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp)
                )

                // The ConstraintLayout is only used by the AndroidView factory, which runs once;
                // later recompositions keep the view already created.
                val longTextContainer = ConstraintLayout(context)
                // The update block reads html.value inside loadArticleHtml, so a change in the
                // HTML state re-runs it and reloads the WebView.
                AndroidView(
                    factory = { matchParentLayout(longTextContainer, it) },
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxSize(),
                    update = { loadArticleHtml(html, it) }
                )
            }
        }
    }

    /**
     * FAQ screen: a header with close and insert actions, an author row, a divider, then a
     * scrolling question and answer; it casts the sheet content to Faq.
     */
    @Composable
    fun FaqBottomSheetView() {
        val faq = sheetContent.value as Faq
        val context = LocalContext.current

        val cornerRadius by animateDpAsState(if (isExpanded.value) 0.dp else 16.dp, label = "")

        val colors = MaterialTheme.salesIQColors

        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .background(colors.surface.primary)
                    .background(colors.surfaces.surfaceElevated.copy(alpha = 0.08f)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Closes without returning any result to the caller.
                IconButton(onClick = { hideFaqSheet() }) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }

                SalesIQText(
                    text = stringResource(R.string.faq),
                    modifier = Modifier
                        .weight(2f)
                        .padding(start = 4.dp),
                    color = colors.text.primary,
                    typeScale = TypeScale(Typography.Style.TITLE, Typography.DisplayStyle.LARGE)
                )

                // The Insert action returns the answer to the caller through the fragment result;
                // see sendFaqAnswer.
                Box(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .height(40.dp)
                        .width(61.dp)
                        .clip(RoundedCornerShape(30))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(color = colors.themeColor),
                            onClick = { sendFaqAnswer(faq) }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    SalesIQText(
                        text = stringResource(R.string.insert),
                        color = colors.themeColor,
                        typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE)
                    )
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.surface.primary)
            ) {
                Row(
                    modifier = Modifier.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The last modifier is preferred over the owner for both the avatar and the
                    // name.
                    val operator = faq.modifier ?: faq.owner
                    // The avatar bitmap is requested at 40 dp in pixels to match the displayed
                    // size; a null id or a null bitmap shows the tinted placeholder.
                    val operatorBitmap = operator?.id?.let { id ->
                        ImageUtil.getOperatorBitmapCircle(id, AppUtils.dpToPixelsInt(40.0), AppUtils.dpToPixelsInt(40.0))
                    }

                    if (operatorBitmap != null) {
                        Image(
                            bitmap = operatorBitmap.asImageBitmap(),
                            contentDescription = "operator image",
                            modifier = Modifier
                                .clip(CircleShape)
                                .size(40.dp)
                        )
                    } else {
                        val iconTint = colors.text.tertiary
                        Image(
                            painter = painterResource(R.drawable.ic_operator_avatar),
                            contentDescription = "operator image",
                            modifier = Modifier.size(40.dp),
                            colorFilter = ColorFilter.tint(iconTint)
                        )
                    }

                    Column(
                        modifier = Modifier.padding(start = 12.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        (faq.modifier ?: faq.owner)?.let { user ->
                            user.displayName?.let { displayName ->
                                SalesIQText(
                                    text = displayName,
                                    color = colors.text.primary,
                                    typeScale = TypeScale(Typography.Style.TITLE, Typography.DisplayStyle.MEDIUM)
                                )
                            }
                        }

                        // toLongOrNull skips the time line when the published time is not a
                        // number, instead of throwing.
                        faq.publishedTime?.toLongOrNull()?.let { publishedTime ->
                            SalesIQText(
                                text = getTime(publishedTime, context),
                                modifier = Modifier
                                    .height(16.dp)
                                    .padding(top = 2.dp),
                                color = colors.text.secondary,
                                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.SMALL)
                            )
                        }
                    }
                }

                Divider(
                    color = colors.surfaces.separator,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp)
                )

                // Only this inner column scrolls, so the header and author row stay fixed.
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {
                    // Uses plain Text, so the font family is chosen here from useAppFont rather
                    // than taken from the theme.
                    Text(
                        text = faq.defaultQuestion ?: "",
                        modifier = Modifier.padding(bottom = 5.dp),
                        color = colors.text.primary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = if (useAppFont) getRobotoFontFamily(context) else FontFamily.Default,
                        lineHeight = 24.sp
                    )

                    SalesIQText(
                        text = faq.answer ?: "",
                        color = colors.text.secondary,
                        typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE)
                    )
                }
            }
        }
    }

    /**
     * Summary screen: a header with a close action above the shared summary content. That content
     * gets the summary and speech callbacks plus a way to fetch cached speech instances and to
     * expand the sheet.
     */
    @Composable
    fun ConversationThreadView(
        mode: PortalConfigurations.Mode?,
        conversationThreads: State<List<ConversationThread>?>,
        syncThreadSummary: (String, Int, Boolean) -> Unit,
        setSpeechInstance: (TextToSpeech, Int) -> Unit
    ) {
        // Same corner animation as the other sheets, driven by isExpanded.
        val cornerRadius by animateDpAsState(if (isExpanded.value) 0.dp else 16.dp, label = "")

        val colors = MaterialTheme.salesIQColors

        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius))
                .background(colors.surface.primary)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .background(colors.surface.primary)
                    .background(colors.surfaces.surfaceElevated.copy(alpha = 0.08f)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = { hideThreadSheet() }) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }

                SalesIQText(
                    text = stringResource(R.string.conversation_thread),
                    modifier = Modifier
                        .weight(2f)
                        .padding(start = 4.dp),
                    color = colors.text.primary,
                    typeScale = TypeScale(Typography.Style.TITLE, Typography.DisplayStyle.LARGE)
                )
            }

            // The last two lambdas let the content reuse an existing TextToSpeech per thread and
            // open the sheet to full height.
            ConversationSummaryContent(
                mode,
                conversationThreads,
                syncThreadSummary,
                setSpeechInstance,
                { id: Int -> getTextToSpeechInstance(id) },
                { expandBottomSheet() }
            )
        }
    }

    /**
     * Only a collapsed sheet is expanded, so a call while hidden or already expanded changes
     * nothing.
     */
    private fun expandBottomSheet() {
        if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * The three close helpers do the same thing: reset the expanded flag, then dismiss.
     */
    private fun hideFaqSheet() {
        isExpanded.value = false
        super.dismiss()
    }

    private fun hideThreadSheet() {
        isExpanded.value = false
        super.dismiss()
    }

    /**
     * dismiss() here leads to onDismiss, which stops speech and clears the activity's expanded
     * flag.
     */
    private fun collapseAndDismissArticle() {
        isExpanded.value = false
        super.dismiss()
    }

    /**
     * Shares the article into the current chat as a text message carrying the title, then reports
     * result code 6 with an empty bundle. The sheet is dismissed even when there is no
     * conversation or chat.
     */
    private fun sendArticleAsMessage(article: Article) {
        // Both ids come from the activity view model in onCreateView; without either, nothing is
        // sent and no result is returned.
        if(conversationId != null && chatId != null) {
            val now = AppUtils.getServerTime()

            // The operation user starts with all fields null and takes the id and the name from
            // the article's modifier only when each is present.
            var user = TranscriptMessage.Message.Meta.OperationUser(null, null, null)
            article.modifier?.id?.let { id ->
                user = user.copy(id = id)
            }

            article.modifier?.name?.let { name ->
                user = user.copy(name = name)
            }

            // A shared article is a resource_share of resource type "article" (as the message
            // mapper reads it); the title travels as the message text.
            val metaData = TranscriptMessage.Message.Meta(
                messageId = null,
                nestedMeta = null,
                operationUser = user,
                resourceType = "article",
                type = "resource_share"
            )

            // id 0 and status Progress mark a local message not yet confirmed. The server time in
            // milliseconds doubles as the client message id, so two shares in the same millisecond
            // would share an id.
            conversationId?.let {
                val message = TranscriptMessage.Message(
                    id = 0,
                    soid = AppUtils.getDefaultSoid(),
                    chatId = chatId,
                    time = now,
                    text = article.title,
                    type = MessageType.Text,
                    sender = TranscriptMessage.Message.Sender(
                        id = AppUtils.getUserWmsId(AppUtils.getLoggedInUserId()),
                        name = AppUtils.getLoggedInDisplayName(),
                    ),
                    clientMessageId = now.toString(),
                    replyTo = null,
                    status = MessageStatus.Progress,
                    meta = metaData
                )

                // The view model receives the conversation id alongside the message to insert and
                // send it.
                articlesAndFaqsViewModel.insertAndSendMessage(message, it)
            }

            // Code 6 is the same code the FAQ insert uses, but here the bundle has no keys.
            ResultUtils.sendResult(
                this@BottomSheetFragment,
                6,
                Bundle()
            )
        }

        super.dismiss()
    }

    /**
     * Returns the FAQ answer under "message" and its id under "id" with result code 6, then closes
     * the sheet; a null answer is stored as a null string.
     */
    private fun sendFaqAnswer(faq: Faq) {
        val bundle = Bundle().apply {
            putString("message", faq.answer)
            putLong("id", faq.id)
        }

        ResultUtils.sendResult(
            this@BottomSheetFragment,
            6,
            bundle
        )

        super.dismiss()
    }

    /**
     * Called by the summary content when a thread's summary is needed or toggled. With at most one
     * thread and no usable data it resyncs the whole conversation; otherwise it asks for that one
     * thread's summary.
     */
    @Suppress("UNCHECKED_CAST")
    private fun syncThreadSummary(threadId: String, operationId: Int, isShown: Boolean) {
        // Returns early while the thread list is still loading.
        val threads = sheetContent.value as List<ConversationThread>? ?: return

        // An empty list, or a single thread whose summary is NoDataAvailable, means the thread
        // list itself is refreshed rather than one summary.
        if (threads.size <= 1) {
            if (threads.isEmpty() || threads[0].summary?.state == SummaryState.NoDataAvailable) {
                conversationSummaryViewModel.syncConversationThreads(
                    this.conversationId!!
                )

                return
            }
        }

        // Threads are matched on their id against the integer operationId; threadId is passed on
        // unchanged.
        val thread = threads.firstOrNull { it.id == operationId }
        val threadSummary = if(thread != null) thread.summary else null
        // The last argument is false only when the found thread's summary is SyncNotCompleted; a
        // missing thread or a null summary gives true. conversationId must be set, which holds
        // because summaries load only when it is non-null.
        conversationSummaryViewModel.syncConversationThreadSummary(
            operationId,
            threadId,
            this.conversationId!!,
            isShown,
            threadSummary?.state != SummaryState.SyncNotCompleted
        )
    }

    /**
     * Keeps the first instance per id; later instances for the same id are ignored and stay with
     * the caller. The map lives in the view model, so instances outlast a recreated view.
     */
    private fun cacheTextToSpeechInstance(tts: TextToSpeech, id: Int) {
        if (!conversationSummaryViewModel.textToSpeechInstances.containsKey(id)) {
            conversationSummaryViewModel.textToSpeechInstances[id] = tts
        }
    }

    /**
     * Returns null when no instance was cached for the id.
     */
    private fun getTextToSpeechInstance(id: Int): TextToSpeech? {
        return conversationSummaryViewModel.textToSpeechInstances[id]
    }

    // Makes the container fill its parent and lets the web content scroll inside the sheet
    private fun matchParentLayout(long_text_container: ConstraintLayout, context: Context): ConstraintLayout {

        // On a freshly built container layoutParams is normally null, so this block changes
        // nothing until the view has params.
        long_text_container.layoutParams?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        long_text_container.isNestedScrollingEnabled = true
        return long_text_container
    }

    /**
     * Reuses the WebView already in the container when there is one, otherwise creates it, and
     * then loads the current HTML into it on every update call.
     */
    private fun loadArticleHtml(html: State<String>, long_text_container: ConstraintLayout) {
        // Only child 0 is checked, and the container holds nothing but the WebView that this
        // method adds.
        val webView = long_text_container.getChildAt(0) as? WebView ?: WebView(long_text_container.context)

        webView.run {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // Attaches all four sides to the parent with centered biases; this applies only
                // when the view already has ConstraintLayout params.
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                horizontalBias = 0.5f

                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                verticalBias = 0.5f
            }

            // Adding only when there is no parent keeps a reused WebView from being added twice,
            // which would throw.
            if (parent == null) long_text_container.addView(this)

            val webSettings = settings
            // JavaScript is turned on for article markup; when dark theme is active and the
            // WebView supports FORCE_DARK, rendering is forced dark.
            webSettings?.javaScriptEnabled = true
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK) && AppUtils.isDarkTheme() && webSettings != null) {
                WebSettingsCompat.setForceDark(webSettings, WebSettingsCompat.FORCE_DARK_ON)
            }

            // A null base URL, MIME type and encoding make the WebView treat the string as HTML
            // with defaults, and reload() follows the load.
            loadDataWithBaseURL(null, html.value, null, null, null)
            reload()
        }
    }

    /**
     * Values used both as the fragment tag passed to show() and as the switch that selects loading
     * and layout.
     */
    object Tag {
        const val ConversationSummary = "conversation_summary"
        const val Article = "article"
        const val Faq = "faq"
    }
}
