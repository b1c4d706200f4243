/*
 * Two yes/no queries: whether a chapter is a draft, and whether it is new.
 */
package adapters

interface EbookChapterInterface {
    fun isDraft():Boolean
    fun isNew():Boolean
}
