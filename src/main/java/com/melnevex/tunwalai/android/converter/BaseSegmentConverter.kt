/*
 * Room type converter that stores a list of BaseSegment as one JSON string column and reads it
 * back. Both directions build a Gson with SegmentTypeAdapterFactory registered so segment objects
 * are mapped by that factory. A null column reads as an empty list, and a null list is written as
 * an empty JSON array.
 */
package com.melnevex.tunwalai.android.converter

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory

class BaseSegmentConverter {

    @TypeConverter
    fun stringToObjectList(value: String?): List<BaseSegment> {
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(SegmentTypeAdapterFactory())
            .create()
        return if (value == null) {
            emptyList()
        } else {
            // The TypeToken subclass keeps the generic element type, which would otherwise be
            // erased at runtime.
            val listType = object : TypeToken<List<BaseSegment>>() {}.type
            gson.fromJson(value, listType)
        }
    }


    @TypeConverter
    fun objectListToString(listObject: List<BaseSegment>?): String {
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(SegmentTypeAdapterFactory())
            .create()
        return gson.toJson(listObject ?: emptyList<BaseSegment>())
    }

}
