/*
 * Hosts the WebViewController's WebView in an activity and maps activity events onto it. onCreate
 * installs the splash controller and builds the controller, links its file chooser to
 * openFileChooser, and adds a back callback and the content host. It then restores saved WebView
 * state, or else opens the intent's URL or the home page. fileChooserCallback is shared by
 * openFileChooser and handleFileChooserResult and holds at most one pending WebView request.
 * Pause, resume and destroy steps each run in their own try, so one failing step does not skip the
 * next.
 */
package ir.rentania.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.widget.Toast;

import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import app.activity.BackCallback;
import app.activity.ComponentHostActivity;
import kotlin.ResultKt;
import app.callbacks.FileChooserResultHandler;
import app.common.SplashController;
import app.composable.ComposableContent;
import app.compose.ContentHostView;
import app.contracts.GetContentContract;
import app.launch.ResultLauncher;
import app.layout.DefaultLayout;
import app.main.BackPressedLambda;
import app.main.MainActivityCompanion;
import app.main.MainContentLambda;
import app.main.OpenFileChooserRef;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.sequences.SequencesKt;
import app.splash.Api31SplashController;
import kotlin.text.StringsKt;
import app.viewtree.OwnerHelpers;
import app.webview.PendingDownload;
import app.webview.UiState;
import app.webview.WebViewController;

import java.util.Iterator;

/** Activity hosting the WebViewController: lifecycle, permissions, back handling, and file chooser callbacks. */
public final class MainActivity extends ComponentHostActivity {

    /**
     * With no WebView history, two back presses within this many milliseconds finish the activity.
     * For example, presses at 10000 and 11500 are 1500 apart, which is within 2000, so the
     * activity finishes.
     */
    @Deprecated
    public static final long DOUBLE_BACK_WINDOW_MS = 2000;

    /**
     * Bundle key for the WebView state written in onSaveInstanceState and read back in onCreate.
     */
    @Deprecated
    public static final String KEY_WEB_STATE = "web_state";

    public WebViewController controller;
    /**
     * Set by openFileChooser, and cleared once a result is delivered or the launch fails.
     */
    private ValueCallback<Uri[]> fileChooserCallback;
    /**
     * elapsedRealtime of the last back press that showed the exit prompt. It starts at 0, so a
     * first press shows the prompt unless the device booted less than 2000 ms ago.
     */
    private long lastBackPressAt;
    private final ResultLauncher fileChooserLauncher;
    private static final MainActivityCompanion Companion = new MainActivityCompanion();

    public MainActivity() {
        GetContentContract contract = new GetContentContract();
        FileChooserResultHandler callback = new FileChooserResultHandler(this);
        // Registered in the constructor, because AndroidX requires registerForActivityResult
        // before the activity is started.
        this.fileChooserLauncher = registerForActivityResult(contract, callback);
    }

    /**
     * Static bridge into handleFileChooserResult, taking the activity explicitly.
     */
    public static void onFileChooserResult(MainActivity activity, Uri result) {
        handleFileChooserResult(activity, result);
    }

    /**
     * Static bridge into handleBack, returning Unit so it can act as a Kotlin callback result.
     */
    public static Unit onBackPressedCallback(MainActivity activity, BackCallback callback) {
        return handleBackPressed(activity, callback);
    }

    /**
     * A picked uri is sent as a one-element array, and a null uri as a null array, which means
     * canceled. The callback is cleared in both cases, so a result cannot reach it twice.
     */
    private static final void handleFileChooserResult(MainActivity activity, Uri uri) {
        ValueCallback callback = activity.fileChooserCallback;
        if (callback != null) {
            Uri[] uris = new Uri[1];
            if (uri != null) {
                uris[0] = uri;
            } else {
                uris = null;
            }
            callback.onReceiveValue(uris);
        }
        activity.fileChooserCallback = null;
    }

