// Stand-in for kotlin.text.StringsKt (contains, substringBefore, trim, isBlank): hands on to kotlin-stdlib.
package app.text

object StringOps {
    @JvmStatic
    fun contains(text: CharSequence, char: Char): Boolean = text.contains(char)

    @JvmStatic
    fun substringBefore(text: String, delimiter: Char): String = text.substringBefore(delimiter)

    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()
}
