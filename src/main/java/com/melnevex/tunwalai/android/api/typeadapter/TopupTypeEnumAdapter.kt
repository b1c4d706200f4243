/*
 * Gson adapter that writes a TopupType as its type string and reads it back by matching that
 * string against every constant.
 */
package com.melnevex.tunwalai.android.api.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.melnevex.shared.models.enums.TopupType

class TopupTypeEnumAdapter : TypeAdapter<TopupType>() {
    override fun write(out: JsonWriter, type: TopupType?) {
        if (null != type)
            out.value(type.type)
        else {
            // Turns null serialization on around nullValue so a null is written even when the
            // writer skips nulls, then turns it off again.
            out.setSerializeNulls(true)
            out.nullValue()
            out.setSerializeNulls(false)
        }
    }

    override fun read(`in`: JsonReader): TopupType? {
        var topupType: TopupType? = null
        if (JsonToken.NULL != `in`.peek()) {
            val json = `in`.nextString()
            for (value in TopupType.values()) {
                if (value.type == json) {
                    topupType = value
                    break
                }
            }
        } else {
            // Consumes the null token so the reader moves past it. Nulls and unmatched strings
            // both return null.
            `in`.nextNull()
        }
        return topupType
    }

}
