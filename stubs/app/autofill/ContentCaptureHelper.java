// Stand-in for androidx's ContentCaptureSessionCompat and AutofillIdCompat: ids through the platform's ContentCaptureSession (API 29).
package app.autofill;

import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

public final class ContentCaptureHelper {
    private ContentCaptureHelper() {
    }

    public static AutofillId newAutofillId(ContentCaptureSession session, AutofillId hostId, long virtualChildId) {
        return session.newAutofillId(hostId, virtualChildId);
    }

    /** A platform AutofillId (value), held as an Object as androidx's AutofillIdCompat holds it. */
    public static final class AutofillIdCompat {
        public final Object value;

        public AutofillIdCompat(Object value) {
            this.value = value;
        }
    }
}
