/*
 * Orders version strings part by part using VersionTokenizer. Leading numbers compare as integers
 * and then suffixes compare as text, with a bare number ranking above the same number carrying a
 * suffix. Trailing parts that are zero with no suffix are ignored.
 */
package app.session

class VersionComparator : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        // Arguments that are not Strings throw ClassCastException.
        val version1 = o1 as String
        val version2 = o2 as String

        val tokenizer1 = VersionTokenizer(version1)
        val tokenizer2 = VersionTokenizer(version2)

        while (tokenizer1.nextPart()) {
            if (!tokenizer2.nextPart()) {
                // Extra parts only make the first version greater if any of them is non-zero
                while (tokenizer1.numericValue == 0 && tokenizer1.identifier!!.isEmpty()) {
                    if (!tokenizer1.nextPart()) {
                        return 0
                    }
                }
                return 1
            }

            val num1 = tokenizer1.numericValue
            val id1 = tokenizer1.identifier
            val num2 = tokenizer2.numericValue
            val id2 = tokenizer2.identifier

            // "1.10" against "1.9" returns 1 because 10 > 9, unlike plain string order.
            if (num1 < num2) {
                return -1
            }

            if (num1 > num2) {
                return 1
            }

            val id1Empty = id1!!.isEmpty()
            val id2Empty = id2!!.isEmpty()

            // A part without a suffix ranks above the same number with a suffix
            if (!(id1Empty && id2Empty)) {
                // "1.0" against "1.0-beta" returns 1 here.
                if (id1Empty) {
                    return 1
                }

                if (id2Empty) {
                    return -1
                }

                // The result can be any signed character difference, not only -1 or 1.
                val comparisonResult = id1.compareTo(id2)
                if (comparisonResult != 0) {
                    return comparisonResult
                }
            }
        }

        // This mirrors the extra-parts check when the second version is the longer one, returning
        // -1 unless its remaining parts are all plain zeros.
        if (tokenizer2.nextPart()) {
            while (tokenizer2.numericValue == 0 && tokenizer2.identifier!!.isEmpty()) {
                if (!tokenizer2.nextPart()) {
                    return 0
                }
            }
            return -1
        }

        return 0
    }
}
