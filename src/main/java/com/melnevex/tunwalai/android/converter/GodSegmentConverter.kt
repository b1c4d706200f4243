/*
 * One-way Room converter that reads a JSON string column into a list of GodSegmentInfo with the
 * same segment-aware Gson setup; this class defines no conversion back to a string.
 */
package com.melnevex.tunwalai.android.converter

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory

class GodSegmentConverter {

    @TypeConverter
    fun stringToObjectList(value: String?): List<GodSegmentInfo> {
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(SegmentTypeAdapterFactory())
            .create()
        // Empty is checked as well as null because Gson returns null, not a list, for empty input.
        return if (value.isNullOrEmpty()) {
            emptyList()
        } else {
            val listType = object : TypeToken<List<GodSegmentInfo>>() {}.type
            gson.fromJson(value, listType)
        }
    }

}