    /**
     * If the WebView has history, back goes one page back. Otherwise the first press shows a toast
     * and a second press inside DOUBLE_BACK_WINDOW_MS finishes the activity.
     */
    private final void handleBack() {
        WebViewController webViewController = this.controller;
        boolean canGoBack = webViewController.webView.canGoBack();
        if (!canGoBack) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (elapsedRealtime - this.lastBackPressAt <= DOUBLE_BACK_WINDOW_MS) {
                finish();
                return;
            } else {
                this.lastBackPressAt = elapsedRealtime;
                Toast.makeText(this, R.string.exit_confirm_prompt, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        try {
            webViewController.webView.goBack();
        } catch (Throwable th) {
            // The failure from goBack is wrapped and discarded, so back handling never throws.
            ResultKt.createFailure(th);
        }
    }

    private final String mimeTypeOf(String[] types) {
        Iterator iterator = ArraysKt.asSequence(types).iterator();
        String firstSubtype = null;
        while (iterator.hasNext()) {
            String mimeType = normalizeMimeType((String) iterator.next());
            if (StringsKt.contains(mimeType, '/', false)) {
                if (!mimeType.equals("*/*")) {
                    firstSubtype = mimeType;
                    break;
                }
            }
        }
        return firstSubtype != null ? firstSubtype : "*/*";
    }

    /**
     * Case-insensitive, and a null scheme gives false because equalsIgnoreCase(null) is false.
     */
    private static boolean isWebScheme(String scheme) {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Cuts at the first ';' and trims spaces, so "image/png; q=1" becomes "image/png". A value
     * with no ';' is kept whole.
     */
    private static final String normalizeMimeType(String value) {
        return StringsKt.trim(StringsKt.substringBefore(value, ';', value)).toString();
    }

    private static final Unit handleBackPressed(MainActivity activity, BackCallback callback) {
        activity.handleBack();
        return Unit.INSTANCE;
    }

    /**
     * A request that is still pending receives null first, so it is resolved as canceled before
     * the new callback replaces it. The chooser is launched with a single MIME type picked by
     * mimeTypeOf.
     */
    public final boolean openFileChooser(ValueCallback<Uri[]> callback, String[] acceptTypes) {
        boolean result;
        ValueCallback<Uri[]> previousCallback = this.fileChooserCallback;
        if (previousCallback != null) {
            previousCallback.onReceiveValue(null);
        }
        this.fileChooserCallback = callback;
        // A failed launch is reported to the caller as false.
        try {
            this.fileChooserLauncher.launch(mimeTypeOf(acceptTypes));
            result = true;
        } catch (Exception e) {
            this.fileChooserCallback = null;
            result = false;
        }
        return result;
    }

    /**
     * Only http or https data URIs with non-blank text are taken. The URL is loaded at once when
     * attachedToWindow is set and otherwise stored as pendingUrl. Anything else returns false.
     */
    private final boolean openFromIntent(Intent intent) {
        WebViewController webViewController = this.controller;
        Uri uri = null;
        if (intent != null) {
            uri = intent.getData();
        }
        // A null intent, missing data or a scheme other than http or https falls through to false.
        if (uri != null && isWebScheme(uri.getScheme())) {
            String uriText = uri.toString();
            if (uriText != null) {
                String url = !StringsKt.isBlank(uriText) ? uriText : null;
                if (url != null) {
                    if (webViewController.attachedToWindow) {
                        webViewController.navigateTo(url);
                        return true;
                    } else {
                        webViewController.pendingUrl = url;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The splash controller is picked by API level, Api31SplashController from 31 up, and
     * installed before super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        (Build.VERSION.SDK_INT >= 31 ? new Api31SplashController(this) : new SplashController(this)).install();
        super.onCreate(savedInstanceState);
        WebViewController webViewController = new WebViewController(this);
        // Points the controller's file-chooser hook at this activity's openFileChooser, so WebView
        // file requests go through fileChooserLauncher.
        webViewController.launchFileChooser = new OpenFileChooserRef(2, this, MainActivity.class, "openFileChooser", "openFileChooser(Landroid/webkit/ValueCallback;[Ljava/lang/String;)Z", 0, 0);
        this.controller = webViewController;
        OwnerHelpers.addBackCallback(getOnBackPressedDispatcher(), this, new BackPressedLambda(0, this));
        ComposableContent content = new ComposableContent(1814331081, true, new MainContentLambda(1, this));
        // The first child of android.R.id.content is the host left by an earlier setContent, if
        // there is one.
        ViewGroup contentParent = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        View firstChild = contentParent.getChildAt(0);
        ContentHostView existingHost = null;
        if (firstChild instanceof ContentHostView) {
            existingHost = (ContentHostView) firstChild;
        }
        // Reuse the content host already attached to the window, otherwise attach a new one.
        if (existingHost != null) {
            existingHost.setParentCompositionContext(null);
            existingHost.setContent(content);
        } else {
            ContentHostView contentHost = new ContentHostView(this);
            contentHost.setParentCompositionContext(null);
            contentHost.setContent(content);
            View view = getWindow().getDecorView();
            // The decor view gets this activity as its lifecycle, view-model-store and saved-state
            // owner, but only where no owner is found already. This lets the content host look
            // them up from the view tree.
            Object lifecycleOwner = ViewTreeLifecycleOwner.get(view);
            if (lifecycleOwner == null) {
                ViewTreeLifecycleOwner.set(view, this);
            }
            // Walks the decor view and its parents and takes the first view-model-store owner
            // found.
            Object viewModelStoreOwner = SequencesKt.firstOrNull(SequencesKt.mapNotNull(SequencesKt.generateSequence(view, ViewTreeViewModelStoreOwner.parentView), ViewTreeViewModelStoreOwner.ownerTag));
            if (viewModelStoreOwner == null) {
                view.setTag(2131099740, this);
            }
            Object savedStateRegistryOwner = OwnerHelpers.findStateOwner(view);
            if (savedStateRegistryOwner == null) {
                OwnerHelpers.setStateOwner(view, this);
            }
            // setContentView is reached only when a new host was created, since an existing host
            // is already attached.
            setContentView(contentHost, DefaultLayout.PARAMS);
        }
        Bundle webState = null;
        if (savedInstanceState != null) {
            webState = savedInstanceState.getBundle(KEY_WEB_STATE);
        }
        if (webState != null) {
            Object restored;
            // restoreState returns the restored history or null. A thrown failure becomes a
            // Result.Failure, which the next step treats as null.
            try {
                restored = webViewController.webView.restoreState(webState);
            } catch (Throwable th) {
                restored = ResultKt.createFailure(th);
            }
            WebBackForwardList backList = (WebBackForwardList) (restored instanceof Result.Failure ? null : restored);
            String webViewUrl = webViewController.webView.getUrl();
            // Prefers the URL the WebView reports after restoring, and falls back to the
            // controller's current URL.
            String currentUrl = webViewUrl == null ? webViewController.currentUrl : webViewUrl;
            // If history came back or the WebView already has a URL, the controller takes that
            // URL, drops any pending URL and refreshes its page state with canGoBack. The early
            // return skips the intent and home page.
            if (backList != null || webViewController.webView.getUrl() != null) {
                webViewController.currentUrl = currentUrl;
                webViewController.pendingUrl = null;
                boolean canGoBack = webViewController.webView.canGoBack();
                UiState copy = UiState.copy(webViewController.getPageState(), 0, false, true, null, canGoBack, false, currentUrl, 41);
                webViewController.setPageState(copy);
                return;
            }
        }
        if (!openFromIntent(getIntent())) {
            // currentUrl is set to the home page before it is loaded or queued.
            webViewController.currentUrl = "https://app.rdr.example";
            // Without attachedToWindow, the home page becomes pendingUrl only if nothing is queued.
            // Otherwise it loads unless a page is loading or an error is showing.
            if (!webViewController.attachedToWindow) {
                if (webViewController.pendingUrl == null) {
                    webViewController.pendingUrl = "https://app.rdr.example";
                }
            } else if (!webViewController.getPageState().loading && !webViewController.getPageState().showingError) {
                webViewController.navigateTo("https://app.rdr.example");
            }
        }
    }

    @Override
    public void onDestroy() {
        WebViewController webViewController = this.controller;
        // The timeout is cancelled before the WebView is torn down.
        webViewController.cancelTimeout();
        try {
            // The WebView is removed from its parent before destroy. Each step has its own try, so
            // a failed detach still lets destroy run.
            ViewParent parent = webViewController.webView.getParent();
            ViewGroup parentView = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (parentView != null) {
                parentView.removeView(webViewController.webView);
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        try {
            webViewController.webView.destroy();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        // super.onDestroy runs last, after the WebView cleanup.
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent. Only intents with data are
        // routed, and the boolean result is not used.
        setIntent(intent);
        if (intent.getData() != null) {
            openFromIntent(intent);
        }
    }

    @Override
    public void onPause() {
        WebViewController webViewController = this.controller;
        try {
            webViewController.webView.onPause();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        try {
            // flush writes CookieManager's cookies to persistent storage, so they outlive a later
            // kill of the process.
            CookieManager.getInstance().flush();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1001 is handled here. Other codes leave the pending download alone.
        if (requestCode != 1001) {
            return;
        }
        // An empty result array counts as denied.
        Integer first = grantResults.length == 0 ? null : grantResults[0];
        boolean granted = first != null && first.intValue() == PackageManager.PERMISSION_GRANTED;
        WebViewController webViewController = this.controller;
        // The pending download is cleared before it is acted on, so it starts or is rejected once.
        // With nothing pending, the result is ignored.
        PendingDownload pendingDownload = webViewController.pendingDownload;
        if (pendingDownload != null) {
            webViewController.pendingDownload = null;
            if (granted) {
                webViewController.startDownload(pendingDownload);
            } else {
                webViewController.showToast(R.string.download_permission_denied);
            }
        }
    }

    @Override
    public void onResume() {
        // super.onResume runs before the WebView is resumed. The WebView's JavaScript timers are
        // resumed too.
        super.onResume();
        WebViewController webViewController = this.controller;
        try {
            webViewController.webView.onResume();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        try {
            webViewController.webView.resumeTimers();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        // The page timeout is restarted only when neither an error nor a timeout is showing.
        if (!webViewController.getPageState().showingError) {
            if (!webViewController.getPageState().timedOut) {
                webViewController.resetTimeout();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle bundle = new Bundle();
        WebViewController webViewController = this.controller;
        try {
            // If saveState throws, the bundle is still stored, possibly empty. onCreate then runs
            // restoreState on it, and its null or failed result is handled there.
            webViewController.webView.saveState(bundle);
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        outState.putBundle(KEY_WEB_STATE, bundle);
    }
}
