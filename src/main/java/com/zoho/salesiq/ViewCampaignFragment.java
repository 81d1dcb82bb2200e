/*
 * Shows either a campaign page or an article in a WebView, chosen by the "type" argument. Campaign
 * HTML is read from ArticlesAndFaqsCache.pageData by id. On a cache miss, setWebView shows a
 * progress bar and posts a request for the content on a background thread, and broadCastReceiver
 * later re-reads the cache when a matching "campaigndata" message arrives. Articles come from the
 * view model's LiveData, which is observed until the first article with content arrives. Both
 * paths end in setWebView, which wraps the HTML and hands it to the view model to load.
 */
package com.zoho.salesiq;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.zoho.salesiq.customview.FontTextView;
import androidx.appcompat.content.res.AppCompatResources;
import com.zoho.salesiq.domain.articles.entities.Article;
import com.zoho.salesiq.presentation.viewcampaign.viewmodels.ViewCampaignViewModel;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.PEXRequest;

import java.util.Hashtable;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;

import unnamed.ArticlesAndFaqsCache;
import androidx.webkit.WebViewFeature;
import unnamed.CampaignDataHandler;
import unnamed.AppUtils;
import unnamed.ConnectionRegistry;
import unnamed.CrmIntegrationDb;
import unnamed.GlobalState;
import unnamed.MdmHeaders;
import unnamed.SalesIQHelper;
import unnamed.UiUtilHelpers;
import androidx.lifecycle.ViewModelProvider;
import androidx.webkit.WebSettingsCompat;
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;
public class ViewCampaignFragment extends Hilt_ViewCampaignFragment {

    /** Filled by the dagger injector by direct field assignment. */
    public SiqViewModelFactory siqViewModelFactory;
    String id;
    String title;
    /**
     * Article stylesheet from preferences; it is only read on the article path, so campaign pages
     * render without it.
     */
    String articlesCss;
    RelativeLayout parentView;
    WebView webView;
    FontTextView articleTitle;
    ProgressBar progressBar;
    /**
     * Holds TYPE_CAMPAIGN or TYPE_ARTICLE from the "type" argument; a missing argument gives 0,
     * the campaign path.
     */
    int type;
    int integid;

    private ViewCampaignViewModel viewModel;

    public static final int TYPE_CAMPAIGN = 0;
    public static final int TYPE_ARTICLE = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Obtained before the views so both branches below can use it.
        viewModel = (ViewCampaignViewModel) new ViewModelProvider(this).get(JvmClassMappingKt.getKotlinClass(ViewCampaignViewModel.class));

        View curview = inflater.inflate(R.layout.fragment_view_campaign, container, false);

        parentView = curview.findViewById(R.id.campaign_parent);
        articleTitle = curview.findViewById(R.id.text_articile_title);
        webView = curview.findViewById(R.id.campaign_webview);
        progressBar = curview.findViewById(R.id.progress);

        // The arguments must be present: id, integid and title feed the cache lookup, the server
        // request and the app bar.
        Bundle bundle = getArguments();
        type = bundle.getInt("type", 0);
        id = bundle.getString("id");
        integid = bundle.getInt("integid");
        title = bundle.getString("title");

        if(type == TYPE_CAMPAIGN) {
            SalesIQHelper.trackScreen("Campaign Preview");

            ArticlesAndFaqsCache cache = ArticlesAndFaqsCache.getInstance();
            String pageContent = (String) cache.pageData.get(id);

            // Passing false lets a cache miss start the server request inside setWebView.
            setWebView(pageContent, false);
        }else{
            SalesIQHelper.trackScreen("Article Preview");

            // The second argument runs on failure and leaves the screen with a toast.
            viewModel.getArticle(id, this::navigateBackOnError);
            articleTitle.setText(title);
            articlesCss = SalesIQApplication.getArticlesAndFaqsPreferences().getString("articles_css", null);

            // Hidden until content arrives; setWebView swaps the two back.
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            viewModel.getArticle().observe(getViewLifecycleOwner(), this::handleArticleLoaded);
        }

