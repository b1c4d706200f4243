/*
 * Converts a chapter's image list to and from a JSON text column using Gson, for both imageList
 * and deletedList.
 */
package com.melnevex.tunwalai.android.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnevex.tunwalai.android.database.model.ComicChapterImage
import java.lang.reflect.Type

class ComicChapterImageTypeConverter {
  @TypeConverter
  fun stringToList(string: String): List<ComicChapterImage> {
    // The anonymous TypeToken keeps the generic element type, so Gson builds ComicChapterImage
    // objects rather than maps.
    val listType: Type = object : TypeToken<List<ComicChapterImage>>() {}.type
    // Gson gives null for empty text, such as the '' default, so that case maps to an empty list.
    return Gson().fromJson(string, listType) ?: emptyList()
  }

  @TypeConverter
  fun listToString(list: List<ComicChapterImage>): String {
    return Gson().toJson(list)
  }
}
