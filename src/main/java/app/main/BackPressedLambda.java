/*
 * Function object for the back callback: each call passes the activity given at construction and
 * the pressed callback to MainActivity.onBackPressedCallback, and returns whatever that returns.
 */
package app.main;

import app.activity.BackCallback;
import ir.rentania.app.MainActivity;
import kotlin.jvm.functions.Function1;

/** The back callback's body: hands every press to MainActivity's back handling. */
public final class BackPressedLambda implements Function1<BackCallback, Object> {
    public final int kind;
    public final MainActivity activity;

    public BackPressedLambda(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(BackCallback callback) {
        return MainActivity.onBackPressedCallback(this.activity, callback);
    }
}
