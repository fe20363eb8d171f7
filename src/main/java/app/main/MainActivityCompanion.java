package app.main;

/** MainActivity's companion: its constants live on MainActivity itself. */
public final class MainActivityCompanion {
}
