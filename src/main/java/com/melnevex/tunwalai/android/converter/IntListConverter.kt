/*
 * Room converters between a nullable list of ints and a JSON array string, using a plain Gson. A
 * null list is written as the text null, and that text or a null column reads back as null.
 */
package com.melnevex.tunwalai.android.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class IntListConverter {
    @TypeConverter
    fun stringToList(data: String?): List<Int>? {
        val listType: Type = object : TypeToken<List<Int>>() {}.type
        return Gson().fromJson(data, listType)
    }

    @TypeConverter
    fun listToString(someObjects: List<Int>?): String? {
        return Gson().toJson(someObjects)
    }
}
