/*
 * Shows a web game full screen in a WebView, taking the address and orientation from the launching
 * intent's "link" and "state" extras. onCreate hides the system bars and locks the orientation. It
 * then either loads the link through loadWebPage or, for an empty link, posts errorRunnable so
 * that an error dialog appears after 1.5 seconds and offers only to close the screen. The
 * WebViewClient built in loadWebPage shows and hides the loading view around each page load. The
 * JsBridge registered as "android" lets the page end the game. A pending errorRunnable is dropped
 * in onPause and onDestroy, so leaving within the delay shows no dialog.
 */
package com.telteto.vgame.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.live.callgo.R;
import com.telteto.vgame.base.MvpActivity;

import settings.ActivityController;
import settings.LocaleHelper;

import app.disposables.CompositeDisposable;

import logging.Logger;

import common.AppUtils;

import databinding.OpenGameBinding;

public final class OpenGameActivity extends MvpActivity<OpenGameBinding> implements View.OnClickListener {
   public static final Companion Companion = new Companion();
   /**
    * Created in attachBaseContext, which runs before onCreate, so it is already set when onPause
    * records the last active time.
    */
   private ActivityController appPrefs;
   /**
    * Last known Configuration.orientation value. It is set in onCreate on a fresh start, read from
    * the saved "orientation" key on recreation, and kept in step by checkOrientation.
    */
   private int orientation;
   private final String tag = "OpenGameActivity";
   /**
    * Built with the no-argument constructor while the activity is constructed on the main thread,
    * so posts run there. In this class it only ever carries errorRunnable.
    */
   private final Handler handler = new Handler();
   /**
    * Assigned in the constructor because the lambda calls an instance method. It is posted only in
    * onCreate, for an empty link.
    */
   private final Runnable errorRunnable;
   private final CompositeDisposable disposables = new CompositeDisposable();
   /**
    * Starts as "" and is replaced by the "link" extra, which is null when that extra is absent.
    * Only "" schedules the error dialog, and only a non-null value is loaded.
    */
   private String link;
   private String reservedA;
   private String reservedB;
   private String reservedC;
   /**
    * Orientation code from the intent. "2" gives landscape; any other value, including null from a
    * missing extra, gives portrait.
    */
   private String state;

   public OpenGameActivity() {
      this.errorRunnable = () -> showErrorDialog();
      this.link = "";
      this.reservedA = "";
      this.reservedB = "";
      this.reservedC = "";
      this.state = "1";
   }

   /**
    * Only updates the field to match the current configuration; nothing on screen changes.
    */
   private final void checkOrientation() {
      int current = getResources().getConfiguration().orientation;
      if (current != orientation) {
         orientation = current;
      }
   }

   private final void loadWebPage(String url) {
      WebViewClient webViewClient = new WebViewClient() {
         // Returns false for every URL, so the WebView loads each navigation itself and links
         // never leave this screen.
         private final boolean handleUrl(String url) {
            return false;
         }

         // Each page start shows the loading view and each finish hides it, so a chain of
         // redirects toggles it several times.
         @Override
         public void onPageFinished(WebView view, String url) {
            OpenGameActivity.this.hideLoading();
            super.onPageFinished(view, url);
         }

         @Override
         public void onPageStarted(WebView view, String url, Bitmap favicon) {
            OpenGameActivity.this.showLoading();
            super.onPageStarted(view, url, favicon);
         }

         @Override
         public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Resource errors are only logged; the WebView keeps whatever it rendered.
            Log.e("error_r", request + " " + error);
         }

         @Override
         public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
         }

