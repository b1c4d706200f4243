package com.melnevex.tunwalai.android.activity

import androidx.fragment.app.DialogFragment

/**
 * Dialog a reader keeps a reference to while the font size is being adjusted.
 */
class FontResizeDialog : DialogFragment()
