/*
 * Installs its own WebViewClient, WebChromeClient and download listener in the constructor, each
 * passing events to the Listener given to setListener and doing nothing while none is set. Each
 * one-argument loadUrl call carries the headers added with addHttpHeader. Links the page follows
 * are checked against the permitted hosts, and those outside are cancelled and reported instead. A
 * file chooser request is held until the owning fragment passes the matching result to
 * onActivityResult.
 */
package es.brararex.app.setup.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView that reports its page events to a Listener, sends extra HTTP headers with every URL it
 * loads, answers geolocation prompts, picks files for upload through its fragment and hands
 * downloads and pages outside the permitted hosts to the listener.
 */
public class AdvancedWebView extends WebView {

    /**
     * Marks the picker request so onActivityResult can tell its result from others.
     */
    private static final int REQUEST_CODE_FILE_PICKER = 51426;

    private Fragment mFragment;
    private Listener mListener;
    /**
     * Sent with each URL given to loadUrl; adding a name twice keeps the last value.
     */
    private final Map<String, String> mHttpHeaders = new HashMap<>();
    /**
     * Hosts the view may open itself; while empty every host is permitted.
     */
    private final List<String> mPermittedHostnames = new ArrayList<>();
    /**
     * The answer given to each geolocation prompt; changed together with the WebView setting by
     * setGeolocationEnabled.
     */
    private boolean mGeolocationEnabled;
    /**
     * The page's pending picker callback, held from onShowFileChooser until its result arrives and
     * then cleared.
     */
    private ValueCallback<Uri[]> mFileUploadCallback;

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mListener != null) mListener.onPageStarted(url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mListener != null) mListener.onPageFinished(url);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (mListener != null) mListener.onPageError(errorCode, description, failingUrl);
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // False lets the WebView follow the link itself; true cancels it. With permitted
                // hosts [a.com], a link to b.com is cancelled and passed to onExternalPageRequest.
                if (isPermittedUrl(url)) {
                    return false;
                }
                if (mListener != null) mListener.onExternalPageRequest(url);
                return true;
            }
        });

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants or refuses the origin by mGeolocationEnabled; retain is false, so the
                // answer is not remembered and the next request prompts again.
                callback.invoke(origin, mGeolocationEnabled, false);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Without a fragment there is nothing to start the picker from; false tells the
                // WebView that no chooser is shown.
                if (mFragment == null) {
                    return false;
                }
                // One callback is held at a time; a second request before a result replaces the
                // first.
                mFileUploadCallback = filePathCallback;
                mFragment.startActivityForResult(fileChooserParams.createIntent(), REQUEST_CODE_FILE_PICKER);
                return true;
            }
        });

        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            // Nothing is downloaded here; every detail of the request goes to the listener.
            if (mListener != null) mListener.onDownloadRequested(url, userAgent, contentDisposition, mimeType, contentLength);
        });
    }

    /**
     * The fragment starts the file picker and must pass its results to onActivityResult.
     */
    public void setListener(Fragment fragment, Listener listener) {
        // Either may be null: each callback checks mListener, and the chooser checks mFragment.
        mFragment = fragment;
        mListener = listener;
    }

    public void addHttpHeader(String name, String value) {
        // Applies from the next loadUrl call; pages already loaded are not reloaded.
        mHttpHeaders.put(name, value);
    }

    public void setGeolocationEnabled(boolean enabled) {
        // Both the WebView setting and the local flag change, so pages may ask for location and
        // the prompt answer follows the same value.
        getSettings().setGeolocationEnabled(enabled);
        mGeolocationEnabled = enabled;
    }

    public void setCookiesEnabled(boolean enabled) {
        // CookieManager is one instance for the whole process, so this changes cookie acceptance
        // for every WebView in the app.
        CookieManager.getInstance().setAcceptCookie(enabled);
    }

    public void clearPermittedHostnames() {
        // With the list empty, isPermittedUrl lets every URL through.
        mPermittedHostnames.clear();
    }

    private boolean isPermittedUrl(String url) {
        if (mPermittedHostnames.isEmpty()) {
            return true;
        }
        // A URL with no host, such as "mailto:x", gives null here and is refused whenever the list
        // is not empty.
        String host = Uri.parse(url).getHost();
        return host != null && mPermittedHostnames.contains(host);
    }

    @Override
    public void loadUrl(String url) {
        // Overriding the one-argument form sends each plain load through the header map.
        super.loadUrl(url, mHttpHeaders);
    }

    /**
     * Hands the picked files, or none when cancelled, to the page that asked for them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results with other codes, or with no picker pending, are ignored, so the fragment can
        // pass all its results here.
        if (requestCode == REQUEST_CODE_FILE_PICKER && mFileUploadCallback != null) {
            // parseResult gives null on cancel, which tells the page nothing was picked; the
            // callback is then cleared so it is answered only once.
            mFileUploadCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            mFileUploadCallback = null;
        }
    }

    /**
     * Implemented by the owner to receive page start, finish and error events, download requests
     * and links outside the permitted hosts.
     */
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);

        void onExternalPageRequest(String url);
    }
}
