/*
 * Pairs a content capture session with a host view so that numeric virtual child ids can be turned
 * into AutofillIds.
 */
package app.autofill;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

/** Creates autofill ids for virtual children of a view; returns null below API 29. */
public final class ContentCaptureAutofill {
    public final Object session;
    public final View view;

    public ContentCaptureAutofill(ContentCaptureSession session, View view) {
        this.session = session;
        this.view = view;
    }

    public final AutofillId autofillIdFor(long childId) {
        // The helper builds the child id from the view's own AutofillId plus childId; the session
        // is kept as Object, so it is cast back here.
        return (Build.VERSION.SDK_INT >= 29) ? ContentCaptureHelper.newAutofillId((ContentCaptureSession) this.session,
                (AutofillId) ContentCaptureHelper.getAutofillId(this.view).value,
                childId) : null;
    }
}
