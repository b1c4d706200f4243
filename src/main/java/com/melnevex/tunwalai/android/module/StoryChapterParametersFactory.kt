/*
 * Function object that packs a story ID and a chapter ID into Koin parameters, in that order, for
 * definitions that read them by position.
 */
package com.melnevex.tunwalai.android.module

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class StoryChapterParametersFactory(
    private val storyId: String,
    private val chapterId: String
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(storyId, chapterId)
    }
}
