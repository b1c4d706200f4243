/*
 * Frame overlay with close, delete and edit buttons from widget_edit_view. Each button click goes
 * to actionListener along with this view and the matching ActionEvent. isEditable and isViewMode
 * only change button visibility and root clickability after the layout has been inflated in init.
 */
package com.melnevex.tunwalai.android.writer.novel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.melnevex.ebook.R
import java.util.EventListener

class WidgetEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    enum class ActionEvent {
        Close, Delete, Edit
    }

    interface ActionListener : EventListener {
        fun actionPerformed(view: WidgetEditView, event: ActionEvent)
    }

    private var btnClose: FrameLayout? = null
    private var btnDelete: FrameLayout? = null
    private var btnEdit: FrameLayout? = null
    private var root: FrameLayout? = null

    /**
     * The initializer sets the backing field without running the setter, so the layout's own
     * visibility applies until this is assigned.
     */
    var isEditable = true
        set(value) {
            field = value
            if (value)
                btnEdit?.visibility = View.VISIBLE
            else
                btnEdit?.visibility = View.GONE
        }

    /**
     * Writes the same edit button visibility as isEditable, so the last assignment wins. Setting
     * this to false shows edit even when isEditable is false.
     */
    var isViewMode: Boolean = false
        set(value) {
            field = value
            if (value) {
                btnEdit?.visibility = View.GONE
                btnDelete?.visibility = View.GONE
                root?.isClickable = false
            } else {
                btnEdit?.visibility = View.VISIBLE
                btnDelete?.visibility = View.VISIBLE
                root?.isClickable = true
            }
        }

    var actionListener: ActionListener? = null

    /**
     * Stored only for callers; nothing in this class reads it.
     */
    var targetSpan: Any? = null

    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.widget_edit_view, this)
        btnClose = findViewById(R.id.btn_close)
        btnDelete = findViewById(R.id.btn_delete)
        btnEdit = findViewById(R.id.btn_edit)
        root = findViewById(R.id.root_layout)

        // A listener set later still receives clicks, because it is read when the click happens,
        // not when the handler is registered.
        btnClose?.setOnClickListener {
            actionListener?.actionPerformed(this, ActionEvent.Close)
        }
        btnDelete?.setOnClickListener {
            actionListener?.actionPerformed(this, ActionEvent.Delete)
        }
        btnEdit?.setOnClickListener {
            actionListener?.actionPerformed(this, ActionEvent.Edit)
        }
    }
}
