/*
 * Contract with one method, clearNewBadge, whose effect each implementer defines.
 */
package com.melnevex.tunwalai.android.flow.notification

interface NewBadgeInterface {
    fun clearNewBadge()
}
