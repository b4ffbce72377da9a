/*
 * compareTo follows declaration order: VERBOSE ranks lowest, ERROR highest.
 */
package app.logging

/**
 * The level of a log line, one per Logger2 method.
 */
enum class LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
