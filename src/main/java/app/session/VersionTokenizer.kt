/*
 * Splits a version string into dot-separated parts. Each nextPart call reads one part as a leading
 * decimal number plus the text that follows it up to the next dot, and position carries progress
 * between calls.
 */
package app.session

class VersionTokenizer(versionString: String?) {
    private val versionString: String
    private val versionLength: Int
    var position: Int = 0
    var numericValue: Int = 0
    var identifier: String? = null

    init {
        // A null string fails with IllegalArgumentException.
        require(versionString != null) { "versionString is null" }
        this.versionString = versionString
        versionLength = versionString.length
    }

    // Reads the next dot-separated part: its leading number and the text that follows it
    fun nextPart(): Boolean {
        // These are reset before the end check, so after a false return the fields read 0 and
        // empty, which the comparator's zero checks rely on.
        numericValue = 0
        identifier = ""

        if (position >= versionLength) {
            return false
        }

        while (position < versionLength) {
            val currentChar = versionString[position]
            if (currentChar in '0'..'9') {
                // "10rc1" yields 10 with identifier "rc1", while "beta" yields 0 with identifier
                // "beta".
                numericValue = numericValue * 10 + (currentChar - '0')
                position++
            } else {
                break
            }
        }

        val identifierStart = position
        while (position < versionLength && versionString[position] != '.') {
            position++
        }

        identifier = versionString.substring(identifierStart, position)

        // This skips the dot; a trailing dot leaves position at the end, so no extra empty part
        // follows.
        if (position < versionLength) {
            position++
        }

        return true
    }
}
