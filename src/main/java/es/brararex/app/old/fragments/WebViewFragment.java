/*
 * Shows either a web address or an HTML string and can add a back/forward bar. newInstance stores
 * four settings as arguments, onCreate reads them back, and onCreateView binds the views before
 * configuring and loading the web view, so every view access assumes binding has run. The fragment
 * registers itself as the web view's listener, so page start and finish callbacks update the
 * loading title, the page title and the navigation buttons. onDestroy tears the web view down and
 * nulls it, which is why the button refresh checks for null.
 */
package es.brararex.app.old.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.brararex.app.R;
import es.brararex.app.setup.AppPreferences;
import es.brararex.app.setup.views.AdvancedWebView;
import es.brararex.base.builders.DialogBuilder;
import es.brararex.base.fragments.BaseFragment;
import es.brararex.widgets.BrararexIntents;

/**
 * Fragment hosting an AdvancedWebView that loads either a URL or raw HTML,
 * optionally showing a back/forward navigation bar.
 */

public class WebViewFragment extends BaseFragment implements AdvancedWebView.Listener {
    // CONSTANTS
    public static final String LOGTAG = "WebViewFragment";
    /**
     * These keys are shared by newInstance, which writes them, and onCreate, which reads them;
     * renaming one side alone makes the read return null or false.
     */
    public static final String BAR_KEY = "BAR_KEY";
    public static final String URL_KEY = "URL_KEY";
    public static final String TITLE_KEY = "TITLE_KEY";
    public static final String ISHTML_KEY = "ISHTML_KEY";
    // Overly lifecycle models
    private String mUrl;
    /**
     * When true, mUrl holds HTML markup rather than an address, and fillInViews and onPageFinished
     * both branch on it.
     */
    private boolean mIsHtml;
    private String mTitle;
    private boolean mBarNavigationEnabled;
    // Views
    @BindView(R.id.webView) public AdvancedWebView mWebView;
    @BindView(R.id.toolbarWebview) Toolbar mBarNavigation;
    @BindView(R.id.action_back) ImageView mBackButton;
    @BindView(R.id.action_forward) ImageView mForwardButton;

    private String mPendingUrl;

    /**
     * Arguments are set only here; a fragment built with the bare constructor has no arguments,
     * and onCreate would then call getString on a null Bundle.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static WebViewFragment newInstance(String url, String title, boolean barNavigationEnabled, boolean html) {
        WebViewFragment myFragment = new WebViewFragment();
        addString(myFragment, URL_KEY, url);
        addString(myFragment, TITLE_KEY, title);
        addBoolean(myFragment, BAR_KEY, barNavigationEnabled);
        addBoolean(myFragment, ISHTML_KEY, html);
        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Get Arguments
        mUrl = getArguments().getString(URL_KEY);
        mTitle = getArguments().getString(TITLE_KEY);
        mBarNavigationEnabled = getArguments().getBoolean(BAR_KEY);
        // A missing boolean key reads as false, so an absent ISHTML_KEY means URL mode and an
        // absent BAR_KEY hides the bar.
        mIsHtml = getArguments().getBoolean(ISHTML_KEY);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Find the layout
        final View view =  inflater.inflate(R.layout.fragment_advancedwebview, container, false);

        // Binding must come before loadData, because loadData dereferences mWebView and the bar
        // views that WebViewFragment_ViewBinding assigns here.
        ButterKnife.bind(this, view);

        loadData();

        return view;
    }

    //region Load Data
    //------------------------
    // LOAD DATA
    //------------------------

    protected void loadData() {

        fillInViews();

        configToolbarWebview();

    }
    //endregion
    //region Views
    //------------------------
    // CONFIG VIEWS
    //------------------------
    protected void fillInViews() {
        // Registers this fragment as the listener, so the onPageStarted, onPageFinished and
        // onExternalPageRequest overrides below receive the web view's events.
        mWebView.setListener(this, this);
        if (getActivity() != null) {
            getActivity().setTitle(mTitle);
        }
        // Configurations depending on the app
        mWebView.addHttpHeader("TCToken", AppPreferences.getAuthToken());
        mWebView.setGeolocationEnabled(true);
        // API 19+ -> Enable WebViewDebugging on debuggable builds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The debuggable bit is tested by masking the flags: in a debuggable build
            // FLAG_DEBUGGABLE is set, so the AND is nonzero. The outer SDK check exists because
            // setWebContentsDebuggingEnabled is available only from API 19.
            if (getActivity() != null && (0 != ( getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) ) ) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The name "app" must match the name removed in destroyWebView, and JavaScript is enabled
        // just above so pages can call the interface.
        mWebView.addJavascriptInterface(new WebViewJavaScriptInterface(getActivity()), "app");
        // In HTML mode, mUrl carries the markup itself and is loaded with null base and history
        // URLs.
        if (!mIsHtml) {
            mWebView.loadUrl(mUrl);
        } else {
            mWebView.loadDataWithBaseURL(null, mUrl, "text/html; charset=utf-8", "UTF-8", null);
        }
    }

    private void fillInLayout() {
    }

    private void configToolbarWebview() {
        // The bar is shown only when enabled. Each button first checks canGoBack or canGoForward,
        // so a tap with no history in that direction does nothing.
        if (mBarNavigationEnabled) {
            mBarNavigation.setVisibility(View.VISIBLE);
            mBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    }
                }
            });
            mForwardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mWebView.canGoForward()) {
                        mWebView.goForward();
                    }
                }
            });
        } else {
            mBarNavigation.setVisibility(View.GONE);
        }
    }

    /**
     * Walks back through web history first; only when no history is left does it finish the whole
     * hosting activity, not just this fragment.
     */
    public void backPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * Called at every page start and finish so the enabled state of the buttons follows the
     * history. The null check covers mWebView having been nulled by destroyWebView or unbind.
     */
    private void checkButtonsNavigationBar() {
        if  (mWebView != null) {
            mBackButton.setEnabled(mWebView.canGoBack());
            mForwardButton.setEnabled(mWebView.canGoForward());
        }
    }
    //endregion
    //region Inner Classes
    //------------------------
    // INNERS CLASSES
    //------------------------
    public class WebViewJavaScriptInterface {