         @Override
         public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (errorResponse != null) {
               // errorResponse is null-checked before its status code is read. The request is
               // logged next to the code, for example a 404.
               Log.e("error_r2", request + "  " + errorResponse.getStatusCode());
            }
         }

         @Override
         public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.e("TAG", "onReceivedSslError");
            // The dialog's text is chosen from the primary SslError code, with a generic message
            // for any code not listed.
            AlertDialog alertDialog = new AlertDialog.Builder(OpenGameActivity.this).create();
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
            alertDialog.setMessage(message + " The page was not loaded.");
            // Here handler is the SslErrorHandler parameter, which hides the Handler field.
            // cancel() stops the load, so both buttons end in the same state.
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
         public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based callback reduces the request to its URL string, so both overloads
            // share handleUrl.
            String url = request.getUrl().toString();
            return handleUrl(url);
         }

         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri.parse(url);
            Logger.log("url_drect String= " + url);
            return handleUrl(url);
         }
      };
      // The client is set before loadUrl so that the first page's start and finish also reach the
      // loading view.
      binding.webView.setWebViewClient(webViewClient);
      binding.webView.getSettings().setJavaScriptEnabled(true);
      binding.webView.getSettings().setAllowFileAccess(false);
      binding.webView.getSettings().setBuiltInZoomControls(false);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         // setMixedContentMode exists from API 21, hence the version check. With NEVER_ALLOW, an
         // HTTPS page cannot load HTTP resources.
         binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
      }
      binding.webView.getSettings().setUseWideViewPort(true);
      binding.webView.getSettings().setLoadWithOverviewMode(true);
      binding.webView.getSettings().setDisplayZoomControls(false);
      binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
      binding.webView.getSettings().setSaveFormData(true);
      binding.webView.getSettings().setGeolocationEnabled(true);
      binding.webView.getSettings().setDomStorageEnabled(true);
      binding.webView.getSettings().setSupportMultipleWindows(true);
      // Page scripts see the bridge as window.android, so a game can call android.closeGame().
      binding.webView.addJavascriptInterface(new JsBridge(this), "android");
      binding.webView.setInitialScale(1);
      binding.webView.loadUrl(url);
      // When the WebView has focus and history, consuming the release keeps the activity open. On
      // the first page the listener returns false and the key passes on to the activity.
      binding.webView.setOnKeyListener((v, keyCode, event) -> {
         // Navigate back inside the web view on back key release
         if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
         }
         return false;
      });
   }

   /**
    * The dialog cannot be cancelled by back or by touching outside; OK finishes the activity. The
    * loading view is hidden first in case a load is still showing it.
    */
   private final void showErrorDialog() {
      hideLoading();
      AlertDialog alertDialog = new AlertDialog.Builder(this).create();
      alertDialog.setTitle(getString(R.string.text_error_game_title));
      alertDialog.setMessage(getString(R.string.text_error_game_massage));
      alertDialog.setCancelable(false);
      alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (dialog, which) -> finish());
      alertDialog.show();
   }

   @Override
   public OpenGameBinding getViewBinding() {
      return OpenGameBinding.inflate(getLayoutInflater());
   }

   public final void hideLoading() {
      binding.loadingView.hide();
   }

   /**
    * IMMERSIVE_STICKY lets a swipe show the bars briefly. onWindowFocusChanged calls this again
    * whenever focus returns.
    */
   public final void hideSystemUi() {
      // Immersive fullscreen: hide navigation and status bars
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
   }

   public final void setUpClickListeners() {
      binding.imgBack.setOnClickListener(this);
   }

   public final void showLoading() {
      binding.loadingView.show();
   }

   @Override
   protected void attachBaseContext(Context newBase) {
      // Reads the saved language from the raw base context and wraps that context, so resources
      // for the whole activity resolve in that language.
      appPrefs = new ActivityController(newBase);
      ContextWrapper wrapper = LocaleHelper.wrap(newBase, appPrefs.getSettingLanguage());
      super.attachBaseContext(wrapper);
   }

   @Override
   protected void initData(Bundle savedInstanceState) {
   }

   @Override
   public void onClick(View view) {
      if (view.getId() == R.id.imgBack) {
         // finish only schedules the close, so removeAllViews still runs on the live view straight
         // after.
         finish();
         binding.webView.removeAllViews();
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // On recreation this is skipped and the value comes from onRestoreInstanceState instead.
      if (savedInstanceState == null) {
         orientation = getResources().getConfiguration().orientation;
      }
      // Keep the screen on while playing
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      setContentView(binding.getRoot());
      hideSystemUi();
      // Marks the game screen as the current page in the shared AppUtils field.
      AppUtils.currentPage = AppUtils.gameScreen;
      Bundle extras = getIntent().getExtras();
      if (extras != null) {
         this.link = extras.getString("link");
         this.state = extras.getString("state");
         Logger.log("ActivityGame  " + this.link);
         Logger.log("ActivityGame  " + orientation);
      }
      // State "2" requests landscape, anything else portrait
      setRequestedOrientation(!"1".equals(state) && "2".equals(state) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      setUpClickListeners();
      // An empty link shows the error dialog after 1.5 seconds. A null link leaves the WebView
      // empty and shows no dialog.
      if ("".equals(link)) {
         handler.postDelayed(errorRunnable, 1500L);
      } else {
         if (link != null) {
            loadWebPage(link);
         }
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // The WebView is destroyed, disposables are released, and any pending errorRunnable is
      // removed, so the dialog cannot appear for a finished activity.
      binding.webView.destroy();
      binding.webView.removeAllViews();
      disposables.dispose();
      handler.removeCallbacks(errorRunnable);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         // Child views of the WebView are removed before the default handling, which closes the
         // activity on back.
         binding.webView.removeAllViews();
      }
      return super.onKeyDown(keyCode, event);
   }

   @Override
   protected void onPause() {
      super.onPause();
      // Stores the pause time in epoch milliseconds through appPrefs.
      appPrefs.setLastActiveTime(System.currentTimeMillis());
      handler.removeCallbacks(errorRunnable);
   }

   @Override
   protected void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
      // This runs after onStart, so the saved value replaces the one checkOrientation set moments
      // earlier.
      orientation = savedInstanceState.getInt("orientation");
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Saved under the same "orientation" key that onRestoreInstanceState reads.
      outState.putInt("orientation", orientation);
   }

   @Override
   protected void onStart() {
      super.onStart();
      checkOrientation();
   }

   @Override
   public <B> void onSuccess(String key, B response) {
   }

   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      // The bars are hidden again only on gaining focus, for example after a dialog or the
      // notification shade closes.
      if (hasFocus) {
         hideSystemUi();
      }
   }

   @Override
   protected void startLoad() {
   }

   public static final class Companion {
      private Companion() {
      }
   }

   /**
    * An inner class, so its callback can reach the activity's binding. The instance is handed to
    * addJavascriptInterface in loadWebPage.
    */
   public final class JsBridge {
      private final Context context;

      public JsBridge(Context context) {
         this.context = context;
      }

      /**
       * JavaScript calls arrive on a WebView background thread, so the work is posted to the
       * view's UI thread. There it restores portrait, steps back in history, finishes the activity
       * and shows errorView while the activity closes.
       */
      @JavascriptInterface
      @SuppressLint("LongLogTag")
      public final void closeGame() {
         Log.e("WebViewJavaScriptInterface", "closeGame");
         OpenGameActivity.this.binding.webView.post(() -> {
            OpenGameActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            OpenGameActivity.this.binding.webView.goBack();
            OpenGameActivity.this.finish();
            OpenGameActivity.this.binding.errorView.setVisibility(View.VISIBLE);
         });
      }
   }
}
