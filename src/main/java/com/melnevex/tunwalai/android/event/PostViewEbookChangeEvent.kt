/*
 * Event that carries the position of an ebook view change.
 */
package com.melnevex.tunwalai.android.event

class PostViewEbookChangeEvent(pos: Int) {
    var pos: Int = pos
        private set
}
