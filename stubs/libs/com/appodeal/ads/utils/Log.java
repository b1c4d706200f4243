// Stand-in for the Appodeal ads SDK (not served): the log level this app sets.
package com.appodeal.ads.utils;

public final class Log {
    private Log() {
    }

    public enum LogLevel {
        verbose
    }
}
