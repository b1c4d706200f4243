/*
 * Lists the options of an action sheet, one row per ActionSheetModel, with a string-resource
 * title, an optional icon and description, and optional colours. Tapping a row tints its title,
 * then passes the model and its position to the ActionSheetRecyclerViewListener after a short
 * delay. setActionSheetListener must be called before any row is tapped, because the listener is
 * lateinit and an unset one throws when the delayed call runs.
 */
package com.melnevex.tunwalai.android.flow.library.actionsheet

import android.annotation.SuppressLint
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.voicesdk.widget.actionsheet.callback.ActionSheetRecyclerViewListener

class ActionSheetRecyclerViewAdapter(private var data: List<ActionSheetModel>) : RecyclerView.Adapter<ActionSheetRecyclerViewAdapter.MyViewHolder>() {
    lateinit var actionRecyclerViewListener: ActionSheetRecyclerViewListener

    inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val textView: TextView = v.findViewById<TextView>(R.id.tvName)!!
        val tvDesc: TextView = v.findViewById<TextView>(R.id.tvDesc)!!
        val tvStatus: TextView = v.findViewById<TextView>(R.id.tvStatus)!!
        val ivIcon: AppCompatImageView = v.findViewById<AppCompatImageView>(R.id.ivIcon)!!
        val switchToggle: SwitchCompat = v.findViewById<SwitchCompat>(R.id.switchToggle)!!
        /**
         * Captured from the layout when the holder is created, so a recycled row can be reset from
         * colours applied to an earlier model.
         */
        val defaultTextColors = textView.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_action_sheet, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, i: Int) {
        val model = data[i]

        // id 16 shows the owner name after the label
        if (model.id == 16) {
            holder.textView.text = holder.textView.context.getString(model.name) + " " + model.owerName
        } else {
            holder.textView.text = holder.textView.context.getString(model.name)
        }

        // An icon value of -1 means no icon and hides the image view; any other value is treated
        // as a drawable resource.
        if (model.icon == -1) {
            holder.ivIcon.gone()
        } else {
            holder.ivIcon.visibility = View.VISIBLE
            holder.ivIcon.setImageResource(model.icon)
        }

        if (model.description != null) {
            holder.tvDesc.visibility = View.VISIBLE
            model.description?.let {
                holder.tvDesc.text = holder.textView.context.getString(it)
            }
        } else {
            holder.tvDesc.visibility = View.GONE
        }
        // Switch and status are hidden and the status text is emptied on every bind, so a recycled
        // row never keeps them from an earlier item.
        holder.switchToggle.gone()
        holder.tvStatus.gone()
        holder.tvStatus.text = ""
        holder.itemView.setOnClickListener {
            holder.textView.setTextColor(ContextCompat.getColor(holder.textView.context, R.color.selector_button_red_stroke_text))
            // The 10 ms post lets the tint be drawn before the callback runs; Handler() attaches
            // to the looper of the thread that handles the click.
            Handler().postDelayed({ actionRecyclerViewListener.onclick(model,i) }, 10)
        }

        // Colour and icon tint are reset before applying the model's own, so a row without a
        // colour does not inherit one from a previous item.
        holder.textView.setTextColor(holder.defaultTextColors)
        holder.ivIcon.clearColorFilter()
        model.color?.let {
            holder.textView.setTextColor(ContextCompat.getColor(holder.textView.context, it))
            holder.ivIcon.setColorFilter(ContextCompat.getColor(holder.ivIcon.context, it))
        }

        // Applied after color, so when both are set descColor decides the title text colour while
        // the icon keeps the color tint.
        model.descColor?.let {
            holder.textView.setTextColor(ContextCompat.getColor(holder.textView.context, it))
        }

    }

    fun setActionSheetListener(actionRecyclerViewListener: ActionSheetRecyclerViewListener) {
        this.actionRecyclerViewListener = actionRecyclerViewListener
    }
}
