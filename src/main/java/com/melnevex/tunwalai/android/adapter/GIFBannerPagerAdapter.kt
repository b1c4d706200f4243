/*
 * Pages tutorial features in a ViewPager: each page inflates one layout, loads the feature image
 * with Glide and fills the title and description from the bound list. instantiateItem returns the
 * page view itself as the key object, so isViewFromObject compares by identity and destroyItem can
 * cast it straight back to a View. Tapping a page's link text forwards to the optional Listener.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.model.intro_features.TutorialFeatureModel

class GIFBannerPagerAdapter(private val mContext: Context) : PagerAdapter() {

    private var data: List<TutorialFeatureModel> = mutableListOf()
    private val mLayoutInflater: LayoutInflater =
            mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Swaps the list reference only; getCount reads its size the next time the pager asks for a
     * count.
     */
    fun bindData(dat: List<TutorialFeatureModel>){
        this.data = dat
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, i: Int): Any {
        val itemView = mLayoutInflater.inflate(R.layout.view_gif_tutorial_fature, container, false)
        // With no data the inflated page is still added and returned, so the pager gets a blank
        // page instead of an index error.
        if (data.isEmpty()) {
            container.addView(itemView)
            return itemView
        }
        val imageView = itemView.findViewById<View>(R.id.imageview) as ImageView
        Glide.with(mContext)
                .load(data[i].image)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(imageView)

        val textViewTitle = itemView.findViewById<View>(R.id.text_view_title) as TextView
        val textViewDesc = itemView.findViewById<View>(R.id.text_view_desc) as TextView
        val textViewLink = itemView.findViewById<View>(R.id.text_view_link) as TextView

        textViewTitle.text = data[i].title
        textViewDesc.text = data[i].desc

        // INVISIBLE rather than GONE keeps the link's space in the layout when it is hidden.
        if (data[i].more) {
            textViewLink.visibility = View.VISIBLE
        } else {
            textViewLink.visibility = View.INVISIBLE
        }

        // With no listener set, the tap does nothing.
        textViewLink.setOnClickListener {
            listener?.moreDetail()
        }
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, i: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    var listener: Listener? = null

    /**
     * Renamed on the JVM because the listener property already generates a setListener method with
     * the same signature.
     */
    @JvmName("applyListener")
    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun moreDetail()
    }

}
