package app.util

/** The list's over-scroll glow follows whether it can scroll, after every layout (OverScrollUpdater). */
typealias OverScrollListener = OverScrollUpdater
