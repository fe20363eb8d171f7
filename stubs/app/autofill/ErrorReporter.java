// Stand-in for library helpers read through one name: kotlin.ResultKt (createFailure, throwOnFailure).
package app.autofill;

import core.Failure;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    // Result.Failure: what runCatching gives for a thrown Throwable.
    public static Object failure(Throwable exception) {
        return new Failure(exception);
    }

    public static Object createFailure(Throwable exception) {
        return failure(exception);
    }

    // The result of a runCatching whose value the caller drops.
    public static Object report(Throwable exception) {
        return failure(exception);
    }

    // Throws the exception a failure holds; the coroutine machinery resumes with kotlin's own Result.Failure.
    public static void throwOnFailure(Object value) {
        kotlin.ResultKt.throwOnFailure(value instanceof Failure ? kotlin.ResultKt.createFailure(((Failure) value).exception) : value);
    }
}
