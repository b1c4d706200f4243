package adapters

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.viewholder.OthersImageViewHolder

/**
 * The icons of the social widgets the e-book editor can insert; a click reports the icon's
 * position. Null icons show nothing.
 */
class SocialComponentListAdapter(private val items: List<Drawable?>) :
    RecyclerView.Adapter<OthersImageViewHolder>() {

    private var onItemClickListener: OnItemClickListener<Int>? = null

    fun setOnItemClickListener(listener: OnItemClickListener<Int>) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OthersImageViewHolder {
        return OthersImageViewHolder(parent.context, parent)
    }

    override fun onBindViewHolder(holder: OthersImageViewHolder, position: Int) {
        items[position]?.let { holder.setInfo(it) }
        onItemClickListener?.let { holder.setOnItemClickListener(it) }
    }

    override fun getItemCount(): Int = items.size
}
