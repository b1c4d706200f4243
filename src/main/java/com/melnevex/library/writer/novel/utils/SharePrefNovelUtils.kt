/*
 * Persists reader settings in the "defual_pref_system" preferences file: text size, line height,
 * mode, font family and horizontal mode. It also keeps the last value read or written for four of
 * them in public static fields. Setters write the preference first and then update the matching
 * field. Getters read the preference, refresh the field and return a value limited to the allowed
 * set. Integer and string access goes through the shared getSharedPreferences and
 * saveSharedPreferences helpers, while horizontal mode and the per-user novel mode open their
 * files directly.
 */
package com.melnevex.library.writer.novel.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import com.melnevex.library.writer.novel.writer.FontWebViewInfo
import model.NovelMode

object SharePrefNovelUtils {

    /**
     * These fields hold 0 or null until a getter or setter for that setting has run. They are only
     * as current as the most recent call.
     */
    @JvmField
    var READER_SIZE = 0
    @JvmField
    var READER_FONT_FAMILY: String? = null
    @JvmField
    var READER_LINE_HEIGHT = 0
    @JvmField
    var READER_MODE = 0
    fun setReaderLineHeight(ctx: Context, value: Int) {
        // Writes go through apply, so the field and in-memory preferences update at once while the
        // disk write finishes later.
        saveSharedPreferences(ctx, value, "READER_LINE_HEIGHT_KEY")
        READER_LINE_HEIGHT = value
    }

    fun setReaderTextSize(ctx: Context, value: Int) {
        saveSharedPreferences(ctx, value, "READER_TEXT_SIZE_KEY")
        READER_SIZE = value
    }

    fun getReaderTextSize(context: Context): Int {
        // Same as the SharedPref variant, including its reset of oversized sizes.
        return getReaderTextSizeFromSharedPref(context)
    }

    fun getReaderTextSizeFromSharedPref(context: Context): Int {
        // A missing key gives 24. A value of the wrong type gives 0 through the helper's catch.
        READER_SIZE = getSharedPreferences(context, "READER_TEXT_SIZE_KEY", 24)

        // Sizes above 36 are reset to the default of 24
        if (READER_SIZE > 36) {
            READER_SIZE = 24
            // The reset is stored so later reads also see 24. For example, a stored 40 returns 24
            // and is overwritten, while 0 or any value up to 36 passes through unchanged.
            saveSharedPreferences(
                context,
                24,
                "READER_TEXT_SIZE_KEY"
            )
        }
        return READER_SIZE
    }

    fun getReaderLineHeight(context: Context): Int {
        // The preference may be read twice here. A stored 1 or 3 is kept, and anything else,
        // including the missing-key default 0, becomes 2.
        return if (getReaderLineHeightFromSharedPref(context) == 1) {
            1
        } else {
            val returnValue = getReaderLineHeightFromSharedPref(context)
            if (returnValue == 3) {
                3
            } else {
                2
            }
        }
    }

    fun getReaderLineHeightFromSharedPref(context: Context): Int {
        // The field keeps the raw stored number, not the value getReaderLineHeight limits it to.
        READER_LINE_HEIGHT = getSharedPreferences(context, "READER_LINE_HEIGHT_KEY", 0)
        return READER_LINE_HEIGHT
    }

    fun getReaderMode(context: Context): Int {
        // Stored values 1 to 4 are returned unchanged, and anything else maps to 0.
        return when (getReaderModeFromSharedPref(context)) {
            1 -> {
                1
            }
            2 -> {
                2
            }
            3 -> {
                3
            }
            4 -> {
                4
            }
            else -> {
                0
            }
        }
    }

    fun getReaderModeFromSharedPref(context: Context): Int {
        // Any failure while reading, such as a non-int value under the key, falls back to 0.
        READER_MODE = try {
            getSharedPreferences(context, "READER_TEXT_MODE_KEY", 0)
        } catch (e: Exception) {
            0
        }
        return READER_MODE
    }

    fun setReaderMode(ctx: Context, value: Int) {
        saveSharedPreferences(ctx, value, "READER_TEXT_MODE_KEY")
        READER_MODE = value
    }

    fun setReaderFontFamily(ctx: Context, value: String?) {
        // Under Android's SharedPreferences rules, a null value removes the key, so the next font
        // lookup falls back to the default font.
        saveSharedPreferences(ctx, value, "READER_FONT_FAMILY_KEY")
        READER_FONT_FAMILY = value
    }

