/*
 * Holds a story's chapter list and returns it in a chosen order: first to last, reversed, or a
 * fixed page. The last mode requested is remembered and reused by itemsByMode, and SortMode builds
 * a Thai label for each mode.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.Expose
import java.util.Collections

class ListChaptersModel {
    @Expose
    var items: List<ChapterModel>

    var mMode : SortMode = SortMode.First

    init {
        items = ArrayList()
    }

    /**
     * Scans by id and returns the first match's index, or -1 when the id is absent or the list is
     * empty.
     */
    fun getPosition(chapterId: String): Int {
        var position = -1

        for (i in items.indices) {
            if (items[i].id == chapterId) {
                position = i
                break
            }
        }

        return position
    }

    val itemsByMode: List<ChapterModel>
        get() = getItemsByMode(mMode)

    fun getItemsByMode(mode: SortMode) : List<ChapterModel> {
        // Side effect: this mode becomes the one itemsByMode uses next.
        mMode = mode

        val ret : MutableList<ChapterModel> = ArrayList(items)

        if (mode is SortMode.Latest) {
            Collections.copy(ret, items)
            ret.reverse()
        }else if (mode is SortMode.Group)
            // Needs start + length ≤ items.size, or subList throws; Group() on 60 chapters returns
            // indices 0 to 19.
            return ret.subList(mode.start, mode.start + mode.length)

        return ret
    }

    private val position: Int
        get() = 0

    sealed class SortMode {
        object First: SortMode()
        data class Group(val start: Int = 0, val length: Int = 20): SortMode()
        data class Latest(val length: Int? = null): SortMode()

        val description : String get() = when(this) {
            is Group -> if (length > 1) "ตอนที่ ${start + 1} - ${start + length}" else "ตอนที่ ${start + 1}"
            First -> "ตอนแรกสุด (ทั้งหมด)"
            is Latest -> length?.let { "$it ตอนล่าสุด" } ?: "ตอนล่าสุด (ทั้งหมด)"
        }
    }
}
