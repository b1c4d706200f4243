/*
 * Walks every network interface and its addresses in enumeration order, returning the first
 * non-loopback IPv4 address as text, or an empty string when none exists or enumeration throws.
 */
package com.melnevex.tunwalai.android.utils

import java.net.NetworkInterface
import java.util.Collections

object NetworkUtils {
    fun getIpAddress(): String {
        try {
            val interfaces = Collections
                    .list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress

                        // IPv6 text forms always contain a colon, so its absence marks an IPv4
                        // address.
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (isIPv4)
                            return sAddr
                    }
                }
            }
        } catch (e: Exception) {
        }
        // Reached when no address matched or an exception was swallowed.
        return ""
    }
}