        private Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }


        /*
         * Exposed to the page's JavaScript through the "app" interface.
         * Only methods annotated with @JavascriptInterface are reachable from JavaScript.
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void sendData(String data) {
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgressActionBar(true);
            checkButtonsNavigationBar();
            Log.d(LOGTAG, "onPageStarted ----------> url: " + url);
            if (mPendingUrl == null)
                mPendingUrl = url;
            if (getActivity() != null)
                getActivity().setTitle(getString(R.string.cargando_text));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(LOGTAG, "onPageFinished ----------> url: " + url);
            if (!url.equals(mPendingUrl)) {
                Log.d("TAG", "-----> Detected HTTP redirect " + mPendingUrl +"->" + url);
                mPendingUrl = null;
            }
            checkButtonsNavigationBar();
            showProgressActionBar(false);
            if (getActivity() != null && mWebView.getTitle() != null && !mWebView.getTitle().isEmpty())
                getActivity().setTitle(mWebView.getTitle());
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.d(LOGTAG, "----> onReceivedError");
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Log.d(LOGTAG, "----> onReceivedHttpError");
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            View.OnClickListener positiveListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.proceed();
                }
            };
            View.OnClickListener negativeListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.cancel();
                }
            };
            DialogBuilder.showDialogDoubleOnClick(view.getContext(), "Error certificado SSL",
                    view.getContext().getString(R.string.notification_error_ssl_cert_invalid),
                    positiveListener, negativeListener, "Continuar", "Cancelar", true);
        }
    }

    private class MyWebChromeClient extends WebChromeClient{

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(origin)
                    .setMessage("¿Permitir acceso a tu localización?")
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    callback.invoke(origin, true, true);
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    callback.invoke(origin, false, false);
                                }
                            })
                    .create()
                    .show();



        }

    }
    //endregion
    //region Life cylces
    //------------------------
    // LIFECYCLES
    //------------------------

    @Override
    public void onDestroy()  {
        // The web view is torn down before super.onDestroy, while the fragment still holds the
        // bound view.
        destroyWebView();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.d(LOGTAG, "-----------> onDetach");
        super.onDetach();
    }

    /**
     * Blanks the page first, then turns off JavaScript, DOM storage and cookies, and clears
     * caches, history, SSL preferences and permitted hosts. It then detaches the clients, the
     * listener and the "app" interface, and only then calls destroy. Nulling the field last makes
     * a second call a no-op.
     */
    private void destroyWebView() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:document.open();document.close();");
            mWebView.loadUrl("about:blank");
            mWebView.getSettings().setAppCacheEnabled(false);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.getSettings().setDomStorageEnabled(false);
            mWebView.setCookiesEnabled(false);
            mWebView.destroyDrawingCache();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.clearSslPreferences();
            mWebView.clearPermittedHostnames();
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.setListener(this, null);
            mWebView.removeJavascriptInterface("app");
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwards activity results to the web view unchanged; this assumes onDestroy has not yet
        // nulled mWebView.
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }
    //endregion
    //region Web Widget events done
    //---------------------------------------------
    // WEB EVENTS METHOD
    //---------------------------------------------
    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // The loading text stays as the activity title until onPageFinished replaces it.
        showProgressActionBar(true);
        checkButtonsNavigationBar();
        Log.d(LOGTAG, "onPageStarted ----------> url: " + url);
        if (getActivity() != null)
            getActivity().setTitle(getString(R.string.cargando_text));
    }

    @Override
    public void onPageFinished(String url) {
        Log.d(LOGTAG, "onPageFinished ----------> url: " + url);
        checkButtonsNavigationBar();
        showProgressActionBar(false);
        // When the page title is non-empty, URL mode shows it and HTML mode shows the title passed
        // to newInstance. For example, in HTML mode with page title "Terms" and mTitle "Legal",
        // the result is "Legal". When the page title is null or empty, the loading text from
        // onPageStarted remains.
        if (getActivity() != null && mWebView.getTitle() != null && !mWebView.getTitle().isEmpty()) {
            if (!mIsHtml) {
                getActivity().setTitle(mWebView.getTitle());
            } else {
                getActivity().setTitle(mTitle);
            }
        }
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        Log.d(LOGTAG, "----> onPageError");
    }

    @Override
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

    }

    @Override
    public void onExternalPageRequest(String url) {
        // The URL is opened outside the web view through BrararexIntents; when the fragment is
        // detached the request is dropped.
        if (getActivity() != null)
            BrararexIntents.openUrl(getActivity(), url);
    }
    //endregion
}
