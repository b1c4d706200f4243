/*
 * Row holder for the "add" tile in a character image list: it inflates its own layout without
 * attaching it to the parent, and a click on the row reports the fixed label "Add" to the supplied
 * listener.
 */
package com.melnevex.lib.chatnovel.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;

public class CharacterImageAddViewHolder extends RecyclerView.ViewHolder {

    public CharacterImageAddViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.character_image_add_layout, parent, false));
    }

    public void setOnItemClickListener(final OnItemClickListener<String> callback) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects moves since binding;
                // RecyclerView gives NO_POSITION while the row is being removed.
                callback.onClicked("Add", getAdapterPosition());
            }
        });
    }

}
