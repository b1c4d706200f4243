/*
 * Event that carries a position for a month change in the ebook view.
 */
package com.melnevex.tunwalai.android.event

class PostMonthChangeEbookEvent(pos: Int) {
    var pos: Int = pos
        private set
}
