// Stand-in for the UI toolkit's ImageVector: a vector image, equal only to itself.
package graphics;

/**
 * Compose's ImageVector equals compares name, sizes and contents instead.
 */
public final class ImageVector {
}
