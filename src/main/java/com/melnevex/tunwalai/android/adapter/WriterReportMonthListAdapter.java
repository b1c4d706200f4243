/*
 * RecyclerView adapter with one row for each month from January 2021 through the current month.
 * Each row is a MonthListItemViewHolder. Before the holder's own setInfo is called, the adapter
 * gives it the selected position and the novel-type flag. The adapter passes no per-position data,
 * so each holder decides what its row shows.
 */
package com.melnevex.tunwalai.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view_holder.MonthListItemViewHolder;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

public class WriterReportMonthListAdapter extends RecyclerView.Adapter {

    /**
     * Fixed when the adapter is built, so a month that starts while the adapter is alive does not
     * add a row.
     */
    public int monthsCount;
    public Context mContext;
    public int selectedPos;
    public Boolean isNovelType = true;

    public WriterReportMonthListAdapter(Context mContext, int selectedPos, Boolean isNovelType) {
        var start = LocalDate.of(2021, 1, 1);
        var end = LocalDate.now();

        // MONTHS.between counts whole months, so from 2021-01-01 to 2021-03-15 it gives 2. Adding
        // 1 gives 3 rows, January to March, which includes the current month.
        monthsCount = (int) ChronoUnit.MONTHS.between(start, end) + 1;

        this.mContext = mContext;
        this.selectedPos = selectedPos;
        this.isNovelType = isNovelType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.month_list_item_layout,
                parent, false);
        return new MonthListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MonthListItemViewHolder.
        MonthListItemViewHolder viewHolder = (MonthListItemViewHolder) holder;
        viewHolder.setSelectedPos(selectedPos);
        viewHolder.setIsItemViewTypeNovel(isNovelType);
        viewHolder.setInfo();
    }

    @Override
    public int getItemCount() {
        return monthsCount;
    }

    /**
     * Only updates the field without a notify call, so rows that are already bound keep the old
     * selection until they are bound again.
     */
    public void setSelectedPos(int selection){
        this.selectedPos = selection;
    }
}
