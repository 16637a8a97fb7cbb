/*
 * Shows a web page in a WebView built by createDefaultView. onViewReady sets the clients and
 * settings, then loads the "url" argument with a platform parameter added when it is absent.
 * Pause, resume and destroy are passed on to the WebView, and a view-lookup cache is emptied when
 * the view is destroyed.
 */
package com.garravio.base.ui.pub;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garravio.base.ui.base.BaseFragment;

import java.util.HashMap;

import unnamed.Logger;

/**
 * 展示网页
 */

public final class WebFragment extends BaseFragment {

    public static final WebFragmentLauncher launcher = new WebFragmentLauncher();

    private WebView webView;

    @Override
    public final void onViewReady(View contentView) {
        // The cast relies on the content view being the WebView that createDefaultView builds.
        webView = (WebView) contentView;

        //可以加载js
        webView.setWebChromeClient(new WebChromeClient());

        //拨号链接交给系统拨号，其余链接在当前WebView内打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load; the null check covers a missing handler.
                if (handler != null) {
                    handler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true below means the WebView never follows a link on its own. A tel:
                // link goes to the dialer, a failed start is only logged, and the page is
                // reloaded; every other URL is loaded into this same view.
                if (url.startsWith("tel:")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    } catch (Exception e) {
                        Logger.error(e, "ignoreException");
                    }
                    view.reload();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        WebSettings settings = webView.getSettings();
        // Mixed content mode exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //适配https img混用的情况
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setSupportZoom(false);//不支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);//适配H5 DomStorage


        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        // A fixed app token and a space are put in front of the default user agent.
        settings.setUserAgentString("jjys_app_saler_android " + settings.getUserAgentString());

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//适应宽度

        // The arguments must hold a "url" string. For example, a query of a=1 becomes
        // a=1&platform=1, while a URL that already has any platform value is loaded unchanged.
        Uri uri = Uri.parse(getArguments().getString("url"));
        if (uri.getQueryParameter("platform") == null) {
            uri = uri.buildUpon().appendQueryParameter("platform", "1").build();
        }

        webView.loadUrl(uri.toString());
    }

    private HashMap<Integer, View> viewCache;

    @Override
    public final View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View cached = this.viewCache.get(id);
        // A null hit is retried each time. Before the view exists, null is returned and nothing is
        // stored.
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            } else {
                cached = root.findViewById(id);
                this.viewCache.put(id, cached);
                return cached;
            }
        } else {
            return cached;
        }
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public final View createDefaultView() {
        return new WebView(getContext());
    }

    @Override
    public final void onDestroy() {
        // The WebView is destroyed before the base class runs its own teardown.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Emptied so views from the destroyed hierarchy are not handed out once a new view is
        // created.
        this.clearViewCache();
    }

    @Override
    public final void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public final void onResume() {
        // Resume runs on the WebView before the base class, while pause runs on it after.
        webView.onResume();
        super.onResume();
    }

    public static final class WebFragmentLauncher {
        private WebFragmentLauncher() {
        }
    }
}
