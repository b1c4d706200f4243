/*
 * Gson type adapter that writes OffsetDateTime values as ISO offset date-time text and reads them
 * back. It tries the offset form first and a plain local date-time second.
 */
package com.melnevex.tunwalai.android.api.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * ISO 8601 text to OffsetDateTime and back. Text without an offset is taken as UTC; text that
 * does not parse reads as null.
 */
class OffsetDateTimeTypeAdapter : TypeAdapter<OffsetDateTime>() {
    override fun write(out: JsonWriter, value: OffsetDateTime?) {
        if (value == null) {
            out.nullValue()
        } else {
            // The offset is always written, so reading it back succeeds on the first parse.
            out.value(value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
        }
    }

    override fun read(`in`: JsonReader): OffsetDateTime? {
        // A JSON null must be consumed with nextNull, or the reader stays on that token.
        if (`in`.peek() == JsonToken.NULL) {
            `in`.nextNull()
            return null
        }
        val text = `in`.nextString()
        return try {
            OffsetDateTime.parse(text, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        } catch (e: DateTimeParseException) {
            try {
                // A local time of 10:00 with no offset reads as 10:00Z. It is given offset UTC,
                // not shifted into the device's zone.
                LocalDateTime.parse(text, DateTimeFormatter.ISO_LOCAL_DATE_TIME).atOffset(ZoneOffset.UTC)
            } catch (e: DateTimeParseException) {
                null
            }
        }
    }
}
