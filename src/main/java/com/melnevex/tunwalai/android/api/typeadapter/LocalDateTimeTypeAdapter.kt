/*
 * Gson type adapter that writes LocalDateTime values as ISO local date-time text and reads them
 * back. It tries the plain local form first and the offset form second.
 */
package com.melnevex.tunwalai.android.api.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * ISO 8601 text to LocalDateTime and back. Text with an offset keeps its local part; text that
 * does not parse reads as null.
 */
class LocalDateTimeTypeAdapter : TypeAdapter<LocalDateTime>() {
    override fun write(out: JsonWriter, value: LocalDateTime?) {
        if (value == null) {
            out.nullValue()
        } else {
            // The value is written without an offset, so reading it back succeeds on the first
            // parse.
            out.value(value.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
        }
    }

    override fun read(`in`: JsonReader): LocalDateTime? {
        // A JSON null must be consumed with nextNull, or the reader stays on that token.
        if (`in`.peek() == JsonToken.NULL) {
            `in`.nextNull()
            return null
        }
        val text = `in`.nextString()
        return try {
            LocalDateTime.parse(text, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        } catch (e: DateTimeParseException) {
            try {
                // The offset is dropped, not applied, so inputs ending in +07:00 and Z with the
                // same clock time read as the same value.
                OffsetDateTime.parse(text, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toLocalDateTime()
            } catch (e: DateTimeParseException) {
                null
            }
        }
    }
}
