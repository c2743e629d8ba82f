/*
 * Shows a full-screen, non-cancelable dialog with a title and a web page, both read from its
 * arguments, and appends a signed user_id query to the page URL. The cancel and confirm buttons
 * each notify the listener and then close the dialog. A WebViewClient hides the loading indicator
 * when a page finishes and warns about certificate errors. It also routes every link: Play Store
 * links go to the Play Store app or to a VIEW intent, Facebook and LINE links go to an outside
 * app, and all others load inside the same WebView. Instances are made through newInstance or the
 * Factory, which store the title and URL as arguments.
 */
package app.beauty;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.live.callgo.R;
import com.wang.avi.AVLoadingIndicatorView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import common.AppUtils;

import util.RequestParams;

import logging.Logger;

import session.UserSession;

import ui.person.WebDialogBinding;

import settings.ActivityController;

/**
 * onViewCreated calls requireArguments, so an instance without an arguments bundle fails when its
 * view is built.
 */
public final class WebViewDialog extends DialogFragment {


    /**
     * Set in onCreateView; each use below checks it for null first.
     */
    private WebDialogBinding binding;
    /**
     * The listener is held only in this field, not in the arguments bundle, so a dialog the system
     * recreates (after a turn of the phone) has none.
     */
    private final DialogListener listener;
    /**
     * The single Factory; the marker argument passed to its constructor is ignored.
     */
    public static final Factory factory = new Factory(null);

    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Title and URL go into the arguments so they are restored when the system recreates the
         * dialog; the listener goes only to the constructor.
         */
        public final WebViewDialog create(String title, String url, DialogListener listener) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TITLE", title);
            bundle.putString("KEY_WEB", url);

