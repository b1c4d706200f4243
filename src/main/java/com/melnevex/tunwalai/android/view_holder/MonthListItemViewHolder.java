/*
 * Binds one row of a month picker in which row position n stands for the month n months before
 * now. setSelectedPos must run before setInfo, because setInfo uses it to show or hide the check
 * mark. Clicking a row posts its adapter position on the default EventBus. The event is
 * PostMonthChangeEvent or PostMonthChangeEbookEvent, depending on isItemViewTypeNovel.
 */
package com.melnevex.tunwalai.android.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.event.PostMonthChangeEbookEvent;
import com.melnevex.tunwalai.android.event.PostMonthChangeEvent;
import com.melnevex.tunwalai.android.utils.DatePrinter;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class MonthListItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Adapter position of the chosen month. It is compared with this row's position during
     * setInfo.
     */
    public int selectedPos;
    public TextView monthName;
    public ImageView imageSelect;
    public LinearLayout llSelectMonth;
    /**
     * Boxed flag, unboxed in the click handler, so setting it to null makes a click throw.
     */
    public Boolean isItemViewTypeNovel = true;

    public MonthListItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setInfo(){
        llSelectMonth = itemView.findViewById(R.id.ll_select_month);
        monthName = itemView.findViewById(R.id.textView_month_name);
        imageSelect = itemView.findViewById(R.id.imageView_selected);

        llSelectMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isItemViewTypeNovel){
                    EventBus.getDefault().post(new PostMonthChangeEvent(getAdapterPosition()));
                }else{
                    EventBus.getDefault().post(new PostMonthChangeEbookEvent(getAdapterPosition()));
                }
            }
        });

        Calendar instance = Calendar.getInstance();
        // Position 0 is the current month. Calendar.add carries across years, so in January
        // position 1 gives December of the previous year.
        instance.add(Calendar.MONTH, -getAbsoluteAdapterPosition());

        // Calendar.MONTH is zero-based, so DatePrinter receives 0 for January.
        monthName.setText(DatePrinter.print(instance.get(Calendar.MONTH), instance.get(Calendar.YEAR)));

        if (getAdapterPosition() == this.selectedPos) {
            imageSelect.setVisibility(View.VISIBLE);
        } else {
            imageSelect.setVisibility(View.GONE);
        }
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public void setIsItemViewTypeNovel(Boolean isItemViewTypeNovel) {
        this.isItemViewTypeNovel = isItemViewTypeNovel;
    }
}
