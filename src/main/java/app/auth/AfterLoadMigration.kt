/*
 * Scans items between startIndex and endIndex inside runSilently; a SchemaState.Initial item
 * throws, so onComplete runs only if none are found.
 */
package app.auth

class AfterLoadMigration(
    private val items: List<SchemaState>,
    private val startIndex: Int,
    private val endIndex: Int,
    private val onComplete: () -> Unit
) {
    suspend operator fun invoke() {
        runSilently {
            items.filterItemsInRange(startIndex, endIndex)
                .filterIsInstance<SchemaState.Initial>()
                .forEach {
                    // Initial items cannot be migrated here; abort the run
                    throw NullPointerException()
                }
            // Reached only when the loop above threw nothing.
            onComplete()
        }
    }
}
