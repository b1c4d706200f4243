package utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing (4dp on every side) around the items of a list.
 */
class SpaceItemDecorator(context: Context) : RecyclerView.ItemDecoration() {

    private val space = (SPACE_DP * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }

    companion object {
        private const val SPACE_DP = 4
    }
}
