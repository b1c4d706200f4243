/*
 * JSONObject helpers that serialize a model through Gson and add numbered section_name keys and an
 * optional section_seq, each returning the same object so calls can be chained.
 */
package com.melnevex.tunwalai.android.utils

import com.google.gson.Gson
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import org.json.JSONException
import org.json.JSONObject

/**
 * Round-trips through a Gson JSON string, so only fields Gson serializes appear.
 */
fun JSONModel.toJSONObject(): JSONObject = JSONObject(Gson().toJson(this))

/**
 * if sectionSeq is null or zero, put nothing into JSONObject
 * */
fun JSONObject.setSectionSequence(sectionSeq: Int?): JSONObject {
    sectionSeq?.let {
        if (!sectionSeq.isNullOrZero()) {
            this.put("section_seq", sectionSeq)
        }
    }
    return this
}

fun JSONObject.addSectionName(list: List<String>?): JSONObject {
    list?.let {
        // Blank entries are dropped before numbering, so ["a", " ", "b"] writes section_name1=a
        // and section_name2=b, overwriting any keys already there.
        it.filter { text -> text.isNotBlank() }
                .forEachIndexed { index, section_name ->
                    this.put("section_name${index + 1}", section_name)
                }
    }
    return this
}

@Throws(JSONException::class)
fun JSONObject.addSectionName(name: String): JSONObject {
    // Find the first unused section_name index
    var index = 1
    // getString throws when the key is missing, which ends the scan; with section_name1 and
    // section_name2 present, name goes to section_name3.
    while (true) {
        try {
            this.getString("section_name$index")
            index++
        } catch (e: Exception) {
            break
        }
    }
    this.put("section_name$index", name)
    return this
}
