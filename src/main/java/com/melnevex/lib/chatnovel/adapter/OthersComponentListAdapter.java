/*
 * Shows a list of drawables as full-width image rows, each held by an OthersImageViewHolder. The
 * adapter keeps the list passed to its constructor without copying it. Each bind hands the current
 * click listener to the holder, so a listener set later reaches only rows bound after that.
 */
package com.melnevex.lib.chatnovel.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;
import com.melnevex.lib.chatnovel.viewholder.OthersImageViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays the list of other component images
 */
public class OthersComponentListAdapter extends RecyclerView.Adapter<OthersImageViewHolder> {

    public OnItemClickListener<Integer> mOnItemClickListener;
    public List<Drawable> othersComponentList = new ArrayList<>();

    public OthersComponentListAdapter(List<Drawable> mInfo) {
        // The caller's list is stored by reference, so the caller's later changes appear once the
        // adapter is notified.
        this.othersComponentList = mInfo;
    }

    @Override
    public OthersImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OthersImageViewHolder othersImageViewHolder = new OthersImageViewHolder(parent.getContext(), parent);
        // Widens the holder's existing layout params to MATCH_PARENT so each image spans the list.
        // This relies on the holder's itemView already having layout params.
        ViewGroup.LayoutParams layoutParams = othersImageViewHolder.itemView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        othersImageViewHolder.itemView.setLayoutParams(layoutParams);
        return othersImageViewHolder;
    }

    @Override
    public void onBindViewHolder(OthersImageViewHolder holder, int position) {
        holder.setInfo(othersComponentList.get(position));
        // The listener is set again on every bind, so rebound rows always carry the latest
        // listener.
        holder.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        return othersComponentList.size();
    }

    public void setOnItemClickListener(OnItemClickListener<Integer> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