            WebViewDialog dialog = new WebViewDialog(listener);
            dialog.setArguments(bundle);
            return dialog;
        }
    }


    public WebViewDialog(DialogListener listener) {
        super();

        // Throws at once on a null listener; only the no-argument constructor leaves the listener
        // null.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /** Used only by the system to recreate a shown dialog. */
    public WebViewDialog() {
        this.listener = null;
    }

    public static final WebViewDialog newInstance(String title, String url, DialogListener listener) {
        return factory.create(title, url, listener);
    }

    /**
     * Returns a Dialog styled with dialogFull whose window background is made transparent, so only
     * the inflated layout is drawn.
     */
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        Dialog fullDialog = new Dialog(this.requireContext(), R.style.dialogFull);
        Window window = fullDialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window = fullDialog.getWindow();
        Intrinsics.checkNotNull(window);
        // The keyboard pans the window so that the focused web form field stays in view; the
        // content is not resized.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return fullDialog;
    }



    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container; the fragment machinery adds the returned
        // root itself.
        binding = WebDialogBinding.inflate(inflater, container, false);

        View root;
        if (binding != null) {
            root = binding.getRoot();
        } else {
            root = null;
        }

        return root;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // With cancel disabled, back presses and outside touches do not close the dialog; only the
        // two buttons call dismiss.
        this.setCancelable(false);

        if (this.binding != null) {
            // A missing title key shows an empty title.
            this.binding.titleView.setText(this.requireArguments().getString("KEY_TITLE", ""));
        }
        String webUrl = this.requireArguments().getString("KEY_WEB", "");

        new ActivityController(getActivity());

        // The signed user_id query is appended straight onto the argument URL, and the whole
        // result is logged and later loaded.
        String url = webUrl + RequestParams.sign("?user_id=" + UserSession.getUserId());
        Logger.log("WebDialog = " + url);

        WebDialogBinding currentBinding = this.binding;
        Button button;
        if (currentBinding != null) {
            button = currentBinding.btnCancel;
        } else {
            button = null;
        }

        if (button != null) {
            // After the system recreates the dialog the listener is null, so this button then only
            // closes it.
            button.setOnClickListener(clicked -> {
                if (this.listener != null) this.listener.onCancel();
                this.dismiss();
            });
        }

        currentBinding = this.binding;
        if (currentBinding != null) {
            button = currentBinding.btnConfirm;
        } else {
            button = null;
        }

        if (button != null) {
            button.setOnClickListener(clicked -> {
                if (this.listener != null) this.listener.onConfirm();
                this.dismiss();
            });
        }

        currentBinding = this.binding;
        WebSettings settings;
        if (currentBinding != null && currentBinding.webView != null) {
            settings = currentBinding.webView.getSettings();
        } else {
            settings = null;
        }

        // Throws if the binding or its WebView is missing, before any setting is applied.
        Intrinsics.checkNotNull(settings);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // A wide viewport together with overview mode zooms the page out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(true);
        // JavaScript, DOM storage, geolocation and multiple windows are enabled for the loaded
        // page.
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        currentBinding = this.binding;
        WebView webView;
        if (currentBinding != null) {
            webView = currentBinding.webView;
        } else {
            webView = null;
        }

        if (webView != null) {
            // The client is set before the first loadUrl below, so onPageFinished for the first
            // page hides the indicator.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (WebViewDialog.this.binding != null) {
                        WebViewDialog.this.binding.loadingView.hide();
                    }
                }

                @Override
                public void onReceivedSslError(@NotNull WebView view, @NotNull SslErrorHandler handler, @NotNull SslError error) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    Intrinsics.checkNotNullParameter(handler, "handler");
                    Intrinsics.checkNotNullParameter(error, "error");
                    // super cancels the load: a page whose certificate fails is not loaded
                    super.onReceivedSslError(view, handler, error);
                    // Below API 23 no alert is shown; only the load cancelled by super happens.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        AlertDialog dialog = (new AlertDialog.Builder(WebViewDialog.this.getContext())).create();
                        int errorCode = error.getPrimaryError();
                        // Maps the standard SslError primary codes: 0 not yet valid, 1 expired, 2
                        // host mismatch, 3 untrusted authority. Any other code gives the generic
                        // text, so code 1 shows "The certificate has expired. The page was not
                        // loaded."
                        String message = errorCode != 0 ? (errorCode != 1 ? (errorCode != 2 ? (errorCode != 3 ? "Certificate error." : "The certificate authority is not trusted.") : "The certificate Hostname mismatch.") : "The certificate has expired.") : "The certificate is not yet valid.";
                        dialog.setMessage(message + " The page was not loaded.");
                        // Both buttons only log and do
                        // not change what the WebView loads.
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", (dialogInterface, which) -> Log.d("CHECK", "Button ok pressed"));
                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (dialogInterface, which) -> Log.d("CHECK", "Button cancel pressed"));
                        dialog.show();
                    }

                }

                @Override
                public boolean shouldOverrideUrlLoading(@Nullable WebView view, @Nullable String url) {
                    Boolean matches;
                    if (url != null) {
                        matches = StringsKt.contains(url, "play.google.com", false);
                    } else {
                        matches = null;
                    }

                    // A null url makes this check throw before any routing.
                    Intrinsics.checkNotNull(matches);
                    if (!matches) {
                        if (url != null) {
                            matches = StringsKt.contains(url, "market://details", false);
                        } else {
                            matches = null;
                        }

                        Intrinsics.checkNotNull(matches);
                        if (!matches) {
                            // Facebook is a plain substring match; an "online" page is no LINE link.
                            if (StringsKt.contains(url, "facebook", false) || AppUtils.isLineLink(url)) {
                                // The link goes to an outside app; if no app can open it, it loads
                                // in the WebView instead.
                                Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                Context context = WebViewDialog.this.getContext();
                                Intrinsics.checkNotNull(context);
                                try {
                                    context.startActivity(browserIntent);
                                } catch (ActivityNotFoundException e) {
                                    if (view != null) {
                                        view.loadUrl(url);
                                    }
                                }
                                return true;
                            }

                            if (view != null) {
                                // Any other link loads inside the same WebView.
                                view.loadUrl(url);
                            }

                            return true;
                        }
                    }

                    try {
                        WebViewDialog dialog = WebViewDialog.this;
                        FragmentActivity activity = dialog.getActivity();
                        Intrinsics.checkNotNull(activity);
                        // When the Play Store package exists, it is opened on the id in the
                        // clicked link.
                        if (dialog.hasPackage(activity, "com.android.vending")) {
                            Intent marketIntent = new Intent("android.intent.action.VIEW");
                            Context context = WebViewDialog.this.getContext();
                            Intrinsics.checkNotNull(context);
                            marketIntent.setData(Uri.parse("market://details?id=" + Uri.parse(url).getQueryParameter("id")));
                            // Names one Play Store activity; if the system cannot find it,
                            // ActivityNotFoundException is thrown and handled below.
                            marketIntent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                            Context startContext = WebViewDialog.this.getContext();
                            Intrinsics.checkNotNull(startContext);
                            startContext.startActivity(marketIntent);
                        } else {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            Context context = WebViewDialog.this.getContext();
                            Intrinsics.checkNotNull(context);
                            context.startActivity(intent);
                        }
                    } catch (ActivityNotFoundException e) {
                        // Falls back to a plain VIEW intent on the original link, and ignores the
                        // case where nothing can open it.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        Context context = WebViewDialog.this.getContext();
                        Intrinsics.checkNotNull(context);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException noApp) {
                            // no app on this phone opens the link either
                        }
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }
            });
        }

        currentBinding = this.binding;
        if (currentBinding != null) {
            webView = currentBinding.webView;
        } else {
            webView = null;
        }

        if (webView != null) {
            // The initial load is made directly and does not pass through
            // shouldOverrideUrlLoading.
            webView.loadUrl(url);
        }

        currentBinding = this.binding;
        AVLoadingIndicatorView loadingView;
        if (currentBinding != null) {
            loadingView = currentBinding.loadingView;
        } else {
            loadingView = null;
        }

        if (loadingView != null) {
            // The indicator shows as loading starts; onPageFinished hides it.
            loadingView.show();
        }

    }

    /**
     * Returns false only when the package manager reports the package as not found. The flag
     * GET_ACTIVITIES does not affect the result.
     */
    private final boolean hasPackage(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = true;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }


}
