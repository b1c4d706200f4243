// Stand-in for Firebase Performance's Trace (not served): measures its own duration, reports nowhere.
package com.google.firebase.perf.metrics;

public class Trace {
    private final String name;
    private long startNanos;
    private long durationNanos = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startNanos = System.nanoTime();
    }

    public void stop() {
        if (durationNanos < 0) durationNanos = System.nanoTime() - startNanos;
    }

    public String getName() {
        return name;
    }
}
