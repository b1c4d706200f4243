/*
 * Event that reports adding an ebook to, or removing it from, the wish list.
 */
package com.melnevex.tunwalai.android.event

class ChangeWishListEvent {
    /**
     * The private setters mean both values stay fixed after construction.
     */
    var ebookId: Int = 0
        private set
    var isRemoveFromWishList: Boolean = false
        private set

    constructor(ebookId: Int, isRemoveFromWishList: Boolean) {
        this.ebookId = ebookId
        this.isRemoveFromWishList = isRemoveFromWishList
    }
}