        return curview;
    }

    /**
     * Returns Unit.INSTANCE so the method reference can stand for a Kotlin function returning
     * Unit.
     */
    private Unit navigateBackOnError() {
        toastErrorAndNavigateBack();
        return Unit.INSTANCE;
    }

    /**
     * Skips null articles and articles without content, so the progress bar stays up until real
     * content arrives. After the first render the observers are removed, so later emissions do not
     * reload the page.
     */
    private void handleArticleLoaded(Article article) {
        if(
            article != null
            && article.getContent() != null
        ) {
            String pageContent = article.getContent();
            setWebView(pageContent, true);
            viewModel.getArticle().removeObservers(getViewLifecycleOwner());
        }
    }

    private void toastErrorAndNavigateBack() {
        // Posted to the UI thread so the toast and the navigation run there, whichever thread
        // reports the failure.
        requireActivity().runOnUiThread(() -> navigateBackWithToast(this));
    }

    private void navigateBackWithToast(ViewCampaignFragment fragment) {
        Toast.makeText(
            requireActivity(),
            requireContext().getString(R.string.article_error_message),
            Toast.LENGTH_SHORT
        ).show();
        NavHostFragment.Companion.findNavController(fragment).popBackStack();
    }

    @Override
    public void broadCastReceiver(Bundle bundle) {
        String pageContent = null;
        // Only a "campaigndata" message for module "104" carrying this fragment's id reloads from
        // the cache; any other message leaves pageContent null.
        if (bundle.getString("module").equals("104") && bundle.getString("opr", "").equals("campaigndata")) {
            if(id.equals(bundle.getString("id"))) {
                ArticlesAndFaqsCache cache = ArticlesAndFaqsCache.getInstance();
                pageContent = (String) cache.pageData.get(id);
            }
        }
        // Passing true means a null here changes nothing: there is no progress bar and no new
        // request. An unrelated broadcast or a still-empty cache therefore cannot loop back into
        // another fetch.
        setWebView(pageContent, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when there is no main activity, which leaves the title, toolbar and window
        // styling untouched.
        if(getMainActivity() != null) {
            setAppBarTitle(title);
            setAppBarSubTitle(null);
            getMainActivity().getToolBar().setVisibility(View.VISIBLE);
            GlobalState.launchCount = 1;
            requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            requireActivity().getWindow().setStatusBarColor(requireContext().getResources().getColor(R.color.transparent));
            requireActivity().getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.surface_2));
        }
    }

    /**
     * Wraps pageContent and loads it. With null content, a call with isFromBroadCastReceiver false
     * shows the progress bar and, for campaigns, requests the content; with true it does nothing.
     */
    private void setWebView(String pageContent, boolean isFromBroadCastReceiver) {
        if(pageContent != null){
            String style = "";
            if(articlesCss != null && !articlesCss.isEmpty()) {
                style = "<style> "+articlesCss+" </style> ";
            }
            // Example: with articlesCss "p{}" and content "Hi", the result is the viewport meta
            // tag, then "<style> p{} </style> ", then "Hi" inside the zsiq-prev and
            // zsiq-prev-content divs. Empty or null CSS drops the style part.
            pageContent = UiUtilHelpers.concatFiveStrings("<meta name=\"viewport\" content=\"initial-scale=1.0\"/>",style,"<div class=\"zsiq-prev\"><div class=\"zsiq-prev-content\">",pageContent,"</div></div>");
            webView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // The title row only shows for articles; campaigns hide it.
            if( type != ViewCampaignFragment.TYPE_CAMPAIGN)
            {
                articleTitle.setVisibility(View.VISIBLE);
            }
            else
            {
                articleTitle.setVisibility(View.GONE);
            }

            WebSettings settings = webView.getSettings();
            viewModel.enableJavaScript(settings);
            // Dark rendering is only ever switched on here, never off, and only where the WebView
            // supports the feature.
            if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                if(AppUtils.isDarkTheme()) {
                    // 2 forces dark rendering on
                    WebSettingsCompat.setForceDark(settings, 2);
                }
            }

            viewModel.loadData(webView, pageContent);
        }else if (!isFromBroadCastReceiver){
            // No cached content yet: request the campaign content from the server
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            if(type == ViewCampaignFragment.TYPE_CAMPAIGN){
                // Local copies, so the background thread sends the values held at the time of this
                // call.
                int integid = this.integid;
                String id = this.id;
                Hashtable apidata = new Hashtable();
                // If building or sending throws, nothing is sent and the progress bar stays
                // visible. Sent from its own thread: the request's headers wait for the accounts
                // library, which answers on the main thread.
                new Thread(() -> { try {
                    Hashtable data = new Hashtable();
                    // The request data maps the integration id to the operation name, with the
                    // campaign id in a separate "addinfo" entry; HttpDataWraper serializes both.
                    data.put(integid, "GetCampaignContent");
                    apidata.put("data", HttpDataWraper.getString(data));
                    apidata.put("service", CrmIntegrationDb.getIntegrationName(integid));

                    Hashtable additionalInfo = new Hashtable();
                    additionalInfo.put("id", id);
                    apidata.put("addinfo", HttpDataWraper.getString(additionalInfo));

                    PEXRequest req = new PEXRequest(AppUtils.createWmsService(), AppUtils.getDefaultPortalScreenName() + "/getinteginfo.int", apidata);
                    req.setMethod("POST");
                    MdmHeaders.addHeadersToRequest(req);
                    // The handler receives the same integration and campaign ids as the request.
                    req.setHandler(new CampaignDataHandler(integid, id));
                    ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), req);
                } catch (Exception e) {
                } }).start();
            }
        }
    }

}
