/*
 * RecyclerView adapter that shows ReportModel rows. Each row inflates list_report_row into a
 * ReportViewHolder and is filled by calling setInfo with the model at the same position. setList
 * swaps in a whole new list and redraws every row.
 */
package com.melnevex.tunwalai.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.shared.models.ReportModel;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.holder.ReportViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ListReportAdapter extends RecyclerView.Adapter<ReportViewHolder> {

    public Context context;
    public ListReportAdapter(Context context) {
        this.context = context;
    }

    /**
     * Public and empty at first. setList stores the caller's list by reference, so later outside
     * changes to it appear only after a notify call. A null list makes getItemCount throw.
     */
    public List<ReportModel> reportList = new ArrayList<>();

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies the layout params, and attachToRoot is false because RecyclerView
        // attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_report_row, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
        holder.setInfo(reportList.get(position));
    }

    @Override
    public int getItemCount() {
        return reportList.size();
    }

    public void setList(List<ReportModel> list){
        this.reportList = list;
        // Rebinds all visible rows, because the adapter cannot tell which items changed.
        notifyDataSetChanged();
    }

    public List<ReportModel> getListInfo(){
        return reportList;
    }

}
