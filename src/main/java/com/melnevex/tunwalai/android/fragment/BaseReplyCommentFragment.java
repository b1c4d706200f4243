/*
 * Shows the replies under one parent comment and lets the user post a new reply. onCreate reads
 * the reply list and the parent id from the arguments. onViewCreated finds the views, then wires
 * the close button, the send button, the adapter and a report popup for each row. A send first
 * inserts a mock entry at the top of the shared list and then submits through the subclass's
 * getSubmitCommentRequest. On success the mock flag is cleared and the listener is asked to
 * refresh.
 */
package com.melnevex.tunwalai.android.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.shared.models.ApiResult;
import com.melnevex.shared.models.AuthorizeModel;
import com.melnevex.shared.models.DefaultTransactionModel;
import com.melnevex.shared.models.ErrorInfo;
import com.melnevex.shared.models.ReplyCommentModel;
import com.melnevex.shared.models.UserInfoModel;
import com.melnevex.tunwalai.android.adapter.ReplyCommentAdapter;
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler;
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.utils.AppConfig;
import com.melnevex.tunwalai.android.utils.UserStorage;
import com.melnevex.tunwalai.android.utils.Util;

import io.reactivex.Single;

import java.util.ArrayList;

public abstract class BaseReplyCommentFragment extends BaseFragment {

    /**
     * Argument keys for the parcelable reply list and the parent comment id, both read in
     * onCreate.
     */
    static final String REPLY_COMMENT_DATA_KEY = "REPLY_COMMENT_DATA_KEY";
    static final String REPLY_COMMENT_PARENT_ID_KEY = "REPLY_COMMENT_PARENT_ID_KEY";


    private RecyclerView mRecyclerView;
    private ReplyCommentAdapter mAdapter;
    private EditText mCommentEditText;

    /**
     * Id of the comment being replied to; it is passed unchanged to every submit request.
     */
    private String mParentCommentID;
    /**
     * Optional and may be null; it is called only after the server reports a reply as successful.
     */
    private ReplyCommentFragmentListener mListener;
    /**
     * The adapter holds this same list instance, so items inserted here appear once notifyAdapter
     * runs.
     */
    private ArrayList<ReplyCommentModel> mReplyCommentModelArrayList;

    /**
     * Lets the host reload comment data after a reply has been saved.
     */
    public interface ReplyCommentFragmentListener {
        void onRefresh();
    }

    public void setListener(ReplyCommentFragmentListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either value is null if the caller did not set it; a null list is replaced later in
        // initValue and in sendCommentAPI.
        mReplyCommentModelArrayList = getArguments().getParcelableArrayList(REPLY_COMMENT_DATA_KEY);
        mParentCommentID = getArguments().getString(REPLY_COMMENT_PARENT_ID_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reply_comment_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getView() == null || getActivity().isFinishing()) {
            return;
        }

        // initView must run first, because initValue and the send handler use the mRecyclerView
        // and mCommentEditText it assigns.
        initView();
        initValue();
    }

