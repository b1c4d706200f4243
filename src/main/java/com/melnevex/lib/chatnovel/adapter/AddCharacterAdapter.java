/*
 * Shows a list of CharacterChat entries as cards in a RecyclerView. Each card is inflated from the
 * character card binding and filled by CharacterCardViewHolder. setItems, addItem and editItem
 * change only mCharacters, so the caller must notify the adapter of each change itself. A card
 * click goes to the listener set through setOnItemClickListener, which has to be set before any
 * card is clicked.
 */
package com.melnevex.lib.chatnovel.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.lib.chatnovel.databinding.LayoutCharacterCardBinding;
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;
import com.melnevex.lib.chatnovel.enum_class.Theme;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;
import com.melnevex.lib.chatnovel.viewholder.CharacterCardViewHolder;
import com.melnevex.shared.models.services.model.CharacterChat;

import java.util.ArrayList;
import java.util.List;

/**
 * Add Character Adapter
 * Use bind character to list view
 */
public class AddCharacterAdapter extends RecyclerView.Adapter<CharacterCardViewHolder> {

    /**
     * getCharacters returns this same list instance, so changes made through it change what the
     * adapter shows.
     */
    public List<CharacterChat> mCharacters = new ArrayList<>();
    public final ReaderConfigV2 mReaderConfig;

    public OnItemClickListener<CharacterChat> mOnItemclick;

    public AddCharacterAdapter() {
        // Each adapter builds its own config, with the light theme and an auto-scroll duration of
        // 1800.
        mReaderConfig = new ReaderConfigV2();
        mReaderConfig.setTheme(Theme.LIGHT);
        mReaderConfig.setAutoScrollDuration(1800L);
    }

    @NonNull
    @Override
    public CharacterCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutCharacterCardBinding binding = LayoutCharacterCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CharacterCardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final CharacterCardViewHolder holder, final int position) {
        holder.bind(mCharacters.get(position), new OnItemClickListener<CharacterChat>() {
            @Override
            public void onClicked(CharacterChat mInfo, int viewID) {
                // Reads the holder's position at click time rather than the bound position, so the
                // reported character stays correct after rows move. That position is also passed
                // as the listener's second argument.
                mOnItemclick.onClicked(mCharacters.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCharacters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Right-aligned characters get view type 1 and all others get 0. onCreateViewHolder
        // inflates the same card layout for both types.
        if (isAlignRight(mCharacters.get(position))) {
            return 1;
        } else {
            return 0;
        }
    }

    public final boolean isAlignRight(CharacterChat message) {
        // A null entry or any align value other than exactly "right" counts as left-aligned.
        return message != null && "right".equals(message.getAlign());
    }

    public List<CharacterChat> getCharacters() {
        return mCharacters;
    }

    public void editItem(CharacterChat mInfo, int position) {
        // position must be in 0..size-1, or List.set throws IndexOutOfBoundsException.
        mCharacters.set(position, mInfo);
    }

    public void addItem(CharacterChat mInfo) {
        mCharacters.add(mInfo);
    }

    public void setOnItemClickListener(OnItemClickListener<CharacterChat> onItemClickListener) {
        this.mOnItemclick = onItemClickListener;
    }

    public void setItems(List<CharacterChat> characters) {
        // The caller's elements are copied into the existing list, so the caller's list object is
        // not kept and later changes to it do not show here.
        mCharacters.clear();
        mCharacters.addAll(characters);
    }
}
