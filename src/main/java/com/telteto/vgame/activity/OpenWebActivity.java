/*
 * Opens the page named by the "link" extra in a WebView after appending a signed user query, and
 * routes the page's navigations. initData builds the address and calls setUpWebView. The client
 * built there loads most links in place and hands store, Facebook and Line links to other apps.
 * For the "game_center" type it starts OpenGameActivity for links that carry a state parameter.
 * The toolbar buttons move through the WebView history or reload the signed start address held in
 * url.
 */
package com.telteto.vgame.activity;

import settings.ActivityController;
import settings.LocaleHelper;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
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
import com.telteto.vgame.base.MvpActivity;

import util.RequestParams;

import logging.Logger;

import common.AppUtils;
import config.ApiConfig;
import session.UserSession;

import databinding.OpenWebBinding;

public final class OpenWebActivity extends MvpActivity<OpenWebBinding> implements View.OnClickListener {
   /**
    * Stays "" unless the intent has a "type" extra. The value "game_center" changes both the query
    * built in initData and the link routing.
    */
   private String type = "";
   /**
    * After initData this holds the link plus the signed query; the home button reloads it.
    */
   private String url = "";
   /**
    * The three animations are loaded at the end of initData and played by onClick.
    */
   private Animation slideOutLeftAnim;
   private Animation slideOutRightAnim;
   private Animation fadeInAnim;

   private final void setUpWebView(String url) {
      WebViewClient mWebViewClient = new WebViewClient() {
         @Override
         public void onPageFinished(WebView view, String url) {
            OpenWebActivity.this.hideLoading();
            Logger.log("url_finis onPageFinished " + url);
            super.onPageFinished(view, url);
         }

         @Override
         public void onPageStarted(WebView view, String url, Bitmap favicon) {
            OpenWebActivity.this.showLoading();
            super.onPageStarted(view, url, favicon);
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
         public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.e("TAG", "onReceivedSslError");
            AlertDialog alertDialog = new AlertDialog.Builder(OpenWebActivity.this).create();
            String message;
            switch (error.getPrimaryError()) {
               case SslError.SSL_NOTYETVALID:
                  message = "The certificate is not yet valid.";
                  break;
               case SslError.SSL_EXPIRED:
                  message = "The certificate has expired.";
                  break;
               case SslError.SSL_IDMISMATCH:
                  message = "The certificate Hostname mismatch.";
                  break;
               case SslError.SSL_UNTRUSTED:
                  message = "The certificate authority is not trusted.";
                  break;
               default:
                  message = "Certificate error.";
            }
            // A page whose certificate fails is not loaded, whichever button is pressed
            message = message + " The page was not loaded.";
            alertDialog.setMessage(message);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (dialog, which) -> {
               Log.d("CHECK", "Button ok pressed");
               handler.cancel();
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", (dialog, which) -> {
               Log.d("CHECK", "Button cancel pressed");
               handler.cancel();
            });
            alertDialog.show();
         }

         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.log("url_finis shouldOverrideUrlLoading " + url);
            Uri game = Uri.parse(url);
            // For example, in game_center mode a click on ...?link=L&state=2 opens the game screen
            // in landscape with L. isHierarchical is checked first because getQueryParameter
            // throws on opaque URIs such as mailto:.
            if ("game_center".equals(OpenWebActivity.this.type) && game.isHierarchical() && game.getQueryParameter("state") != null) {
               // A game of the game centre carries its link and orientation state: it opens in the game screen
               OpenWebActivity.this.startActivity(new Intent(OpenWebActivity.this, OpenGameActivity.class)
                     .putExtra("link", game.getQueryParameter("link")).putExtra("state", game.getQueryParameter("state")));
               return true;
            }
            // Non-store links: ordinary pages stay in this WebView. Facebook and Line links go out
            // through ACTION_VIEW and fall back to this WebView when no app handles them.
            if (!url.contains("play.google.com") && !url.contains("market://details")) {
               if (!url.contains("facebook") && !AppUtils.isLineLink(url)) {
                  view.loadUrl(url);
               } else {
                  try {
                     OpenWebActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                  } catch (ActivityNotFoundException e) {
                     view.loadUrl(url);
                  }
               }
            } else {
               try {
                  Context context = OpenWebActivity.this.mContext;
                  if (OpenWebActivity.this.queryPackageInstalled(context, "com.android.vending")) {
                     // Open the linked app's listing directly in the Play Store app
                     Intent intent = new Intent("android.intent.action.VIEW");
                     intent.setData(Uri.parse("market://details?id=" + Uri.parse(url).getQueryParameter("id")));
                     intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                     OpenWebActivity.this.startActivity(intent);
                  } else {
                     OpenWebActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                  }
               } catch (ActivityNotFoundException e) {
                  // If the explicit activity is missing, a plain VIEW intent is tried once more
                  // before giving up. Store links are never loaded in the WebView.
                  try {
                     OpenWebActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                  } catch (ActivityNotFoundException noApp) {
                     // no app on this phone opens the link either
                  }
                  e.printStackTrace();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            // Every path returns true, so the WebView never navigates by itself; that is why the
            // in-place cases call view.loadUrl.
            return true;
         }
      };
      this.binding.webView.setWebViewClient(mWebViewClient);
      this.binding.webView.getSettings().setJavaScriptEnabled(true);
      this.binding.webView.getSettings().setAllowFileAccess(false);
      this.binding.webView.getSettings().setBuiltInZoomControls(false);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         // setMixedContentMode exists from API 21. NEVER_ALLOW blocks HTTP resources on HTTPS
         // pages.
         this.binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
      }

