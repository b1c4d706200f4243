/*
 * Stores string lists as JSON text and reads them back with Gson.
 */
package com.melnevex.shared.models.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringListConverter {
    fun stringToList(string: String?): List<String>? {
        // Null or empty text gives null, not an empty list.
        if (string.isNullOrEmpty()) {
            return null
        } else {
            val gson = Gson()
            val type = object : TypeToken<List<String>>() {}.type
            return gson.fromJson(string, type)
        }
    }

    fun listToString(list: List<String>?): String? {
        // An empty list is written as null, so it reads back as null: listOf() → null → null.
        if (list.isNullOrEmpty()) {
            return null
        } else {
            val gson = Gson()
            return gson.toJson(list)
        }
    }
}
