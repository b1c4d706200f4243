/*
 * A modal loading dialog with no title bar on a transparent background, showing the given name as
 * its caption, or the loading string when the name is null or blank; the one-argument constructor
 * passes "", which takes the default.
 */
package com.melnevex.lib.chatnovel.customview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Window
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.databinding.LayoutLoadingDialogBinding

class LoadingDialog(context: Context, var name: String?) : Dialog(context) {
    constructor(context: Context) : this(context, "")

    private val binding: LayoutLoadingDialogBinding by lazy {
        LayoutLoadingDialogBinding.inflate(layoutInflater)
    }
    private val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires features to be requested before content is set, so this has to precede
        // setContentView.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)


        if (name.isNullOrBlank()) {
            binding.txtWaiting.text = context.getString(R.string.loading)
        } else {
            binding.txtWaiting.text = name
        }
        window?.setBackgroundDrawableResource(R.color.colorTransparent)
    }
}
