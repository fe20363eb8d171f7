/*
 * Receives WebView download requests and either starts them through the controller at once or
 * parks them. When storage permission is missing, the request is stored in the controller's
 * pendingDownload field and the activity asks for permission with request code 1001.
 */
package app.webview;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import androidx.core.app.NotificationManagerCompat;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadHandler implements DownloadListener {
    public final WebViewController controller;

    public DownloadHandler(WebViewController webViewController) {
        this.controller = webViewController;
    }

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // A null URL throws here, before any request object is built.
        Intrinsics.checkNotNull(url);
        WebViewController webViewController = this.controller;
        PendingDownload pendingDownload = new PendingDownload(url, userAgent, contentDisposition, mimeType);
        Activity activity = webViewController.activity;
        Intrinsics.checkNotNullParameter(activity, "context");
        // On API 29 and above the download starts without any check. On API 28 and below it starts
        // only if this process already holds write-storage permission.
        int sdkInt = Build.VERSION.SDK_INT;
        // Storage permission is only needed up to API 28.
        if (sdkInt > 28 || ((sdkInt < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS",
                "android.permission.WRITE_EXTERNAL_STORAGE")) ? (NotificationManagerCompat.from(activity).areNotificationsEnabled() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED)
                : activity.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", Process.myPid(),
                Process.myUid())) == PackageManager.PERMISSION_GRANTED) {
            webViewController.startDownload(pendingDownload);
            return;
        }
        // Only one download can wait at a time; a newer request overwrites an earlier one still
        // parked here.
        webViewController.pendingDownload = pendingDownload;
        // Code 1001 identifies this request in the activity's permission-result callback.
        activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1001);
    }
}
