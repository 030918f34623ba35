package app.session

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionComparatorTest {

    private val comparator = VersionComparator()

    @Test
    fun ordersVersionsAsTheUpdateCheckNeeds() {
        // Parts compare as numbers, not text.
        assertTrue(comparator.compare("1.10", "1.2") > 0)
        assertTrue(comparator.compare("3.3.8", "3.4") < 0)
        // Trailing zero parts change nothing, on either side.
        assertEquals(0, comparator.compare("1.0.0", "1.0"))
        assertEquals(0, comparator.compare("3.3", "3.3.0"))
        assertTrue(comparator.compare("3.3.8.1", "3.3.8") > 0)
        // A bare number ranks above the same number with a suffix; suffixes compare as text.
        assertTrue(comparator.compare("1", "1rc") > 0)
        assertTrue(comparator.compare("1rc", "1beta") > 0)
    }
}
