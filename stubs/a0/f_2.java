// Stand-in for the UI toolkit's ImageVector: a vector image, equal only to itself.
package a0;

public final class f_2 {
}
