/*
 * Gson factory that reads JSON into the matching BaseSegment subclass by using a type label.
 * subtypeMap links each label to a class. create builds one delegate adapter per class, and the
 * returned adapter parses the whole object, takes out the label and passes the rest to that
 * label's delegate.
 */
package com.melnevex.shared.models.novel.model

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.library.writer.novel.model.SegmentParagraph
import com.melnevex.library.writer.novel.model.SegmentType
import com.melnevex.library.writer.novel.model.SegmentUnknown
import com.melnevex.library.writer.novel.model.SegmentYoutubeSocial

class SegmentTypeAdapterFactory : TypeAdapterFactory {

    /**
     * Keys are the toString() form of SegmentType values. For example, the string of
     * SegmentType.Facebook maps to SegmentFacebookSocial.
     */
    private val subtypeMap: MutableMap<String, Class<*>> = mutableMapOf()
    private val typeFieldName: String = "type"

    init {
        subtypeMap[SegmentType.Image.toString()] = SegmentImage::class.java
        subtypeMap[SegmentType.Paragraph.toString()] = SegmentParagraph::class.java
        subtypeMap[SegmentType.Facebook.toString()] = SegmentFacebookSocial::class.java
        subtypeMap[SegmentType.Twitter.toString()] = SegmentTwitterSocial::class.java
        subtypeMap[SegmentType.Instagram.toString()] = SegmentInstagramSocial::class.java
        subtypeMap[SegmentType.Youtube.toString()] = SegmentYoutubeSocial::class.java
    }

    override fun <T> create(gson: Gson, type: TypeToken<T>): com.google.gson.TypeAdapter<T>? {
        // Returning null tells Gson that this factory does not handle the type. Only exactly
        // BaseSegment is claimed; subclasses and other types fall through to other adapters.
        if (type.rawType != BaseSegment::class.java) {
            return null
        }

        val labelToDelegate = mutableMapOf<String, com.google.gson.TypeAdapter<*>>()

        for (entry in subtypeMap.entries) {
            val label = entry.key
            val subType: Class<*> = entry.value
            // getDelegateAdapter skips this factory, so asking for a subclass adapter cannot come
            // back here.
            val delegate = gson.getDelegateAdapter(this, TypeToken.get(subType))
            labelToDelegate[label] = delegate
        }

        val typeAdapter = object : TypeAdapter<BaseSegment>() {
            override fun write(out: JsonWriter, value: BaseSegment) {
                // Serializing through this adapter always throws; it only reads.
                throw JsonParseException("Not support json writer")
            }

            // Picks the subtype adapter by the "type" field; a missing or unknown type gives SegmentUnknown.
            override fun read(reader: JsonReader): BaseSegment {
                val jsonElement = Streams.parse(reader)
                // remove both returns the label and drops it from the tree, so the delegate never
                // sees the type field. A JSON value that is not an object makes asJsonObject
                // throw.
                val labelJsonElement = jsonElement.asJsonObject.remove(typeFieldName)
                        ?: return SegmentUnknown()
                val label = labelJsonElement.asString
                val realDelegate = (labelToDelegate[label] ?: return SegmentUnknown()) as
                        com.google.gson.TypeAdapter<BaseSegment>

                // For example, if the label equals SegmentType.Twitter.toString(), the remaining
                // fields are read into a SegmentTwitterSocial.
                return realDelegate.fromJsonTree(jsonElement) as BaseSegment
            }


        }.nullSafe()

        return typeAdapter as com.google.gson.TypeAdapter<T>
    }

}
