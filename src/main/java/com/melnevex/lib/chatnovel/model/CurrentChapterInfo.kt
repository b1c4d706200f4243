/*
 * Mutable holder for a chapter's id, story, chapter and writer names, each starting empty.
 */
package com.melnevex.lib.chatnovel.model

class CurrentChapterInfo {
    var id = ""
    var storyName = ""
    var chapterName = ""
    var writerName = ""
}
