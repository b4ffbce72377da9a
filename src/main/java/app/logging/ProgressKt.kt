/*
 * Extends a suspending progress callback with helpers that report progress/max pairs, prefix step
 * names, or split one callback into children that each map their own progress into a slice of a
 * shared 0 to 10000 scale.
 */
package app.logging

/** Receives the progress of a job as it goes. */
typealias ProgressCallback = suspend (ProgressState) -> Unit

internal val NOOP_PROGRESS_CALLBACK: ProgressCallback = {}

/**
 * A count of zero or less still reports 1 of 1, so the job always ends at full.
 */
suspend fun ProgressCallback.done(n: Int) = when {
    n > 0 -> report(n, n)
    else -> report(1, 1)
}

suspend fun ProgressCallback.runOnce() = report(1, 1)

/**
 * Each wrapper puts its name in front of the list it receives, so the name applied first ends up
 * first.
 */
fun ProgressCallback.named(step: String): ProgressCallback = {
    var stepsCopy = it.steps
    stepsCopy = listOf(step).plus(stepsCopy)
    invoke(ProgressState(stepsCopy, it.progress, it.max, it.stepProgress, it.stepMax))
}

/**
 * Overall and step progress get the same values, with no step names.
 */
suspend fun ProgressCallback.report(progress: Int, max: Int) =
    invoke(ProgressState(emptyList(), progress, max, progress, max))

/** [report] under the name the sync processors and repositories call it by. */
suspend fun ProgressCallback.invokeWith(progress: Int, max: Int) = report(progress, max)

fun ProgressCallback.split(count: Int): List<ProgressCallback> = splitByRatio(*IntArray(count) { 1 })

/**
 * Child i owns ratios[i]/sum of the range; with ratios 1,3 (sum 4, offsets 0,1), the second child
 * reporting 2 of 4 maps to (3*2/4 + 1)*10000/4 = 5000, with integer truncation.
 */
fun ProgressCallback.splitByRatio(vararg ratios: Int): List<ProgressCallback> {
    val ratioSum = ratios.sum()
    @Suppress("NAME_SHADOWING") fun Int.scale(): Int = this * 10000 / ratioSum
    val offsets = ratios.dropLast(1).scan(0, Int::plus)
    return ratios.zip(offsets).map<Pair<Int, Int>, ProgressCallback> { (ratio, stepOffset) ->
        { state: ProgressState ->
            var progressCopy = state.progress
            var maxCopy = state.max

            // With max 0 no fraction exists, so the child counts as either not started or fully
            // done.
            if (maxCopy == 0) {
                // unknown max
                if (progressCopy > 0) {
                    // unknown max & completed once -> meaning task done
                    progressCopy = ratio
                } else {
                    progressCopy = 0
                }
                progressCopy = (stepOffset + progressCopy).scale()
            } else {
                progressCopy = (ratio * progressCopy / maxCopy + stepOffset).scale()
            }

            // Children always report on the fixed 10000 scale, while stepProgress and stepMax pass
            // through unscaled.
            maxCopy = 10000

            invoke(
                ProgressState(state.steps, progressCopy, maxCopy, state.stepProgress, state.stepMax)
            )
        }
    }
}
