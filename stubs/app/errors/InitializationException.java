// Stand-in for androidx.startup.StartupException: a startup component could not be found or created.
package app.errors;

public final class InitializationException extends RuntimeException {
    public InitializationException(Throwable cause) {
        super(cause);
    }
}
