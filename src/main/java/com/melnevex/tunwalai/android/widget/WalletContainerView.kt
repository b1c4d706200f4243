/*
 * Shows a wallet row with a title, a description, an optional image and a top-up icon, all set
 * from XML attributes when the view is built and changeable afterwards through properties. The
 * title, description and icon setters write straight into the inflated binding, so the views stay
 * in step with the property values. On save, title and description are copied into the nested
 * SavedState, and on restore they are pushed back through the same setters. A tap on the add icon
 * goes to whichever callback was registered last.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ItemProfileMyWalletBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.widget.savedstate.SavedStateViewGroup

class WalletContainerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : SavedStateViewGroup(context, attributeSet, defStyleAttrs) {

    private var binding = ItemProfileMyWalletBinding.inflate(context.inflater, this, true)

    private var listener: ((View) -> Unit)? = null

    var title: String? = null
        set(value) {
            field = value
            binding.textViewTitle.text = field
        }

    var description: String? = null
        set(value) {
            field = value
            binding.textViewDescription.text = field
        }

    var topUpIconVisible: Boolean = true
        set(value) {
            field = value
            binding.imageViewAdd.isVisible = field
        }

    /**
     * Reads the WalletContainerView styleable, and each property assignment below runs its setter,
     * so the views are updated here too. A missing image attribute resolves to 0, which hides
     * imageView1.
     */
    init {
        context.theme
            .obtainStyledAttributes(attributeSet, R.styleable.WalletContainerView, defStyleAttrs, 0)
            .run {
                if (getResourceId(R.styleable.WalletContainerView_image_wallet_view, 0) == 0) {
                    binding.imageView1.visibility = View.GONE
                }
                binding.imageView1.setImageResource(
                    getResourceId(R.styleable.WalletContainerView_image_wallet_view, 0)
                )

                binding.walletRoot.background = getDrawable(R.styleable.WalletContainerView_wallet_view_background)

                title = getString(R.styleable.WalletContainerView_wallet_view_text)
                description = getString(R.styleable.WalletContainerView_wallet_view_description)
                // Defaults to true, so the top-up icon shows unless the layout sets this attribute
                // to false.
                topUpIconVisible = getBoolean(R.styleable.WalletContainerView_wallet_view_top_up_visible, true)

                // Returns the TypedArray to its pool, so nothing may be read from it after this
                // call.
                recycle()
            }
    }

    /**
     * Returns null when the superclass state is null. Otherwise the result of
     * onSaveChildInstanceState is cast to SavedState before the title and description are filled
     * in.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return super.onSaveInstanceState()?.let { superState ->
            val saveState = onSaveChildInstanceState(SavedState(superState))
            (saveState as SavedState).apply {
                title = this@WalletContainerView.title
                description = this@WalletContainerView.description
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(state)
        (state as? SavedState)?.run {
            this@WalletContainerView.title = title
            this@WalletContainerView.description = description
        }
    }

    fun setOnAddIconClickListener(listener: (View) -> Unit) {
        this.listener = listener
        // The click lambda reads the field when the tap happens, so a later call swaps the
        // callback without registering the click listener again.
        binding.imageViewAdd.setOnClickListener { this.listener?.invoke(it) }
    }

    class SavedState : SavedStateViewGroup.ChildSavedState {
        var title: String? = null
        var description: String? = null
        private var topUpIconVisible: Boolean? = null

        constructor(superState: Parcelable) : super(superState)

        /**
         * Reads the fields in the same order that writeToParcel writes them, after the superclass
         * part.
         */
        constructor(`in`: Parcel, classLoader: ClassLoader) : super(`in`, classLoader) {
            title = `in`.readString()
            description = `in`.readString()
            // Only a byte of 1 reads back as true. A null flag was written as 0, so it comes back
            // as false.
            topUpIconVisible = `in`.readByte().toInt() == 1
        }

        override fun writeToParcel(out: Parcel, i: Int) {
            super.writeToParcel(out, i)
            out.writeString(title)
            out.writeString(description)
            out.writeByte(if (topUpIconVisible == true) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.ClassLoaderCreator<SavedState> =
                object : Parcelable.ClassLoaderCreator<SavedState> {
                    // SavedState objects are built from a parcel along this class-loader path.
                    override fun createFromParcel(source: Parcel, loader: ClassLoader): SavedState {
                        return SavedState(source, loader)
                    }

                    override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)

                    override fun createFromParcel(`in`: Parcel): SavedState? {
                        return null
                    }
                }
        }
    }
}
