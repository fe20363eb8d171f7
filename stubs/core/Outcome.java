// Stand-in for kotlin.Result's static helpers, whose names Java cannot spell (exceptionOrNull-impl): read a kotlin.Result.Failure.
package core;

import kotlin.Result;

public final class Outcome {
    private Outcome() {
    }

    public static Throwable exceptionOrNull(Object value) {
        return value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
    }
}
