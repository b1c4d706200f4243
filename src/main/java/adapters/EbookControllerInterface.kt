/*
 * Declares the operations an ebook controller must provide, with no behaviour of its own.
 */
package adapters

interface EbookControllerInterface {
    fun create()
    fun update()
    fun loadDataFromServer()
    fun loadDataFromDatabase()
    fun saveDraft()
    fun isEmptyContentAndTitle():Boolean
    fun hasInternetConnection():Boolean
    fun searchYoutube()
    fun showEditChapterDialog()
    fun openPreview()
}
