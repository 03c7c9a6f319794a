/*
 * Wraps android.util.Log under one tag and checks the configured level on each call. Verbose,
 * debug and info calls print only when that level allows them, while both error overloads print
 * whenever the level logs at all.
 */
package com.dorsavex.bcdc.v1;

import android.util.Log;

/**
 * Logcat output of the collector, filtered by the {@link LogLevel} given to the Builder.
 * NONE prints nothing; INFO prints info and errors; DEBUG adds debug; VERBOSE adds verbose.
 */
class Logger {
    private static final String TAG = "BcDc";
    private final LogLevel logLevel;

    private Logger(LogLevel logLevel) {
        // A null level is stored as NONE, so the methods below can read logLevel without a null
        // check.
        this.logLevel = logLevel == null ? LogLevel.NONE : logLevel;
    }

    static Logger with(LogLevel logLevel) {
        return new Logger(logLevel);
    }

    private boolean enabled(LogLevel level) {
        // A message passes when the configured level logs at all and is declared no earlier in
        // LogLevel than the message's own level.
        return logLevel.log() && logLevel.ordinal() >= level.ordinal();
    }

    void v(String format, Object... args) {
        if (enabled(LogLevel.VERBOSE)) {
            Log.v(TAG, format(format, args));
        }
    }

    void d(String format, Object... args) {
        if (enabled(LogLevel.DEBUG)) {
            Log.d(TAG, format(format, args));
        }
    }

    void i(String format, Object... args) {
        if (enabled(LogLevel.INFO)) {
            Log.i(TAG, format(format, args));
        }
    }

    void error(Throwable error) {
        if (logLevel.log()) {
            Log.e(TAG, "", error);
        }
    }

    void error(Throwable error, String format, Object... args) {
        if (logLevel.log()) {
            Log.e(TAG, format(format, args), error);
        }
    }

    private static String format(String format, Object... args) {
        // With no arguments the text is returned untouched, so a literal % in a plain message is
        // printed as is rather than parsed as a format specifier.
        if (args == null || args.length == 0) {
            return format;
        }
        return String.format(format, args);
    }
}
