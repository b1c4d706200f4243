/*
 * Bundles one WriterStoryInfo with its chapters; both references are replaceable vars.
 */
package com.melnevex.shared.models.writer

class WriterStoryData(
        var story: WriterStoryInfo,
        var chapters: List<ChapterInfo>
)
