package com.melnevex.tunwalai.android.activity

/**
 * Intent extra keys read by the reader screens.
 */
object IntentExtra {
    const val TITLE_ID = "IntentExtra.TITLE_ID"
    const val SHOP_ID = "IntentExtra.SHOP_ID"
    const val CHAPTER_IDS = "IntentExtra.CHAPTER_IDS"
}
