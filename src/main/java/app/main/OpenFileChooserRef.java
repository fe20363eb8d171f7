/*
 * Bound function reference that forwards a file chooser request, made of a ValueCallback for Uri
 * arrays and the accepted types, to openFileChooser on the receiver it was built with.
 */
package app.main;

import android.net.Uri;
import android.webkit.ValueCallback;

import kotlin.jvm.functions.Function2;
import ir.rentania.app.MainActivity;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** The reference MainActivity::openFileChooser, through which the controller's chrome client opens the chooser. */
public final class OpenFileChooserRef extends FunctionReferenceImpl implements Function2 {
    public final int kind;

    public OpenFileChooserRef(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object callback, Object acceptTypes) {
        // The receiver must be a MainActivity and the arguments must have the cast types; anything
        // else throws ClassCastException.
        return ((MainActivity) this.receiver).openFileChooser((ValueCallback<Uri[]>) callback, (String[]) acceptTypes);
    }
}
