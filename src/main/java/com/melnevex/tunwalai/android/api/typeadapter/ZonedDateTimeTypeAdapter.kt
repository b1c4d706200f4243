/*
 * Gson type adapter that writes ZonedDateTime values as ISO zoned date-time text and reads them
 * back. It tries the zoned form first and a plain local date-time second.
 */
package com.melnevex.tunwalai.android.api.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * ISO 8601 text to ZonedDateTime and back. Text without a zone is taken as UTC; text that does
 * not parse reads as null.
 */
class ZonedDateTimeTypeAdapter : TypeAdapter<ZonedDateTime>() {
    override fun write(out: JsonWriter, value: ZonedDateTime?) {
        if (value == null) {
            out.nullValue()
        } else {
            // The offset is written, plus a bracketed zone id for region zones, and read parses
            // this form back on its first try.
            out.value(value.format(DateTimeFormatter.ISO_ZONED_DATE_TIME))
        }
    }

    override fun read(`in`: JsonReader): ZonedDateTime? {
        // A JSON null must be consumed with nextNull, or the reader stays on that token.
        if (`in`.peek() == JsonToken.NULL) {
            `in`.nextNull()
            return null
        }
        val text = `in`.nextString()
        return try {
            ZonedDateTime.parse(text, DateTimeFormatter.ISO_ZONED_DATE_TIME)
        } catch (e: DateTimeParseException) {
            try {
                // A missing zone becomes the fixed UTC offset, not a region zone, so a local 10:00
                // reads as 10:00Z.
                LocalDateTime.parse(text, DateTimeFormatter.ISO_LOCAL_DATE_TIME).atZone(ZoneOffset.UTC)
            } catch (e: DateTimeParseException) {
                null
            }
        }
    }
}
