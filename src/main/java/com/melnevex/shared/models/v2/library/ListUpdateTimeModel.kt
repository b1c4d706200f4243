/*
 * Holds a list of read-time records and returns a new copy of it on each call.
 */
package com.melnevex.shared.models.v2.library

import java.util.ArrayList

class ListUpdateTimeModel {
    private var items: ArrayList<LastReadTimeInfo>? = null

    fun getItems(): ArrayList<LastReadTimeInfo>? {
        return ArrayList(this.items!!)
    }
}
