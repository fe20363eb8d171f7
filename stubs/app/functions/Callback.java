// Stand-in for the Kotlin function type that ScrollState holds as its scroll states.
package app.functions;

public interface Callback {
}
