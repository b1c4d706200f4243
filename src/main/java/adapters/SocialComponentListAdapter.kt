package adapters

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.viewholder.OthersImageViewHolder

/**
 * The icons of the social widgets the e-book and novel editors can insert (Tunbook, Tunwitter,
 * Tunstagram, in that order), each named by its kind; a click reports the icon's position. Null
 * icons show nothing.
 */
class SocialComponentListAdapter(private val items: List<Drawable?>) :
    RecyclerView.Adapter<OthersImageViewHolder>() {

    private var onItemClickListener: OnItemClickListener<Int>? = null

    fun setOnItemClickListener(listener: OnItemClickListener<Int>) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OthersImageViewHolder {
        // The chat panel's cell spans the list; here the cells sit side by side, as wide as their name.
        return OthersImageViewHolder(parent.context, parent).apply { itemView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT }
    }

    override fun onBindViewHolder(holder: OthersImageViewHolder, position: Int) {
        items[position]?.let { holder.setInfo(it) }
        // The chat holder names its cells by the chat panel's positions; these are the social kinds.
        holder.mTextName?.text = KINDS.getOrNull(position)
        onItemClickListener?.let { holder.setOnItemClickListener(it) }
    }

    override fun getItemCount(): Int = items.size

    companion object {
        private val KINDS = listOf("Tunbook", "Tunwitter", "Tunstagram")
    }
}
