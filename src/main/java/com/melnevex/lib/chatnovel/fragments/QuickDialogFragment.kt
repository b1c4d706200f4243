/*
 * Shows a small popup menu next to an anchor view, with an arrow pointing at it. newInstance
 * stores the anchor, and setListMenu and setListener must be called before the view is created;
 * the listener is lateinit, so a click without one throws. Once the view exists, one item view is
 * added per action. After layout, the measured size decides whether the popup sits above or below
 * the anchor, which arrow shows, and where the window goes on screen. A click reports the action's
 * index in the list.
 */
package com.melnevex.lib.chatnovel.fragments

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.melnevex.lib.chatnovel.customview.itemview.QuickActionItemView
import com.melnevex.lib.chatnovel.databinding.QuickDialogFragmentBinding

class QuickDialogFragment : DialogFragment() {
    private lateinit var contextInput: Context
    private lateinit var objectView: View
    private lateinit var listener: OnActionSelectListener
    private var positionDialogX = 0
    private var positionDialogY = 0
    /**
     * Actions in display order. An item's index here is the position passed to the listener.
     */
    private val listAction: MutableList<ActionItem> = ArrayList()

    private var binding: QuickDialogFragmentBinding? = null

    companion object {
        fun newInstance(
            context: Context,
            objectView: View
        ): QuickDialogFragment {
            val fragment = QuickDialogFragment()
            fragment.contextInput = context
            fragment.objectView = objectView
            return fragment
        }
    }

    fun setListener(l: OnActionSelectListener) {
        listener = l
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_FRAME,
            android.R.style.Theme_Dialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = QuickDialogFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system without its anchor, menu and listener, so it closes.
        if (!::objectView.isInitialized) return dismiss()
        initInstance(view)
    }

    override fun onStart() {
        super.onStart()
        // The dim set here is cleared again by setDialogPosition, which removes FLAG_DIM_BEHIND
        // once the popup has been placed.
        dialog?.window?.apply {
            val params = attributes
            params.dimAmount = 1.0f
            attributes = params
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    private fun initInstance(view: View) {
        createItem(view)
        // Posted so that the layout has been measured before its height and width are read.
        view.post {
            val height = binding?.allLayoutInDialog?.height ?: 0
            val width = binding?.allLayoutInDialog?.width ?: 0
            calculatePosition(height, width)
        }
    }

    private fun createItem(view: View) {
        for ((numberList, value) in listAction.withIndex()) {
            QuickActionItemView(requireContext()).apply {
                setInfo(value.res, value.text)
                position = numberList
                setOnClickListener {
                    listener.onSelected(position)
                }
            }.let {
                binding?.container?.addView(it)
            }
        }
    }

    private fun initList() {

    }

    fun setListMenu(listAction: List<ActionItem>) {
        this.listAction.clear()
        this.listAction.addAll(listAction)
        initList()
    }

    private fun getScreenWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    private fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    private fun calculatePosition(height: Int, width: Int) {
        val location = IntArray(2)
        objectView.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        // Compares the space from the anchor's top to the screen bottom with the popup height.
        // With a 2000 px screen, anchor y 1800 and height 300, 200 < 300, so the popup goes above
        // at y 1500 with the bottom arrow. Otherwise the popup's top is level with the anchor's
        // top.
        if (getScreenHeight() - (y) < height) {
            setArrowPointToBottom()
            positionDialogX = x
            positionDialogY = y - height
            setPositionXArrow(width, binding?.arrowBottom, x)
        } else {
            setArrowPointToTop()
            positionDialogX = x
            positionDialogY = y
            setPositionXArrow(width, binding?.arrowTop, x)
        }
        setDialogPosition(positionDialogX, positionDialogY)
    }

    private fun setDialogPosition(x: Int, y: Int) {
        dialog?.window?.apply {
            val wmlp = attributes
            // Top-start gravity makes x and y offsets from the top-left, matching the
            // getLocationOnScreen values used for them.
            wmlp.gravity = Gravity.TOP or Gravity.START
            wmlp.y = y
            wmlp.x = x
            attributes = wmlp
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    private fun setArrowPointToTop() {
        binding?.arrowBottom?.visibility = View.GONE
        binding?.arrowTop?.visibility = View.VISIBLE
    }

    private fun setArrowPointToBottom() {
        binding?.arrowBottom?.visibility = View.VISIBLE
        binding?.arrowTop?.visibility = View.GONE
    }

    private fun setPositionXArrow(width: Int, view: ImageView?, x: Int) {
        // If the popup, starting at the anchor's x, fits within the screen width, the arrow sits a
        // quarter of its own width from the left. Otherwise it shifts by the overflow: screen
        // 1080, width 400 and x 900 give 900 - 680 = 220.
        if (x <= getScreenWidth() - width) {
            view?.x = 0.25f * (view?.width ?: 0)
        } else {
            view?.x = x.toFloat() - (getScreenWidth() - width)
        }
    }

    class ActionItem(val res: Int, val text: String, val subtext: String?)

    interface OnActionSelectListener {
        fun onSelected(position: Int)
    }
}
