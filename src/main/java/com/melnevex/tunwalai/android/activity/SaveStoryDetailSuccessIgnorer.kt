package com.melnevex.tunwalai.android.activity

// The result is deliberately ignored.
internal object SaveStoryDetailSuccessIgnorer : (Unit) -> Unit {
    /**
     * A successful save needs no follow-up, so the result is dropped.
     */
    override fun invoke(unit: Unit) {
    }
}
