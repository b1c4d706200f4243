/*
 * Holds the Type enum that tells loading rows from content rows.
 */
package com.melnevex.tunwalai.android.flow.inbox

class NotificationItem {

    enum class Type {
        LOADING,
        CONTENT
    }

}
