/*
 * Drives a named callback split 1:3 into two stages and checks each ProgressState it receives: its
 * position on the bar, its max and its step names.
 */
package app.logging

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** How the scan and upload workers turn their stages' progress into one bar (0..10000). */
class ProgressKtTest {

    /**
     * Every state the callback gets is kept in emission order, so the whole sequence can be
     * compared.
     */
    private val seen = mutableListOf<ProgressState>()
    private val callback: ProgressCallback = { seen += it }

    @Test
    fun stagesFillTheirShareOfTheBar() = runBlocking {
        val (first, second) = callback.named("sync").splitByRatio(1, 3)
        first.done(0)
        second.report(1, 2)
        // An unknown total (max 0) counts as the whole slice once anything is reported.
        second.report(5, 0)
        assertEquals(listOf(2500, 5000, 10000), seen.map { it.progress })
        assertEquals(setOf(10000), seen.map { it.max }.toSet())
        assertEquals(listOf("sync"), seen.last().steps)
    }
}