    private void initValue() {
        if (getView() == null || getActivity().isFinishing()) return;

        // Close pops this fragment from its parent container; the cast throws if the parent is not
        // a BaseContainerFragment.
        getView().findViewById(R.id.image_view_reply_comment_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseContainerFragment) getParentFragment()).popFragment();
            }
        });

        setSendCommentClick();

        // Gives the adapter a non-null list, so a missing argument shows as an empty list.
        if (mReplyCommentModelArrayList == null) {
            mReplyCommentModelArrayList = new ArrayList<ReplyCommentModel>();
        }

        mAdapter = new ReplyCommentAdapter(mReplyCommentModelArrayList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // The "more" icon on a row opens a small report popup placed just under that row.
        mAdapter.setOnReplyCommentListener(new ReplyCommentAdapter.ReplyCommentListener() {
            @Override
            public void onIconMoreClick(View itemView, ReplyCommentModel commentModel) {
                PopupWindow popupWindow = new PopupWindow(requireContext());
                View reportLayout = LayoutInflater.from(requireContext())
                        .inflate(R.layout.layout_dialog_comment_report, null, false);
                popupWindow.setContentView(reportLayout);

                // Outside touches plus focus let a tap elsewhere, or back, dismiss the popup.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setClippingEnabled(true);
                popupWindow.setFocusable(true);

                Drawable background = ContextCompat.getDrawable(requireContext(), R.drawable.background_popup_window_with_border);
                popupWindow.setBackgroundDrawable(background);

                TextView reportTextView = reportLayout.findViewById(R.id.text_view_report);
                // Report only dismisses the popup and shows a "reported" toast 500 ms later;
                // nothing is sent from here.
                reportTextView.setOnClickListener(v -> {
                    popupWindow.dismiss();
                    new Handler(Looper.getMainLooper()).postDelayed(() -> Toast.makeText(requireContext(), R.string.text_reported, Toast.LENGTH_SHORT).show(), 500);
                });

                // Measure the content so the popup can be sized to fit it
                DisplayMetrics displayMetrics = getScreenDisplayMetric();
                // AT_MOST lets the content take its wrap size but caps it at the screen; for
                // example, a 300px-wide layout on a 1080px-wide screen measures 300.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.AT_MOST);
                popupWindow.getContentView().measure(widthSpec, heightSpec);

                // The window is sized exactly to the measured content.
                popupWindow.setWidth(popupWindow.getContentView().getMeasuredWidth());
                popupWindow.setHeight(popupWindow.getContentView().getMeasuredHeight());

                int[] itemLoc = new int[2];
                itemView.getLocationOnScreen(itemLoc);

                // Places the popup at the row's left edge and 18dp below the row's top, in window
                // coordinates with no gravity.
                popupWindow.showAtLocation(getView(), Gravity.NO_GRAVITY, itemLoc[0], (int) (itemLoc[1] + Util.convertDpToPixel(18f, requireContext())));
            }
        });
    }

    /**
     * Full display size from the default display, used only to cap the popup measurement.
     */
    private DisplayMetrics getScreenDisplayMetric() {
        WindowManager wm = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    private void initView() {
        if (getView() == null) return;

        mRecyclerView = getView().findViewById(R.id.recycle_view_reply_comment);
        mCommentEditText = getView().findViewById(R.id.edit_text_comment);
    }

    /**
     * The adapter exists only after initValue has run, so calls made before that are ignored.
     */
    private void notifyAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setSendCommentClick() {
        if (getView() == null) return;

        // Reads the text, clears the box at once, then passes the raw text on; sendCommentAPI
        // ignores empty input.
        getView().findViewById(R.id.text_view_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commentTxt = mCommentEditText.getText().toString();
                mCommentEditText.setText("");
                sendCommentAPI(commentTxt);
            }
        });
    }

    private void sendCommentAPI(final String commentInput) {
        // Empty text, no logged-in user or no authorization each stop here silently; the input box
        // has already been cleared.
        if (TextUtils.isEmpty(commentInput)) return;

        final UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
        if (userInfoModel == null) return;

        AuthorizeModel authorizeModel = userInfoModel.getAuthorizeModel();
        if (authorizeModel == null) return;

        if (mReplyCommentModelArrayList == null) {
            mReplyCommentModelArrayList = new ArrayList<ReplyCommentModel>();
        }

        String date = Util.getDate(System.currentTimeMillis(), "yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'");
        // The same escaped text is used both for the local entry and for the request.
        final String commentTxt = Util.htmlInjection(commentInput);

        // Shown right away as mock content until the server confirms it
        final ReplyCommentModel commentModel = new ReplyCommentModel(true);
        commentModel.setMessage(commentTxt);
        commentModel.setDatetime(date);
        commentModel.getCommenter().setDisplayName(userInfoModel.getUserProfileModel().getDisplayName());
        // The stored id is a string parsed to int; a non-numeric value throws
        // NumberFormatException.
        commentModel.getCommenter().setMelnevexNumericId(Integer.parseInt(UserStorage.INSTANCE.getMelnevexId()));
        // Index 0 puts the newest reply on top, and the scroll below brings it into view.
        mReplyCommentModelArrayList.add(0, commentModel);

        notifyAdapter();
        mRecyclerView.smoothScrollToPosition(0);

        // The request runs on the io scheduler and delivers on the main thread; adding its
        // disposable to compositeDisposable ties it to the fragment's lifetime.
        getSubmitCommentRequest(authorizeModel.getMelnevexNumericId(), mParentCommentID, userInfoModel.getUserProfileModel().getDisplayName(), commentTxt)
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                .subscribe(new TunwalaiSingleObserverExperiment<ApiResult<DefaultTransactionModel>>(null) {
                    @Override
                    public void onComplete(ApiResult<DefaultTransactionModel> result) {

                        // With no data, the entry stays in the list still marked as mock.
                        if (result.getData() == null) return;

                        // Only a success flag turns the entry into a normal one; an unsuccessful
                        // result leaves it marked as mock.
                        if (result.getData().isSuccess()) {
                            commentModel.setMockContent(false);

                            notifyAdapter();

                            if (mListener != null) {
                                mListener.onRefresh();
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // Shows the error message; the mock entry stays in the list.
                        Toast.makeText(getContext(), errorInfo.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Subclasses supply the actual submit call; message has already passed through
     * Util.htmlInjection.
     */
    public abstract Single<ApiResult<DefaultTransactionModel>> getSubmitCommentRequest(final String melnevexNumericId, String parentCommentId, String displayName, String message);
}
