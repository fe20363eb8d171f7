// Stand-in for Compose's Offset: x and y packed into one Long.
package geometry

/**
 * No x or y; Compose's Offset unpacks them from packedValue.
 */
class Offset(@JvmField val packedValue: Long)
