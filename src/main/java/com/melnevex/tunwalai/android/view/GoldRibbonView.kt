/*
 * Shows a one-line ribbon title built from a string resource with a value inserted, styled with
 * colour and relative-size spans over fixed character ranges. The value comes from the grvText
 * attribute, setText or setVip, is kept in text, and every change rebuilds the whole spannable
 * through the private setText. Size spans are applied only once the inner text view has been laid
 * out, and the raw value survives configuration changes through SavedState.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.melnevex.tunwalai.android.R.styleable
import com.melnevex.tunwalai.android.databinding.WidgetGoldRibbonViewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.utils.NumberUtils

class GoldRibbonView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) :
    FrameLayout(mContext, attrs, defStyleAttr) {

    companion object {}

    /**
     * Holds only the inserted value, not the formatted title; this is what gets saved and
     * restored.
     */
    private var text: String = ""
    private var binding: WidgetGoldRibbonViewBinding = WidgetGoldRibbonViewBinding.inflate(context.inflater, this, true)

    /**
     * Runs after binding is initialised, because property initialisers and init blocks run in
     * declaration order and setText needs the binding.
     */
    init {
        setup(attrs)
    }

    private fun setup(attrs: AttributeSet?) {
        attrs?.let {
            setupStyleable(it)
        }
        setupView()
    }

    private fun setupStyleable(attrs: AttributeSet) {
        val a = mContext.obtainStyledAttributes(attrs, styleable.GoldRibbonView)
        // A missing attribute leaves the value empty, so the title still shows its fixed part.
        text = a.getString(styleable.GoldRibbonView_grvText) ?: ""
        a.recycle()
    }

    private fun setupView() {
        setText()
    }

    fun setVip(vipCount: Float){
        // The count is turned into display text by NumberUtils before it is inserted into the
        // title.
        text = NumberUtils.getNumberFormat(vipCount)
        setText()
    }

    fun setText(text: String){
        this.text = text
        setText()
    }

    private fun setText(){
        // The span ranges below are fixed offsets, so the formatted title must be at least 8
        // characters long or setSpan throws.
        val textWithPrefix = mContext.getString(R.string.gold_ribbon_title, text)
        val spannableString = SpannableString(textWithPrefix)
        setFreeTextColor(spannableString)
        setVipTextColor(spannableString)
        binding.tvFreeVip.setText(spannableString)

        // Sizes are applied at once when the view already has a settled layout; otherwise they
        // wait for its next layout change.
        if (ViewCompat.isLaidOut(binding.tvFreeVip) && !binding.tvFreeVip.isLayoutRequested) {
            setFreeTextSize(spannableString)
            setVipTextSize(spannableString)
            setXTextSize(spannableString)
            // The text is set again so the view shows the size spans added after the first
            // setText.
            binding.tvFreeVip.setText(spannableString)
        } else {
            binding.tvFreeVip.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself so the sizes are applied once for this call and
                    // not on every later layout.
                    v.removeOnLayoutChangeListener(this)

                    setFreeTextSize(spannableString)
                    setVipTextSize(spannableString)
                    setXTextSize(spannableString)
                    binding.tvFreeVip.setText(spannableString)
                }
            })
        }

        binding.tvFreeVip.invalidate()
        binding.tvFreeVip.requestLayout()

    }

    /**
     * The colour spans split the title at character 4: 0 to 4 here, and 4 to the end in
     * setVipTextColor.
     */
    private fun setFreeTextColor(spannableString: SpannableString){
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(mContext, com.melnevex.shared.models.R.color.colorCoffeePrimary)
            ),
            0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun setVipTextColor(spannableString: SpannableString){
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(mContext, com.melnevex.shared.models.R.color.colorCoffeePrimary)
            ),
            4, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun setFreeTextSize(spannableString: SpannableString){
        // For a 10-character title, these three methods draw characters 0-3 at 60%, 4-6 at 85%, 7
        // at 75% and 8-9 at normal size.
        setSpanTextSize(spannableString, 0.6f, 0, 4)
    }

    private fun setVipTextSize(spannableString: SpannableString){
        setSpanTextSize(spannableString, 0.85f, 4, 7)
    }

    private fun setXTextSize(spannableString: SpannableString){
        setSpanTextSize(spannableString, 0.75f, 7, 8)
    }

    private fun setSpanTextSize(spannableString: SpannableString, size: Float, start: Int, end: Int){
        spannableString.setSpan(
            RelativeSizeSpan(size),
            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()

        val ss = SavedState(superState)

        ss.text = text

        return ss
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // State not written by this view is handed straight to the superclass.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        val ss = state as SavedState?
        super.onRestoreInstanceState(ss!!.superState)

        text = ss.text
        // Rebuilds the spans from the restored value, since only the raw text is saved.
        setText()
    }

    class SavedState : BaseSavedState {
        var text: String = ""

        constructor(source: Parcel) : super(source) {
            text = source.readString() ?: ""
        }

        constructor(superState: Parcelable?) : super(superState)

        /**
         * The string is written after the superclass data, matching the read order in the Parcel
         * constructor.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(text)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

}
