/*
 * Keeps the host frame in step with the controller. Every show call re-reads the page state and
 * the controller's current WebView, and swaps the WebView into the host if it has changed. The
 * overlay views are built once on the first call; later calls only update their visibility,
 * progress and text. The two buttons call back into the controller.
 */
package app.main;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.composable.ComposableContent;
import app.webview.TrackingWebView;
import app.webview.UiState;
import app.webview.WebViewController;
import ir.rentania.app.MainActivity;
import ir.rentania.app.R;

/**
 * The main screen: the controller's current WebView filling the screen, a progress bar while a
 * page loads, and a panel with Retry and Open in browser when the page failed or stalled.
 */
public final class MainContentLambda implements ComposableContent.Block {
    public final int kind;
    public final MainActivity activity;
    /**
     * Built together by build on the first show and kept after that; a null progressBar means they
     * do not exist yet.
     */
    private ProgressBar progressBar;
    private LinearLayout errorPanel;
    private TextView errorMessage;

    public MainContentLambda(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void show(FrameLayout host) {
        WebViewController controller = this.activity.controller;
        // Read so that a recreated WebView shows the screen again.
        controller.recreateCount.getIntValue();
        UiState state = controller.getPageState();
        TrackingWebView webView = controller.webView;
        // The WebView is moved in only when it is not already this host's child, so repeated calls
        // with the same view leave the layout alone.
        if (webView.getParent() != host) {
            // The WebView that reloadOrRecreate replaced leaves before the new one comes in.
            for (int i = host.getChildCount() - 1; i >= 0; i--) {
                if (host.getChildAt(i) instanceof WebView) {
                    host.removeViewAt(i);
                }
            }
            // Index 0 keeps the WebView under the progress bar and error panel, which come later
            // in the child list and so draw above it, even when the view is swapped after they
            // were built.
            host.addView(webView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (this.progressBar == null) {
            build(host, controller);
        }
        // build sets the bar's range to 0 to 100, so progress is read in that range.
        this.progressBar.setVisibility(state.loading ? View.VISIBLE : View.GONE);
        this.progressBar.setProgress(state.progress);
        boolean failed = state.error != null;
        // The panel shows on a failure, a stall, or both; when both hold, the failure text is the
        // one shown.
        this.errorPanel.setVisibility(failed || state.stalled ? View.VISIBLE : View.GONE);
        this.errorMessage.setText(failed ? R.string.page_error : R.string.page_stalled);
    }

    private void build(FrameLayout host, final WebViewController controller) {
        Context context = host.getContext();
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        this.progressBar.setMax(100);
        // The bar is added before the panel, so a visible panel, which fills the host, draws over
        // both the bar and the WebView.
        host.addView(this.progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        this.errorPanel = new LinearLayout(context);
        this.errorPanel.setOrientation(LinearLayout.VERTICAL);
        this.errorPanel.setGravity(Gravity.CENTER);
        this.errorPanel.setBackgroundColor(Color.WHITE);
        this.errorMessage = new TextView(context);
        this.errorMessage.setGravity(Gravity.CENTER);
        this.errorPanel.addView(this.errorMessage);
        Button retry = new Button(context);
        retry.setText(R.string.retry);
        // Both buttons keep the controller that was passed to build, which is the one current at
        // the first show.
        retry.setOnClickListener(v -> controller.reloadOrRecreate());
        this.errorPanel.addView(retry);
        Button openInBrowser = new Button(context);
        openInBrowser.setText(R.string.open_in_browser);
        openInBrowser.setOnClickListener(v -> controller.openCurrentUrl());
        this.errorPanel.addView(openInBrowser);
        host.addView(this.errorPanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
