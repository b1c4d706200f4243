/*
 * Binds one horizontal shelf row in a RecyclerView. setInfo looks up the row's views, hides the
 * row when the HorizontalList has no items, and fills in the title and subtitle. It wires "see
 * all" to open the list's link URL, and feeds the items into a horizontal nested list through one
 * SubWidgetAdapter kept per holder.
 */
package com.melnevex.tunwalai.android.view_holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.shared.models.CategorySubWidgetModel;
import com.melnevex.shared.models.HorizontalList;
import com.melnevex.tunwalai.android.adapter.SubWidgetAdapter;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.utils.ActivityNavigate;

import java.util.ArrayList;
import java.util.List;

public class HorizontalTabItemViewHolder extends RecyclerView.ViewHolder {

    public TextView mBookTitle;
    public TextView mBookName;
    public TextView mSeeAll;
    public HorizontalList mHorizontalList;
    public LinearLayout mLlHoriView;
    public ArrayList<CategorySubWidgetModel> mCategorySubWidgetModelList;
    public RecyclerView mRecyclerView;
    /**
     * Created once per holder and reused across binds, so rebinding only resubmits a new list.
     */
    public SubWidgetAdapter mSubwidgetAdapter = new SubWidgetAdapter();

    public HorizontalTabItemViewHolder(@NonNull View itemView) {
        super(itemView);

    }

    /**
     * Every call repeats the view lookups and listener setup, so it can run on each bind.
     */
    public void setInfo(HorizontalList horizontalList, int sequence, List<String> sequenceWidgetType) {

        mHorizontalList = horizontalList;
        // The cast requires getItems to return an ArrayList, otherwise a ClassCastException is
        // thrown.
        mCategorySubWidgetModelList = (ArrayList<CategorySubWidgetModel>) horizontalList.getItems();
        mLlHoriView = itemView.findViewById(R.id.ll_rec_view_hori_tabs);
        mBookTitle = itemView.findViewById(R.id.text_view_book_title);
        mBookName = itemView.findViewById(R.id.text_view_book_name);
        mSeeAll = itemView.findViewById(R.id.text_view_see_all);
        mRecyclerView = itemView.findViewById(R.id.recyclerView_rec_hori_tabs);

        if (horizontalList.getItems().size() == 0) {
            mLlHoriView.setVisibility(View.GONE);
        } else {
            mLlHoriView.setVisibility(View.VISIBLE);
        }

        Uri uri = Uri.parse(mHorizontalList.getLinkUrl());
        String title = uri.getQueryParameter("title");

        // The lambda uses mHorizontalList at click time, so after a rebind it opens the newest
        // list's link.
        mSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigate.Companion.getInstance().onOpenActivityByScheme(
                        itemView.getContext(),
                        mHorizontalList.getLinkUrl(),
                        title
                );
            }
        });

        // An empty title leaves the view's current text in place, and the same holds for the
        // subtitle below.
        if (!TextUtils.isEmpty(mHorizontalList.getTitle())) {
            mBookTitle.setText(mHorizontalList.getTitle());
        }

        if (!TextUtils.isEmpty(mHorizontalList.getSubTitle())) {
            mBookName.setText(mHorizontalList.getSubTitle());
        }

        mSubwidgetAdapter.setType(13);
        mSubwidgetAdapter.setSequence(sequence, sequenceWidgetType);
        // A new horizontal layout manager is attached on each bind, and the adapter is re-set each
        // time before the items are submitted.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mSubwidgetAdapter);
        mSubwidgetAdapter.submitList(horizontalList.getItems());
    }
}
