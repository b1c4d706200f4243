/*
 * Creates a Gson instance in which each SortMode subclass (First, Latest, Group) is tied to its
 * simple class name. That name is the label stored under the "sortmode" key, so a SortMode value
 * reads back as its concrete subclass.
 */
package com.melnevex.tunwalai.android.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.novel.model.RuntimeTypeAdapterFactory

class StoryGsonBuilder {
    fun create(): Gson {
        val factory = RuntimeTypeAdapterFactory
            .of(ListChaptersModel.SortMode::class.java, "sortmode")
            .registerSubtype(
                ListChaptersModel.SortMode.First::class.java,
                ListChaptersModel.SortMode.First::class.simpleName
            )
            .registerSubtype(
                ListChaptersModel.SortMode.Latest::class.java,
                ListChaptersModel.SortMode.Latest::class.simpleName
            )
            .registerSubtype(
                ListChaptersModel.SortMode.Group::class.java,
                ListChaptersModel.SortMode.Group::class.simpleName
            )

        return GsonBuilder()
            .registerTypeAdapterFactory(factory)
            .excludeFieldsWithoutExposeAnnotation()
            .create()
    }
}
