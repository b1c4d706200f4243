// Stand-in for the Tapjoy SDK (not served): the connect listener this app implements.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