      this.binding.webView.getSettings().setDisplayZoomControls(false);
      this.binding.webView.getSettings().setUseWideViewPort(true);
      this.binding.webView.getSettings().setLoadWithOverviewMode(true);
      this.binding.webView.getSettings().setUseWideViewPort(true);
      this.binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      this.binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
      this.binding.webView.getSettings().setGeolocationEnabled(true);
      this.binding.webView.getSettings().setDomStorageEnabled(true);
      this.binding.webView.getSettings().setSupportMultipleWindows(true);
      this.binding.webView.loadUrl(url);
   }

   /**
    * The result turns false only when getPackageInfo throws NameNotFoundException for the package.
    */
   private final boolean queryPackageInstalled(Context context, String namePackage) {
      PackageManager mPackageManager = context.getPackageManager();
      boolean found = true;

      try {
         mPackageManager.getPackageInfo(namePackage, PackageManager.GET_ACTIVITIES);
      } catch (PackageManager.NameNotFoundException e) {
         found = false;
      }

      return found;
   }

   @Override
   protected void setUpViewButton() {
      super.setUpViewButton();
      // Adds the four toolbar listeners after the base setup; all of them go to onClick.
      this.binding.imgBack.setOnClickListener(this);
      this.binding.btnUndo.setOnClickListener(this);
      this.binding.btnHome.setOnClickListener(this);
      this.binding.btnNext.setOnClickListener(this);
   }

   @Override
   public OpenWebBinding getViewBinding() {
      return OpenWebBinding.inflate(this.getLayoutInflater());
   }

   public final void showLoading() {
      this.binding.loadingView.show();
   }

   public final void hideLoading() {
      this.binding.loadingView.hide();
   }

   public final void updateTitle() {
      this.binding.titleView.setText(this.getTitle());
      // A TextView with marquee ellipsizing scrolls a long title only while it is selected.
      this.binding.titleView.setSelected(true);
   }

   @Override
   protected void attachBaseContext(Context newBase) {
      // The saved language setting wraps the base context, so resources resolve in that language.
      ContextWrapper wrapper = LocaleHelper.wrap(newBase, (new ActivityController(newBase)).getSettingLanguage());
      super.attachBaseContext(wrapper);
   }

   @Override
   protected void initData(Bundle savedInstanceState) {
      Bundle extras = this.getIntent().getExtras();
      if (extras != null) {
         // String.valueOf turns a missing link into the text "null", so url is never null.
         this.url = String.valueOf(extras.getString("link"));
         this.setTitle(extras.getString("title"));
         if (extras.containsKey("type")) {
            this.type = String.valueOf(extras.getString("type"));
         }
      }

      this.updateTitle();
      // Test servers are flagged with server_type 0
      String param = ApiConfig.getBaseUrl().contains("test") ? "0" : "1";
      if ("game_center".equals(this.type)) {
         // For example, user uid 7 on a base URL without "test" signs "?user_uid=7&server_type=1",
         // and whatever RequestParams.sign returns is appended to the link.
         this.url = this.url + RequestParams.sign("?user_uid=" + UserSession.getUid() + "&server_type=" + param);
      } else {
         this.url = this.url + RequestParams.sign("?user_id=" + UserSession.getUserId() + "&server_type=" + param);
      }

      Logger.log("OpenWebActivity : " + this.url);
      // The signed address is loaded, so the first request already carries the user query.
      this.setUpWebView(this.url);
      this.slideOutLeftAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
      this.slideOutRightAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_rigth);
      this.fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fadein);
   }

   @Override
   public void onClick(View view) {
      // Undo and back break out of the switch to share the goBack at the end; every other path
      // returns. imgBack closes the screen only when there is no history left.
      switch (view.getId()) {
      case R.id.btnHome:
         this.binding.btnHome.startAnimation(this.fadeInAnim);
         this.binding.webView.loadUrl(this.url);
         return;
      case R.id.btnNext:
         this.binding.btnNext.startAnimation(this.slideOutRightAnim);
         if (this.binding.webView.canGoForward()) {
            this.binding.webView.goForward();
         }
         return;
      case R.id.btnUndo:
         this.binding.btnUndo.startAnimation(this.slideOutLeftAnim);
         if (this.binding.webView.canGoBack()) {
            break;
         }
         return;
      case R.id.imgBack:
         if (this.binding.webView.canGoBack()) {
            break;
         }
         this.finish();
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
      this.binding.webView.destroy();
      this.binding.webView.removeAllViews();
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         // On back the WebView is destroyed before the default handling closes the activity, so
         // this key does not step through page history. The undo and back buttons do that instead.
         this.binding.webView.destroy();
         this.binding.webView.removeAllViews();
      }

      return super.onKeyDown(keyCode, event);
   }

   @Override
   public <B> void onSuccess(String key, B response) {
   }

   @Override
   protected void startLoad() {
   }
}
