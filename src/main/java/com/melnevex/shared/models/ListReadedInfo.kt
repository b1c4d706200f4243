/*
 * Keeps read-progress records in a map keyed by each record's key. It loads them from JSON and
 * saves them back under "items", and looks them up by raw key or by story and chapter id.
 */
package com.melnevex.shared.models

import java.io.Serializable
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ListReadedInfo : Serializable {
    private val map = HashMap<String, ReadedInfo>()

    constructor()

    constructor(json: JSONObject) : this() {
        // A record that repeats an earlier key replaces it, and a malformed entry ends the loop
        // while keeping the records read before it.
        try {
            val jsonArray = json.getJSONArray(KEY_ITEM)
            val len = jsonArray.length()
            for (i in 0 until len) {
                val jsonObject = jsonArray.getJSONObject(i)
                val readedInfo = ReadedInfo(jsonObject)
                map[readedInfo.key] = readedInfo
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    fun parseToJson(): JSONObject {
        val `object` = JSONObject()
        val array = JSONArray()
        // Output order follows HashMap iteration, not the order in which records were put.
        for (readedInfo in map.values) {
            array.put(readedInfo.parseToJson())
        }
        try {
            `object`.put(KEY_ITEM, array)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return `object`
    }

    fun contain(key: String): Boolean {
        return map.containsKey(key)
    }

    operator fun get(key: String): ReadedInfo? {
        return map[key]
    }

    operator fun get(storyId: String, chapterId: String): ReadedInfo? {
        // Builds the key as storyId|chapterId, so it finds only records whose key has that form.
        return get(storyId + "|" + chapterId)
    }

    fun put(readInfo: ReadedInfo) {
        map[readInfo.key] = readInfo
    }

    fun count(): Int {
        return map.size
    }

    companion object {
        private const val KEY_ITEM = "items"
    }
}
