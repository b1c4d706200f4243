/*
 * Sets the toolbar title from each StoryType. Ebook and Comic each get their own string, and every
 * other value falls back to the novel title.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import com.melnevex.tunwalai.android.dev.ezy.R
import kotlinx.coroutines.flow.FlowCollector

class StoryTypeTitleCollector(private val activity: PromoteTemplateActivity) : FlowCollector<StoryType> {
    override suspend fun emit(value: StoryType) {
        activity.binding.toolbar.title = when (value) {
            StoryType.Ebook -> activity.getString(R.string.text_promote_template_title_ebook)
            StoryType.Comic -> activity.getString(R.string.text_promote_template_title_comic)
            else -> activity.getString(R.string.text_promote_template_title_novel)
        }
    }
}
