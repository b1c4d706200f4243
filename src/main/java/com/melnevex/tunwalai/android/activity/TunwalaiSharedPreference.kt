package com.melnevex.tunwalai.android.activity

import android.content.Context

/**
 * Reader settings kept in their own preference file.
 */
class TunwalaiSharedPreference(context: Context) {

    private val prefs = context.applicationContext
        .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * Whether the reader shows its feature showcase; on until set otherwise.
     */
    val readerShowCaseEnable: Boolean
        get() = prefs.getBoolean(KEY_READER_SHOW_CASE_ENABLE, true)

    companion object {
        private const val PREF_NAME = "TUNWALAI_READER_PREF"
        private const val KEY_READER_SHOW_CASE_ENABLE = "key_reader_show_case_enable"

        /**
         * Duration in ms of the reader's toolbar toggle animation on tablets; phones use half.
         */
        const val READER_WRITER_TOGGLE_DELAY = 600
    }
}
