/*
 * A full-screen month picker for the writer report. onCreateView inflates the layout, then
 * initView finds the close button, title and list, and initValue reads the "type" argument. That
 * flag decides whether the adapter starts on the novel report's selected position or the ebook
 * report's. The fragment is registered with the default EventBus from onViewCreated until
 * onDestroy. While registered, either month-change event closes it and moves the adapter's
 * highlighted row to the event's position.
 */
package com.melnevex.tunwalai.android.fragment.writerreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.tunwalai.android.adapter.WriterReportMonthListAdapter;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.event.PostMonthChangeEbookEvent;
import com.melnevex.tunwalai.android.event.PostMonthChangeListEvent;
import com.melnevex.tunwalai.android.fragment.NewBaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WriterReportMonthSelectFragment extends NewBaseFragment {
    private ImageView mClose;
    private TextView mTitle;
    private RecyclerView mRecyclerView;
    private WriterReportMonthListAdapter mMonthListAdapter;

    private View mRootView;
    /**
     * True picks the novel report as the source of the starting position, false the ebook report.
     */
    private Boolean isFromNovelType = true;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment hands the view back itself and the container
        // attaches it.
        mRootView = inflater.inflate(R.layout.fragment_writer_report_list, container, false);

        // initView must run before initValue, which uses mTitle, mClose and mRecyclerView and
        // would otherwise hit null views.
        initView();
        initValue();
        initServices();

        return mRootView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before onCreateView inflates the layout.
        setStyle(0, R.style.AppTheme);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so mMonthListAdapter already exists when the first event
        // can arrive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated so the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initView() {
        mClose = (ImageView) mRootView.findViewById(R.id.imageView_close);
        mTitle = (TextView) mRootView.findViewById(R.id.textView_toolbar_title);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView_book_list);

    }

    @Override
    public void initValue() {
        // getArguments() must be non-null here; a Bundle with no "type" key yields false, which
        // means the ebook source.
        isFromNovelType = getArguments().getBoolean("type");
        if (isFromNovelType == null) {
            isFromNovelType = true;
        }
        mTitle.setText(getResources().getString(R.string.nav_report_month));

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Both branches differ only in where the starting position comes from: for example, type
        // true with a novel selection of 2 opens the list with row 2 highlighted.
        if (isFromNovelType) {
            mMonthListAdapter = new WriterReportMonthListAdapter(getActivity(), MainWriterReportNovelFragment.Companion.getSelectedPos(), isFromNovelType);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(mMonthListAdapter);
        } else {
            mMonthListAdapter = new WriterReportMonthListAdapter(getActivity(), MainWriterReportEbookFragment.Companion.getSelectedPos(), isFromNovelType);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(mMonthListAdapter);
        }
    }


    @Override
    public void initServices() {

    }

    /**
     * Both handlers run on the main thread because they touch the adapter and the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMonthChange(PostMonthChangeListEvent postCommentChangeEvent) {
        dismiss();
        mMonthListAdapter.setSelectedPos(postCommentChangeEvent.getPos());
        mMonthListAdapter.notifyDataSetChanged();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMonthChange(PostMonthChangeEbookEvent postCommentChangeEvent) {
        dismiss();
        mMonthListAdapter.setSelectedPos(postCommentChangeEvent.getPos());
        mMonthListAdapter.notifyDataSetChanged();
    }
}
