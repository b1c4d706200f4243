/*
 * Shows the prize a wheel spin produced in a full-screen, transparent dialog that the user can
 * close only with its OK button. Callers set resultImageUrl and description, then show it. On
 * first show, onCreate loads the image with Glide, fills in the text, starts a rotating animation
 * on a second image and wires OK to dismiss.
 */
package com.melnevex.tunwalai.android.flow.wheel

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.melnevex.tunwalai.android.dev.ezy.R

class WheelResultDialog(context: Context) : Dialog(context, R.style.TransparentDialogTheme) {

    /**
     * Both properties are read once, in onCreate, which runs on the first show, so they must be
     * set before show() to take effect.
     */
    var resultImageUrl: String? = null
    var description: String? = null

    init {
        // Neither back nor an outside tap closes the dialog, so buttonOk is the only way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_wheel_result)

        // The transparent background plus MATCH_PARENT sizing lets the layout cover the whole
        // screen without the default dialog frame.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val imageView = findViewById<ImageView>(R.id.imageView1)
        val textView = findViewById<TextView>(R.id.textView1)
        val buttonOk = findViewById<Button>(R.id.buttonOk)

        Glide.with(context)
            .load(resultImageUrl)
            .into(imageView!!)

        // A null description leaves the layout's own text in place.
        description?.let {
            textView!!.text = it
        }

        val imageViewFrungFring = findViewById<ImageView>(R.id.imageViewFrungFring)
        val anim = AnimationUtils.loadAnimation(context, R.anim.anim_rotation)
        anim.repeatMode = Animation.INFINITE
        imageViewFrungFring!!.startAnimation(anim)

        buttonOk!!.setOnClickListener {
            dismiss()
        }
    }
}
