/*
 * Drives a horizontally scrollable row of rich-text formatting buttons and passes every button
 * press to a WriterToolbarViewListener through one onClick. The host keeps the buttons in step
 * with the text by writing checked and enabled states through the properties, setAlignment and
 * refreshStates, and reads them back the same way. The add-component icon holds its own open or
 * closed pose as a rotation tracked by isShowAddComponent; while it is open, any other press only
 * closes it. Views are bound only outside edit mode, so in a layout preview the lateinit fields
 * stay unset and any accessor would throw.
 */
package com.melnevex.library.writer.novel.editor

import android.annotation.SuppressLint
import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import com.melnevex.ebook.R

class WriterToolbarView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attributeSet, defStyleAttr), View.OnClickListener {

    private lateinit var imgAddComponent: ImageView

    private lateinit var imgHeader: ToggleImageView
    private lateinit var imgSubHeader: ToggleImageView
    private lateinit var imgBold: ToggleImageView
    private lateinit var imgItalic: ToggleImageView
    private lateinit var imgInsert: ToggleImageView
    private lateinit var imgIndent: ToggleImageView
    private lateinit var imgAlignLeft: ToggleImageView
    private lateinit var imgAlignCenter: ToggleImageView
    private lateinit var imgAlignRight: ToggleImageView

    private lateinit var horizontalScrollView: HorizontalScrollView

    private var listener: WriterToolbarViewListener? = null
    /**
     * Changed by the show and hide methods; init sets it so that the icon starts in the closed
     * pose.
     */
    var isShowAddComponent: Boolean = false
        private set

    /**
     * These properties read and write the button's checked state directly, so setting one changes
     * only what is shown and never calls the listener.
     */
    var isHeader: Boolean
        get() = imgHeader.isChecked
        set(value) {
            imgHeader.isChecked = value
        }

    var isSubHeader: Boolean
        get() = imgSubHeader.isChecked
        set(value) {
            imgSubHeader.isChecked = value
        }
    var isBold: Boolean
        get() = imgBold.isChecked
        set(value) {
            imgBold.isChecked = value
        }

    var isItalic: Boolean
        get() = imgItalic.isChecked
        set(value) {
            imgItalic.isChecked = value
        }

    var isIndent: Boolean
        get() = imgIndent.isChecked
        set(value) {
            imgIndent.isChecked = value
        }

    /**
     * False after removeAlignment or refreshStates, since both uncheck all three alignment
     * buttons.
     */
    val isAlignment: Boolean
        get() = isAlignLeft || isAlignCenter || isAlignRight

    val isAlignLeft: Boolean
        get() = imgAlignLeft.isChecked

    val isAlignCenter: Boolean
        get() = imgAlignCenter.isChecked

    val isAlignRight: Boolean
        get() = imgAlignRight.isChecked

    init {
        // Attaching to this FrameLayout makes the inflated buttons its children, which is why
        // findViewById on this view finds them below.
        LayoutInflater.from(context).inflate(R.layout.layout_horizontal_scroll, this, true)
        if (isInEditMode.not()) {

            imgAddComponent = bind(R.id.img_add_component)

            imgHeader = bind(R.id.img_header)
            imgSubHeader = bind(R.id.img_sub_header)
            imgBold = bind(R.id.img_bold)
            imgItalic = bind(R.id.img_italic)
            imgInsert = bind(R.id.img_photo)
            imgIndent = bind(R.id.img_indent)
            imgAlignLeft = bind(R.id.img_left)
            imgAlignCenter = bind(R.id.img_center)
            imgAlignRight = bind(R.id.img_right)

            horizontalScrollView = findViewById<HorizontalScrollView>(R.id.horizontal_scroll_view)!!

            // Set to true first so that hideAddComponent gets past its guard and applies the -45°
            // pose with zero duration; fillAfter then holds that pose.
            isShowAddComponent = true
            hideAddComponent(false)
        }
    }

    /**
     * Throws if the layout has no view with this id. It also makes this view the click listener,
     * so every bound button reaches onClick; the scroll view is looked up without it.
     */
    private fun <T : View> bind(id: Int): T = findViewById<T>(id)!!.apply { setOnClickListener(this@WriterToolbarView) }

