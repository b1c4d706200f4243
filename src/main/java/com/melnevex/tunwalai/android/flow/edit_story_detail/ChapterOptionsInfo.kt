/*
 * Wraps the option list as a Serializable for fragment arguments.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import java.io.Serializable

data class ChapterOptionsInfo(val options: List<CHAPTER_OPTION>) : Serializable
