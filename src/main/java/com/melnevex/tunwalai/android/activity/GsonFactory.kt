/*
 * Function object that builds a new Gson from StoryGsonBuilder on every invoke call.
 */
package com.melnevex.tunwalai.android.activity

import com.google.gson.Gson
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder

object GsonFactory : () -> Gson {
    override fun invoke(): Gson {
        return StoryGsonBuilder().create()
    }
}
