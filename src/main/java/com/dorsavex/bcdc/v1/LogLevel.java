/*
 * Log verbosity levels; every level except NONE enables logging.
 */
package com.dorsavex.bcdc.v1;

public enum LogLevel {
    NONE,INFO,DEBUG,VERBOSE;

    public boolean log() {
        return this != NONE;
    }
}
