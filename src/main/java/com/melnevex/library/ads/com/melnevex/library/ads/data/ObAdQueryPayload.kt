/*
 * Holds one key and value string; both must be set before reading.
 */
package com.melnevex.library.ads.com.melnevex.library.ads.data

class ObAdQueryPayload {
    lateinit var key: String
    lateinit var value: String
}
