/*
 * Gson deserializer that maps a JSON integer to the ExclusiveType whose value matches it.
 */
package com.melnevex.tunwalai.android.api.typeadapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.melnevex.shared.models.enums.ExclusiveType
import java.lang.reflect.Type

class ExclusiveTypeEnumAdapter : JsonDeserializer<ExclusiveType> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ExclusiveType {
        val exclusiveValue = json.asInt
        // Only the lookup is guarded. A number with no matching constant makes first throw, and
        // the result is NoneExclusive. A non-numeric element fails in asInt and propagates.
        return try {
            ExclusiveType.values().first {it.value == exclusiveValue}
        } catch (ex: Exception){
            ExclusiveType.NoneExclusive
        }
    }
}
