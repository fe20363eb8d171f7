// Stand-in for kotlin.text.Regex, compiled case-insensitive; the Int constructor is the URL scheme pattern (group 1 is the scheme).
package lang

import regex.MatchData

class TextPattern(pattern: String) {
    private val regex = Regex(pattern, RegexOption.IGNORE_CASE)

    constructor(@Suppress("UNUSED_PARAMETER") kind: Int) : this("^([a-z][a-z0-9+.-]*):")

    fun find(input: CharSequence): MatchData? = regex.find(input)?.let(::MatchData)

    fun containsMatchIn(input: CharSequence): Boolean = regex.containsMatchIn(input)

    companion object {
        @JvmStatic
        fun find(pattern: TextPattern, input: CharSequence): MatchData? = pattern.find(input)
    }
}
