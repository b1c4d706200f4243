/*
 * Persists library screen settings in Android SharedPreferences: a global display flag, per-key
 * sticky, reverse and sort choices, per-user add-to-library flags and one all-favourites flag.
 * Each setter opens a private preferences file, writes one or two values and commits them with
 * apply(), so the change is visible in memory at once and reaches disk later. The matching getter
 * reads the same file and key. Several getters return a Triple whose first and third items are
 * fixed constants, with only the middle item read from storage. getSort and getEbookSort turn an
 * int index into a sort option.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context
import com.melnevex.tunwalai.android.flow.library.data.SortLibrary
import com.melnevex.tunwalai.android.flow.library.data.SortLibraryEbook
import com.melnevex.tunwalai.android.kotlin.getMelnevexId

object LibraryPref {
    private const val KEY_LIB_DISPLAY = "key_lib_display"
    private const val LIB_DISPLAY = "lib_display"
    private const val KEY_LIB_SORT = "key_lib_sort"
    private const val KEY_LIB_STICKY = "key_lib_sticky"
    private const val KEY_LIB_REVERSE = "key_lib_reverse"
    private const val KEY_ADD_TO_LIB_ALL_CONTENTS = "key_add_to_lib_all_contents"
    private const val KEY_ADD_ALL_FAV_FIRST = "key_Add_all_fav_first"
    const val REC_ADD_LIB = "REC_ADD_LIB"
    const val ALL_FAV = "ALL_FAV"
    const val FAV = "FAV"
    const val HISTORY = "HISTORY"
    const val WISH_LIST = "WISH_LIST"
    const val OFFLINE = "OFFLINE"
    const val MY_EBOOK = "MY_EBOOK"

    /**
     * Reads the flag written by setDisplayPref. It is false until that setter has run.
     */
    fun displayPref(context: Context): Triple<Boolean, Boolean, Boolean> {
        val pref = context.getSharedPreferences(KEY_LIB_DISPLAY, Context.MODE_PRIVATE)
        val show =
            pref.getBoolean(LIB_DISPLAY, false)
        return Triple(true, show, true)
    }

    fun setDisplayPref(context: Context, show: Boolean) {
        val pref = context.getSharedPreferences(KEY_LIB_DISPLAY, Context.MODE_PRIVATE)
            ?: return
        val editPref = pref.edit()
        editPref.putBoolean(LIB_DISPLAY, show)
        editPref.apply()
    }

    /**
     * Sticky and reverse flags live in separate files, so the same key, such as FAV, can hold a
     * different value in each.
     */
    fun stickyPref(context: Context, key: String): Triple<Boolean, Boolean, Boolean> {
        val preferences = context.getSharedPreferences(KEY_LIB_STICKY, Context.MODE_PRIVATE)
        val showEvenPage = preferences.getBoolean(key, false)
        return Triple(true, showEvenPage, true)
    }

    fun setStickyPref(context: Context, show: Boolean, key: String) {
        val preferences = context.getSharedPreferences(KEY_LIB_STICKY, Context.MODE_PRIVATE)
            ?: return
        val editor = preferences.edit()
        editor.putBoolean(key, show)
        editor.apply()
    }

    /**
     * Unlike stickyPref, an unset key reads as true here.
     */
    fun reversePref(context: Context, key: String): Triple<Boolean, Boolean, Boolean> {
        val preferences = context.getSharedPreferences(KEY_LIB_REVERSE, Context.MODE_PRIVATE)
        val showEvenPage = preferences.getBoolean(key, true)
        return Triple(true, showEvenPage, true)
    }

    fun setReveresePref(context: Context, show: Boolean, key: String) {
        val preferences = context.getSharedPreferences(KEY_LIB_REVERSE, Context.MODE_PRIVATE)
            ?: return
        val editor = preferences.edit()
        editor.putBoolean(key, show)
        editor.apply()
    }

    /**
     * Pairs with setFilterPref. The fallback for each known key is the params of that section's
     * default sort, or 0 when params is null.
     */
    fun filterPref(context: Context, key: String): Triple<Boolean, Int, Boolean> {
        val preferences = context.getSharedPreferences(KEY_LIB_SORT, Context.MODE_PRIVATE)
        // A key outside the five listed cases is not read at all and gives 0, even if
        // setFilterPref stored a value under it.
        val item = when (key) {
            HISTORY -> preferences.getInt(
                key,
                SortLibrary.defaultHistory().params ?: 0
            )
            FAV -> preferences.getInt(
                key,
                SortLibrary.defaultFavorite().params ?: 0
            )
            WISH_LIST -> preferences.getInt(
                key,
                SortLibraryEbook.defaultWishlist().params ?: 0
            )
            OFFLINE -> preferences.getInt(
                key,
                SortLibrary.defaultOffline().params ?: 0
            )
            MY_EBOOK -> preferences.getInt(
                key,
                SortLibraryEbook.defaultMyEbook().params ?: 0
            )
            else -> 0
        }
        return Triple(true, item, true)
    }

    /**
     * Indices 0 to 3 select a fixed option. Any other value, negatives included, falls through to
     * FROM_CHAR, so both 7 and -1 give FROM_CHAR.
     */
    fun getSort(index: Int): SortLibrary {
        return when (index) {
            0 -> {
                SortLibrary.FROM_UPDATE
            }
            1 -> {
                SortLibrary.FROM_ADD_LIB
            }
            2 -> {
                SortLibrary.FROM_DOWNLOAD
            }
            3 -> {
                SortLibrary.FROM_READ
            }
            else -> {
                SortLibrary.FROM_CHAR
            }
        }
    }

    /**
     * Uses the same scheme as getSort for the ebook options, with FROM_CHAR again catching every
     * index outside 0 to 3.
     */
    fun getEbookSort(index: Int): SortLibraryEbook {
        return when (index) {
            0 -> {
                SortLibraryEbook.FROM_DATE_ADD
            }
            1 -> {
                SortLibraryEbook.FROM_UPDATE
            }
            2 -> {
                SortLibraryEbook.FROM_BUY
            }
            3 -> {
                SortLibraryEbook.FROM_READ
            }
            else -> {
                SortLibraryEbook.FROM_CHAR
            }
        }
    }


    /**
     * Stores the int under the caller's key. filterPref only returns it for the five keys it
     * handles.
     */
    fun setFilterPref(context: Context, item: Int, key: String) {
        val preferences = context.getSharedPreferences(KEY_LIB_SORT, Context.MODE_PRIVATE)
            ?: return
        val editor = preferences.edit()
        editor.putInt(key, item)
        editor.apply()
    }

    /**
     * Flags are stored in a file named by the Melnevex id and keyed per user. For userId 42 the keys
     * are "42" and "42REC_ADD_LIB".
     */
    fun setAddToLibAllContent(context: Context, isHasRec: Boolean, userId: Int) {
        val appConfig = AppConfig.getInstance()
        val pref = context.getSharedPreferences(
            appConfig.getMelnevexId(),
            Context.MODE_PRIVATE
        ) ?: return
        val editPref = pref.edit()
        // This marker is set to true on every call, whatever isHasRec is, so it only records that
        // the setter has run for this user.
        editPref.putBoolean("$userId", true)
        editPref.putBoolean("$userId$REC_ADD_LIB", isHasRec)
        editPref.apply()
    }


    fun getAddToLibAllContent(context: Context, userId: Int): Triple<Boolean, Boolean, Boolean> {
        val appConfig = AppConfig.getInstance()
        val pref = context.getSharedPreferences(
            appConfig.getMelnevexId(),
            Context.MODE_PRIVATE
        )
        // Both keys default to false, so a user never passed to setAddToLibAllContent reads as
        // (false, false, false). After a call with isHasRec true, the same user reads as (true,
        // true, false).
        val isPlease = pref.getBoolean("$userId", false)
        val isHasRec = pref.getBoolean("$userId$REC_ADD_LIB", false)
        return Triple(isPlease, isHasRec, false)
    }


    /**
     * A single global flag under ALL_FAV, not split by user. getAllFavNovel reads it back and
     * defaults to false.
     */
    fun setAddAllFavNovelCache(context: Context, isHasRec: Boolean) {
        val pref =
            context.getSharedPreferences(
                KEY_ADD_ALL_FAV_FIRST,
                Context.MODE_PRIVATE
            ) ?: return
        val editPref = pref.edit()
        editPref.putBoolean(ALL_FAV, isHasRec)
        editPref.apply()
    }

    fun getAllFavNovel(context: Context): Boolean {
        val pref =
            context.getSharedPreferences(KEY_ADD_ALL_FAV_FIRST, Context.MODE_PRIVATE)
        return pref.getBoolean(ALL_FAV, false)
    }


}
