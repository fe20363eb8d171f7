// Stand-in for Compose's Offset: x and y packed into one Long.
package geometry

class PackedOffset(@JvmField val packedValue: Long)
