/*
 * Shows a top-up web page inside a WebView and adds user and session query parameters to its link.
 * initData reads the link, title and type from the intent extras and appends the user id,
 * language, tssid, validation key, checksum, server type and package name. It then hands the
 * result to setupWebView, which installs the client and loads the page. The finished link is kept
 * in url, so the home button reloads exactly that address. The client sends store, facebook and
 * AppUtils.isLineLink links to outside apps and keeps everything else in the WebView, while the
 * toolbar buttons and the back arrow move through its history.
 */
package com.telteto.vgame.inapp;

import settings.ActivityController;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.live.callgo.R;
import com.telteto.vgame.app.App;
import com.telteto.vgame.base.MvpActivity;

import common.AppUtils;

import logging.Logger;

import databinding.WebTopUpBinding;

import config.ApiConfig;

import session.UserSession;

import security.Checksums;

import kotlin.text.StringsKt;

import settings.LocaleHelper;

public final class WebTopUpActivity
    extends
        MvpActivity<WebTopUpBinding>
    implements
        View.OnClickListener
{

    /**
     * Stays empty unless the intent carries a "type" extra.
     */
    private String type = "";
    /**
     * Holds the link with all query parameters appended; the home button reloads it.
     */
    private String url = "";

    /**
     * Loaded at the end of initData and played by the undo, next and home buttons.
     */
    private Animation slideOutLeftAnim, slideOutRightAnim, fadeInAnim;

    private void setupWebView(String url) {
        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.log("url_finis shouldOverrideUrlLoading " + url);
                // For store links, the id query parameter is moved onto a market details link
                // opened directly in the store app when that app is installed; otherwise the
                // original link is offered to any app that handles it.
                if (StringsKt.contains(url, "play.google.com", false) || StringsKt.contains(url, "market://details", false)) {
                    try {
                        if (isPackageInstalled(mContext, "com.android.vending")) {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse("market://details?id=" + Uri.parse(url).getQueryParameter("id")));
                            intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                            WebTopUpActivity.this.startActivity(intent);
                        } else {
                            WebTopUpActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        }
                    } catch (ActivityNotFoundException e) {
                        // If the store activity is missing, the plain link is tried once more with
                        // any viewer, and a second failure is dropped.
                        try {
                            WebTopUpActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (ActivityNotFoundException noApp) {
                            // no app on this phone opens the link either
                        }
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (StringsKt.contains(url, "facebook", false) || AppUtils.isLineLink(url)) {
                    try {
                        WebTopUpActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        view.loadUrl(url);
                    }
                } else {
                    view.loadUrl(url);
                }
                // Returning true means the WebView never navigates on its own; every page it shows
                // comes from the explicit loadUrl calls above.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The spinner shown here is hidden again in onPageFinished.
                showProgress();

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.e("TAG", "onReceivedSslError");
                AlertDialog.Builder builder = new AlertDialog.Builder(WebTopUpActivity.this);
                AlertDialog alertDialog = builder.create();
                String message = "Certificate error.";
                // Maps the primary error to a readable reason; any other code keeps the generic
                // text.
                switch (error.getPrimaryError()) {
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    default:
                        break;
                }
                // A page whose certificate fails is not loaded, whichever button is pressed
                message += " The page was not loaded.";
                alertDialog.setMessage(message);
                // OK and Cancel behave alike: each logs and calls handler.cancel().
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                        (dialog, which) -> {
                            Log.d("CHECK", "Button ok pressed");

                            handler.cancel();
                        });

                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
                        (dialog, which) -> {
                            Log.d("CHECK", "Button cancel pressed");
                            handler.cancel();
                        });
                alertDialog.show();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgress();
                Logger.log("url_finis onPageFinished " + url);
                super.onPageFinished(view, url);
            }
        };
        this.binding.webView.setWebViewClient(client);
        // JavaScript and DOM storage are on and file access is off; from API 21, plain http
        // content is refused inside https pages.
        this.binding.webView.getSettings().setJavaScriptEnabled(true);
        this.binding.webView.getSettings().setAllowFileAccess(false);
        this.binding.webView.getSettings().setBuiltInZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        this.binding.webView.getSettings().setDisplayZoomControls(true);
        // A wide viewport with overview mode lays the page out at its own width and zooms out to
        // fit the screen.
        this.binding.webView.getSettings().setUseWideViewPort(true);
        this.binding.webView.getSettings().setLoadWithOverviewMode(true);
        this.binding.webView.getSettings().setUseWideViewPort(true);
        this.binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        this.binding.webView.getSettings().setGeolocationEnabled(true);
        this.binding.webView.getSettings().setDomStorageEnabled(true);
        // Loading starts only after the client is installed, so the first page already passes
        // through the handlers above.
        this.binding.webView.loadUrl(url);
    }

    private final boolean isPackageInstalled(Context mContext, String packagename) {
        PackageManager pm = mContext.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which becomes
            // false.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context through LocaleHelper with the language saved by
        // ActivityController, before any resource of this activity is resolved.
        super.attachBaseContext(LocaleHelper.wrap(base, new ActivityController(base).getSettingLanguage()));
    }

    public final void hideProgress() {
        this.binding.progressBar.hide();
    }

    public final void setupViews() {
        this.binding.imgBack.setOnClickListener(this);
        this.binding.btnUndo.setOnClickListener(this);
        this.binding.btnHome.setOnClickListener(this);
        this.binding.btnNext.setOnClickListener(this);
        // The title comes from the "title" extra, which initData sets before calling this.
        this.binding.titleText.setText(getTitle());
        this.binding.titleText.setSelected(true);
    }

    public final void showProgress() {
        this.binding.progressBar.show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            // String.valueOf turns a missing "link" into the text "null", so url is never null;
            // with no extras at all, url stays empty and no title is set.
            this.url = String.valueOf(extras.getString("link"));
            setTitle(extras.getString("title"));
            if (extras.containsKey("type")) {
                this.type = String.valueOf(extras.getString("type"));
            }
        }
        // setupViews reads the title, so it must run after setTitle above.
        setupViews();
        String serverType = "1";
        // The server type is "0" when the base API URL contains "test" and "1" otherwise.
        if (StringsKt.contains(ApiConfig.getBaseUrl(), "test", false)) {
            serverType = "0";
        }
        String tssid = ApiConfig.getTssid();
        // The checksum is Checksums.compute over the session token followed by the salt.
        String checkSum = Checksums.INSTANCE.compute(UserSession.getSessionToken() + ( ApiConfig.getSalt()));
        // Append the user, session and client parameters to the link
        if (StringsKt.contains(this.url, "?", false)) {
            Logger.log("WebTopUpActivity : " + "&user_id=");
            this.url += "&user_id=" + UserSession.getUserId() + "&language=" + this.appPrefs.getSettingLanguage() + "&tssid=" + tssid + "&validatekey=" + ApiConfig.getValidateKey(tssid) + "&chksum=" + checkSum + "&server_type=" + serverType + "&package_name=" + App.getInstance().getPackageName();
        } else {
            Logger.log("WebTopUpActivity : " + "?user_id=");
            this.url += "?user_id=" + UserSession.getUserId() + "&language=" + this.appPrefs.getSettingLanguage() + "&tssid=" +tssid + "&validatekey=" + ApiConfig.getValidateKey(tssid) + "&chksum=" + checkSum + "&server_type=" + serverType + "&package_name=" + App.getInstance().getPackageName();
        }
        Logger.log("WebTopUpActivity : " + this.url);
        setupWebView(this.url);
        // The button animations are loaded after the page load has started, and only onClick uses
        // them.
        this.slideOutLeftAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        this.slideOutRightAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_rigth);
        this.fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fadein);
    }

    @Override
    protected void startLoad() {
    }

    @Override
    public void onClick(View view) {
        // Undo and the back arrow leave the switch by break only when the WebView can go back, and
        // then share the goBack call at the end; every other path returns.
        switch (view.getId()) {
            case R.id.btnHome:
                if (this.binding.btnHome != null) {
                    this.binding.btnHome.startAnimation(this.fadeInAnim);
                }
                // Reloads the stored link with its parameters rather than the page currently
                // shown.
                this.binding.webView.loadUrl(this.url);
                return;
            case R.id.btnNext:
                if (this.binding.btnNext != null) {
                    this.binding.btnNext.startAnimation(this.slideOutRightAnim);
                }
                // With no forward history nothing happens except the animation.
                if (this.binding.webView.canGoForward()) {
                    this.binding.webView.goForward();
                    return;
                }
                return;
            case R.id.btnUndo:
                if (this.binding.btnUndo != null) {
                    this.binding.btnUndo.startAnimation(this.slideOutLeftAnim);
                }
                if (!this.binding.webView.canGoBack()) {
                    return;
                }
                break;
            case R.id.imgBack:
                // With history, the back arrow steps back one page; without it, the activity
                // finishes and the WebView's child views are removed.
                if (this.binding.webView.canGoBack()) {
                    break;
                } else {
                    finish();
                }
                this.binding.webView.removeAllViews();
                return;
            default:
                return;
        }
        this.binding.webView.goBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy, while the activity is already being torn
        // down.
        this.binding.webView.destroy();
        this.binding.webView.removeAllViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the back key the WebView is destroyed before the superclass handles the key.
            this.binding.webView.destroy();
            this.binding.webView.removeAllViews();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public <B> void onSuccess(String key, B results) {
    }

    @Override
    public WebTopUpBinding getViewBinding() {
        // A new binding is inflated on every call.
        return WebTopUpBinding.inflate(getLayoutInflater());
    }
}
