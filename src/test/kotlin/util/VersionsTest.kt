/*
 * Checks compareVersions: parts compare as numbers, so 3.0.10 beats 3.0.9, and missing parts count
 * as zero.
 */
package util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionsTest {
    @Test
    fun partsCompareAsNumbersAndMissingPartsAsZero() {
        assertTrue(compareVersions("3.0.10", "3.0.9") > 0)
        assertTrue(compareVersions("2.9.9", "3.0.0") < 0)
        assertEquals(0, compareVersions("3.0", "3.0.0"))
        assertTrue(compareVersions("1.0", "") > 0)
    }
}
