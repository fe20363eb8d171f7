/*
 * Deferred builder that creates a client for the controller: kind 0 yields a WebViewClient2, and
 * any other kind yields a ChromeClient.
 */
package app.webview;

import kotlin.jvm.functions.Function0;

public final class ClientFactory implements Function0<Object> {
    public final int kind;
    public final WebViewController viewModel;

    public ClientFactory(WebViewController webViewController, int kind) {
        this.kind = kind;
        this.viewModel = webViewController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new WebViewClient2(this.viewModel);
            default:
                return new ChromeClient(this.viewModel);
        }
    }
}
