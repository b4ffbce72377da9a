/*
 * Measures wall-clock intervals in milliseconds and logs each one at info level under a
 * per-instance tag. start() stamps both the run start and the lap mark. lap() measures from the
 * previous lap mark and then moves the mark forward. stop() measures from the run start and resets
 * both fields to zero.
 */
package e0.l.b.logging;

public class PerformanceProfiler {
    public String tag = "PerformanceProfiler";
    public long startTime;
    public long lapTime;

    public PerformanceProfiler(String tag) {
        this.tag = tag;
        startTime = 0;
        lapTime = startTime;
    }

    public PerformanceProfiler start() {
        startTime = System.currentTimeMillis();
        lapTime = startTime;
        return this;
    }

    public long stop(String textPrefix) {
        long timeNow = System.currentTimeMillis();
        long elapseTime = timeNow - startTime;
        log(textPrefix, elapseTime);
        startTime = 0;
        lapTime = startTime;
        return elapseTime;
    }

    public long lap(String textPrefix) {
        // The old mark is kept before it is overwritten, so the interval runs from the previous
        // lap, or from start() on the first lap.
        long prevLap = lapTime;
        long timeNow = System.currentTimeMillis();
        lapTime = timeNow;

        long elapseTime = timeNow - prevLap;
        log(textPrefix, elapseTime);
        return elapseTime;
    }

    /**
     * Writes only from level 3 up and only when a prefix is given, so passing a null prefix times
     * a step without logging it.
     */
    public void log(String prefixText, long elapseTime) {
        if (SphereLog.isInfoEnabled() && prefixText != null) {
            SphereLog.info(tag, prefixText + ", elapse time: " + elapseTime );
        }
    }

    /** Start of the previous run, kept by the caller between runs. */
    public long lastTime;

    public void logElapsed(String prefixText, long elapseTime) {
        log(prefixText, elapseTime);
    }

    public void trace(String text) {
        if (SphereLog.isInfoEnabled()) {
            SphereLog.info(tag, text);
        }
    }
}
