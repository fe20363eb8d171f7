// Stand-in for kotlin.Result.Failure (one thing with core.Failure, which is the class every failure is made as).
package app.result;

public class FailedResult {
    public final Throwable exception;

    protected FailedResult(Throwable exception) {
        this.exception = exception;
    }
}
