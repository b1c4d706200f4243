// Stand-in for Firebase Performance's URLConnection wrapper (not served): returns the connection as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
