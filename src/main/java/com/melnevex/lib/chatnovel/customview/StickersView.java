/*
 * Shows a three-column grid of sticker images and reports taps to a listener. Construction
 * inflates the layout, sets up the grid layout manager and item decoration, then attaches an
 * adapter that starts empty. setStickerList later stores the list and pushes it into the adapter,
 * refreshing the whole grid. Each holder loads its image at its own measured width and, on click,
 * passes its URL and adapter position to mCallback, which setOnItemClickListener assigns.
 */
package com.melnevex.lib.chatnovel.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;
import com.melnevex.lib.chatnovel.viewmanager.CharacterItemDecorator;
import com.melnevex.shared.models.services.model.StickerInfo;

import java.util.ArrayList;
import java.util.List;

public class StickersView extends LinearLayout  {

    public RecyclerView mStickerListView;
    /**
     * Holds the list last passed to setStickerList; the adapter reads items from it by position
     * when binding rows.
     */
    public List<StickerInfo> mUrls;
    public StickerAdapter mAdapter;
    public OnItemClickListener<String> mCallback;

    public StickersView( Context context) {
        super(context);
        initView();
        initValue();
    }

    public StickersView( Context context,  AttributeSet attrs) {
        super(context, attrs);
        initView();
        initValue();
    }

    public StickersView( Context context,  AttributeSet attrs,  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initValue();
    }

    public final void initView(){
        inflate(getContext(), R.layout.sticker_view_layout,this);
        mStickerListView = (RecyclerView)findViewById(R.id.recyclerView_stickerListView);
        mStickerListView.setLayoutManager(new GridLayoutManager(getContext(),3));
        mStickerListView.addItemDecoration(new CharacterItemDecorator(getContext()));
    }

    /**
     * Must run after initView, because it attaches the adapter to the RecyclerView that initView
     * looks up.
     */
    public final void initValue(){
        mAdapter =new StickerAdapter();
        mStickerListView.setAdapter(mAdapter);
    }

    public void setStickerList(List<StickerInfo> listUrl){
        this.mUrls = listUrl;
        setUpAdapter();
    }


    public void setOnItemClickListener(OnItemClickListener<String> listener){
        mCallback =listener;
    }

    /**
     * A null list is ignored and the previous contents stay in place; otherwise the adapter gets
     * the same list reference and every row is redrawn.
     */
    public final void setUpAdapter(){
        List<StickerInfo> list = mUrls;
        if (list != null){
            mAdapter.setUrls(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    public class StickerAdapter extends RecyclerView.Adapter<StickerViewHolder>{

        /**
         * Starts empty so getItemCount returns 0 before any list is supplied.
         */
        public List<StickerInfo>  urls = new ArrayList<>();

        public void setUrls(List<StickerInfo> urls){
            this.urls = urls;
        }

        @Override
        public StickerViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sticker_item_layout,parent, false);
            return new StickerViewHolder(view);
        }

        @Override
        public void onBindViewHolder( StickerViewHolder holder, int position) {
            holder.setImageUrl(mUrls.get(position).getUrlName());
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder{

        public ImageView mImageView;
        public String mUrl;

        public StickerViewHolder( View itemView) {
            super(itemView);
            mImageView = (ImageView)itemView.findViewById(R.id.imageView_stickerImage);

        }

        /**
         * Posting the load puts it on the view's message queue, so the measured width is read
         * after layout rather than at bind time, when it can still be 0. The click handler reads
         * mUrl, the URL from the latest bind, because a holder is reused for different rows.
         */
        public void setImageUrl( final String url){
            mUrl = url;
            mImageView.post(new Runnable() {
                @Override
                public void run() {
                    ImageLoaderExtension.Companion.loadWithMetaSize(getContext(), url, mImageView.getMeasuredWidth()).into(mImageView);
                }
            });
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onClicked(mUrl, getAdapterPosition());
                }
            });
        }
    }
}
