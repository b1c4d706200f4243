package com.melnevex.tunwalai.android.activity

/**
 * Sizes used by SnackbarHelper for its custom snackbar.
 */
class CustomSnackBarView {

    /**
     * Height of the snackbar in dp.
     */
    enum class HEIGHT_TYPE(val dp: Int) {
        NORMAL(48)
    }
}