    fun setReaderHorizontalMode(ctx: Context, horizontal: Boolean) {
        // Stored in the same file but read and written directly, with no mirror field and a
        // default of false.
        val sharedPreferences = ctx.getSharedPreferences("defual_pref_system", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean("READER_MODE_HORIZONTAL_KEY", horizontal)
        editor.apply()
    }

    fun getReaderHorizontalMode(ctx: Context): Boolean {
        val sharedPreferences = ctx.getSharedPreferences("defual_pref_system", Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean("READER_MODE_HORIZONTAL_KEY", false)
    }

    fun getReaderFontFamily(context: Context): FontWebViewInfo {
        val fontFamily = getSharedPreferences(context, "READER_FONT_FAMILY_KEY")
        // The field keeps the raw stored name, so an unrecognized name stays here while the
        // returned info names font-ss.
        READER_FONT_FAMILY = fontFamily
        if (fontFamily != null) {
            // Four known names map to bundled font assets. Any other value, including a missing
            // key, falls through to the Noto Sans Thai default below.
            when (fontFamily) {
                "font-hh" -> {
                    return FontWebViewInfo(
                        "fonts/TH_Mali_Grade6.ttf",
                        fontFamily,
                        2
                    )
                }
                "font-nn" -> {
                    return FontWebViewInfo(
                        "fonts/CSPraJad.otf",
                        fontFamily,
                        1
                    )
                }
                "font-laa" -> {
                    return FontWebViewInfo(
                        "fonts/ThaiSansNeue-Regular.otf",
                        fontFamily,
                        2
                    )
                }
                "font-rec" -> {
                    return FontWebViewInfo(
                        "fonts/MN Paethai v3.2.ttf",
                        fontFamily,
                        2
                    )
                }
            }
        }
        return FontWebViewInfo(
            "fonts/NotoSansThai-Regular.ttf",
            "font-ss",
            1
        )
    }

    fun getSharedPreferences(ctx: Context, key: String?): String {
        val sharedPreferences = ctx.getSharedPreferences("defual_pref_system", Context.MODE_PRIVATE)
        // A missing key or a null result is returned as an empty string rather than null.
        return sharedPreferences.getString(key, "") ?: ""
    }

    @SuppressLint("CommitPrefEdits")
    fun getSharedPreferences(ctx: Context, key: String, defaultValue: Int): Int {
        val sharedPreferences: SharedPreferences
        // Only the text size read is guarded: a wrong-type value returns 0 instead of the default.
        // For other keys the exception reaches the caller; getReaderModeFromSharedPref catches it,
        // but the line height getter does not.
        return if (key == "READER_TEXT_SIZE_KEY") {
            sharedPreferences = ctx.getSharedPreferences("defual_pref_system", Context.MODE_PRIVATE)
            try {
                sharedPreferences.getInt(key, defaultValue)
            } catch (e: Exception) {
                return 0
            }
        } else {
            ctx.getSharedPreferences("defual_pref_system", Context.MODE_PRIVATE).getInt(key, defaultValue)
        }
    }

    @SuppressLint("ApplySharedPref", "CommitPrefEdits")
    fun saveSharedPreferences(c: Context, value: String?, key: String?): Boolean {
        return try {
            val sharedPreferences = c.getSharedPreferences("defual_pref_system", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString(key, value)
            // Because apply queues the disk write, the catch only sees failures while preparing
            // the edit. These show a short toast and return false.
            editor.apply()
            true
        } catch (e: Exception) {
            Toast.makeText(c, "save data fail", Toast.LENGTH_SHORT).show()
            false
        }
    }

    @SuppressLint("ApplySharedPref", "CommitPrefEdits")
    fun saveSharedPreferences(c: Context, value: Int, key: String?): Boolean {
        return try {
            val sharedPreferences = c.getSharedPreferences("defual_pref_system", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putInt(key, value)
            editor.apply()
            true
        } catch (e: Exception) {
            Toast.makeText(c, "save data fail", Toast.LENGTH_SHORT).show()
            // Matches the string version, but also prints the stack trace before returning false.
            e.printStackTrace()
            false
        }
    }

    @SuppressLint("ApplySharedPref")
    fun setNovelMode(context: Context, userId: String, novelMode: NovelMode) {
        // Novel mode lives in a separate file per userId and stores the enum's position number, so
        // each user keeps an independent choice.
        context.getSharedPreferences("pref_novel_mode_$userId", Context.MODE_PRIVATE)
            .edit()
            .putInt("key_novel_mode", novelMode.position)
            .apply()
    }

    fun getNovelMode(context: Context, userId: String): NovelMode {
        val sharedPreferences = context.getSharedPreferences("pref_novel_mode_$userId", Context.MODE_PRIVATE)
        // When nothing has been saved for this user, position 0 is passed to
        // NovelMode.getNovelMode.
        return NovelMode.getNovelMode(sharedPreferences.getInt("key_novel_mode", 0))
    }


}
