// Stand-in for androidx's ContentCaptureSessionCompat, AutofillIdCompat and ViewCompat.getAutofillId: ids through the platform's ContentCaptureSession (API 29) and View (API 26).
package app.autofill;

import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

public final class ContentCaptureHelper {
    private ContentCaptureHelper() {
    }

    public static AutofillId newAutofillId(ContentCaptureSession session, AutofillId hostId, long virtualChildId) {
        return session.newAutofillId(hostId, virtualChildId);
    }

    // androidx's ViewCompat.getAutofillId: the view's platform AutofillId (API 26).
    public static AutofillIdCompat getAutofillId(android.view.View view) {
        // Calls the platform on any API level; androidx's ViewCompat.getAutofillId gives null
        // below API 26.
        return new AutofillIdCompat(view.getAutofillId());
    }

    /** A platform AutofillId (value), held as an Object as androidx's AutofillIdCompat holds it. */
    public static final class AutofillIdCompat {
        public final Object value;

        public AutofillIdCompat(Object value) {
            this.value = value;
        }
    }
}
