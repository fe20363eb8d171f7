// Stand-in for kotlin.Result.Failure: the failed value of a Result (app.result.FailedResult under another name).
package core;

import app.result.FailedResult;

public final class Failure extends FailedResult {
    public Failure(Throwable exception) {
        super(exception);
    }
}