    /**
     * The guard makes repeated calls do nothing, so the icon never jumps back to -45° to replay.
     * With isAnimated false the duration is 0, so it lands on 0° at once.
     */
    fun showAddComponent(isAnimated: Boolean = true) {
        if (isShowAddComponent) {
            return
        }

        val rotateAnimation = RotateAnimation(
                -45f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.duration = if (isAnimated) 200L else 0L
        rotateAnimation.fillAfter = true
        imgAddComponent.startAnimation(rotateAnimation)
        isShowAddComponent = true
    }

    /**
     * Without fillAfter the view animation would snap back to 0° when it ends, showing the open
     * pose while the state says closed.
     */
    fun hideAddComponent(isAnimated: Boolean = true) {
        if (isShowAddComponent.not()) {
            return
        }

        val rotateAnimation = RotateAnimation(
                0f, -45f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.duration = if (isAnimated) 200L else 0L
        rotateAnimation.fillAfter = true
        imgAddComponent.startAnimation(rotateAnimation)
        isShowAddComponent = false
    }

    /**
     * GONE also frees the icon's space in the row; isShowAddComponent is left unchanged.
     */
    fun isEnableMenuAddComponent(isEnable: Boolean) {
        if (isEnable) {
            imgAddComponent.visibility = View.VISIBLE
        } else {
            imgAddComponent.visibility = View.GONE
        }
    }

    /**
     * Clears every checked state and re-enables bold, italic and insert; the enabled states of
     * header, sub-header and indent are not touched.
     */
    fun refreshStates() {
        imgHeader.isChecked = false
        imgSubHeader.isChecked = false
        imgBold.isChecked = false
        imgItalic.isChecked = false
        imgIndent.isChecked = false
        imgAlignLeft.isChecked = false
        imgAlignCenter.isChecked = false
        imgAlignRight.isChecked = false
        imgBold.isEnabled = true
        imgItalic.isEnabled = true
        imgInsert.isEnabled = true
    }

    fun setBoldEnabled(isEnabled: Boolean) {
        imgBold.isEnabled = isEnabled
    }

    fun setItalicEnabled(isEnabled: Boolean) {
        imgItalic.isEnabled = isEnabled
    }

    fun setInsertImageEnabled(isEnabled: Boolean) {
        imgInsert.isEnabled = isEnabled
    }

    fun setToolbarListener(listener: WriterToolbarViewListener) {
        this.listener = listener
    }

    /**
     * Each button compares against a fixed value, so at most one ends up checked; for example,
     * ALIGN_CENTER checks only the centre button.
     */
    fun setAlignment(alignment: Layout.Alignment) {
        imgAlignLeft.isChecked = alignment == Layout.Alignment.ALIGN_NORMAL
        imgAlignCenter.isChecked = alignment == Layout.Alignment.ALIGN_CENTER
        imgAlignRight.isChecked = alignment == Layout.Alignment.ALIGN_OPPOSITE
    }

    fun removeAlignment() {
        imgAlignLeft.isChecked = false
        imgAlignCenter.isChecked = false
        imgAlignRight.isChecked = false
    }

    override fun onClick(v: View?) {
        // While the add-component menu is open, any other click only closes it
        if (v?.id != R.id.img_add_component && isShowAddComponent) {
            hideAddComponent()
            listener?.onHideAddComponent()
            return
        }
        when (v?.id) {
            R.id.img_add_component -> {
                if (isShowAddComponent) {
                    hideAddComponent()
                    listener?.onHideAddComponent()
                } else {
                    showAddComponent()
                    listener?.onShowAddComponent()
                }
            }
            // Each toggle sends the opposite of its current checked state, which is the state
            // being asked for; for example, tapping an unchecked bold sends isSelected = true.
            // This method never sets the button itself.
            R.id.img_header -> listener?.onTextHeaderSelected(isHeader = imgHeader.isChecked.not())
            R.id.img_sub_header -> listener?.onTextSubHeaderSelected(isSubHeader = imgSubHeader.isChecked.not())
            R.id.img_bold -> listener?.onTextStyleSelected(TextStyle.BOLD,isSelected = imgBold.isChecked.not())
            R.id.img_italic -> listener?.onTextStyleSelected(TextStyle.ITALIC,isSelected = imgItalic.isChecked.not())
            R.id.img_photo -> listener?.onInsertImageSelected()
            R.id.img_indent -> listener?.onIndent()
            // Alignment presses send a fixed value without reading any checked state, so tapping
            // the alignment already chosen sends it again.
            R.id.img_left -> listener?.onTextAlignmentSelected(Layout.Alignment.ALIGN_NORMAL)
            R.id.img_center -> listener?.onTextAlignmentSelected(Layout.Alignment.ALIGN_CENTER)
            R.id.img_right -> listener?.onTextAlignmentSelected(Layout.Alignment.ALIGN_OPPOSITE)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setScrollable(scrollable: Boolean) {
        // Returning true consumes the touches that reach the scroll view itself, so it cannot be
        // dragged; returning false leaves scrolling as normal.
        horizontalScrollView.setOnTouchListener(OnTouchListener { _, _ -> !scrollable })
    }

    /**
     * The toggle callbacks carry the requested state, while onIndent and onInsertImageSelected
     * carry no arguments.
     */
    interface WriterToolbarViewListener {
        fun onShowAddComponent()

        fun onHideAddComponent()

        fun onInsertImageSelected()

        fun onTextStyleSelected(style: TextStyle, isSelected: Boolean)

        fun onTextAlignmentSelected(alignment: Layout.Alignment)

        fun onTextHeaderSelected(isHeader: Boolean)

        fun onTextSubHeaderSelected(isSubHeader: Boolean)

        fun onIndent()
    }
}
