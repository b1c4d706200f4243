/*
 * Paints a banner behind the list's first row: a full-width background with one image at the left
 * edge and one at the right. The drawables are loaded once from the app-wide context when the
 * decoration is created and are turned into bitmaps. onDraw finds the view at position 0 and draws
 * all three beneath the items, from that view's top down to a height of mSize. When position 0 is
 * not laid out, nothing is drawn, so the banner goes away once it scrolls off screen.
 */
package com.melnevex.tunwalai.android.flow.inventory

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.noveltap.utils.dp

class InventoryListItemDecoration : RecyclerView.ItemDecoration() {
    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    private val backgroundDrawable: Drawable? =
        ContextCompat.getDrawable(
            Contextor.getInstance().context,
            R.drawable.background_banner_item_inventory_new
        )
    private val imageDrawable1: Drawable? =
        ContextCompat.getDrawable(
            Contextor.getInstance().context,
            R.drawable.ic_item_new_des_token
        )
    private val imageDrawable2: Drawable? =
        ContextCompat.getDrawable(
            Contextor.getInstance().context,
            R.drawable.tunya_inventory_banner_mascot
        )

    private val mSize =
        136.dp.toInt()

    /**
     * With no size given, the bitmap uses the drawable's own dimensions. It is stretched to the
     * list width and mSize when drawn.
     */
    private val backgroundBitmap: Bitmap? = backgroundDrawable?.toBitmap()
    /**
     * Only the width is passed, so the bitmap is mSize wide. Its width then sets how far the left
     * image spans when it is drawn.
     */
    private val image1: Bitmap? = imageDrawable1?.toBitmap(mSize)
    private val image2: Bitmap? = imageDrawable2?.toBitmap(mSize)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val lm = parent.layoutManager ?: return
        val banner = lm.findViewByPosition(0) ?: return
        val bannerTop = banner.top
        backgroundBitmap?.let {
            c.drawBitmap(
                it,
                null,
                Rect(
                    0,
                    bannerTop,
                    parent.width,
                    bannerTop + mSize
                ),
                paint
            )
        }
        image1?.let {
            c.drawBitmap(
                it,
                null,
                Rect(
                    0,
                    bannerTop,
                    it.width,
                    bannerTop + mSize
                ),
                paint
            )
        }
        // The image is right-aligned by subtracting its width from the list's width. For example,
        // a 1080 px list and a 408 px image start at x 672.
        image2?.let {
            c.drawBitmap(
                it,
                null,
                Rect(
                    parent.width - it.width,
                    bannerTop,
                    parent.width,
                    bannerTop + mSize
                ),
                paint
            )
        }
    }
}
