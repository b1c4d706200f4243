/*
 * Holds reading progress as a page index, an item count and a restore flag, with value equality
 * over all three fields.
 */
package com.melnevex.tunwalai.android.model

class ComicProgressModel (
        var currentPage:Int = 0,
        var totalItemCount : Int = 0,
        var isRestore : Boolean = false
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComicProgressModel) return false

        if (currentPage != other.currentPage) return false
        if (totalItemCount != other.totalItemCount) return false
        if (isRestore != other.isRestore) return false

        return true
    }

    /**
     * Example: (2, 10, true) hashes to (2*31+10)*31+1 = 2233; because the fields are mutable,
     * changing one alters the hash of an instance already stored in a hash set.
     */
    override fun hashCode(): Int {
        var result = currentPage
        result = 31 * result + totalItemCount
        result = 31 * result + if (isRestore) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ComicProgressModel(currentPage=$currentPage, totalItemCount=$totalItemCount, isRestore=$isRestore)"
    }

}
