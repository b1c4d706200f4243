/*
 * Shows a paged list of comments for the item whose id arrives in the fragment arguments, and lets
 * a signed-in user post one. Subclasses supply the fetch and send requests and the reply screen.
 * Comments accumulate in mBaseCommentModel across pages: fetchAPI asks for the next page at an
 * offset equal to the number held and appends the result, and notifyAdapter rebuilds the whole
 * list from that model. A refresh restarts at offset 0 and holds back scroll-triggered loads until
 * it completes; a post that succeeds or errors triggers such a refresh.
 */
package com.melnevex.tunwalai.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.shared.models.ApiResult;
import com.melnevex.shared.models.AuthorizeModel;
import com.melnevex.shared.models.BaseCommentModel;
import com.melnevex.shared.models.CommentModel;
import com.melnevex.shared.models.CoreBaseCommentModel;
import com.melnevex.shared.models.DefaultCommentResponseModel;
import com.melnevex.shared.models.DefaultCommentTypeModel;
import com.melnevex.shared.models.DefaultTransactionModel;
import com.melnevex.shared.models.ErrorInfo;
import com.melnevex.shared.models.ReplyCommentModel;
import com.melnevex.shared.models.UserInfoModel;
import com.melnevex.shared.utils.DateTimeUtils;
import com.melnevex.tunwalai.android.adapter.CommentAdapter;
import com.melnevex.tunwalai.android.api.IRequestListener;
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler;
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment;
import com.melnevex.tunwalai.android.databinding.CommentFragmentBinding;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener;
import com.melnevex.tunwalai.android.utils.AppConfig;
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog;
import com.melnevex.tunwalai.android.utils.Util;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCommentFragment extends BaseFragment {
    protected boolean isShowFromChapter;
    public static final String IS_ALLOW_COMMENT = "IS_ALLOW_COMMENT";
    public static final String CURRENT_ID_KEY = "CURRENT_ID_KEY";
    public static final String CURRENT_TYPE_KEY = "CURRENT_TYPE_KEY";
    /**
     * Page size passed as the limit of every fetch.
     */
    private final int mLoadMaxLength = 20;
    private CommentAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private String mCurrentStoryID;
    /**
     * Holds every comment loaded so far; it lives on the fragment, so it outlasts a recreated
     * view.
     */
    private BaseCommentModel mBaseCommentModel;
    private ProgressBar mProgressBar;
    private EditText mCommentEditText;
    private CommentFragmentBinding binding;
    private MainCommentFragment.OnSubmitComment subbmitCommentListener;
    /**
     * Gate for scroll-triggered loads: it is cleared when a refresh starts and set only when a
     * refresh completes.
     */
    private boolean isFirstRequestFinish;
    private EndlessRecyclerOnScrollListener mScrollListener;

    public void setOnSubmitCommentListener(MainCommentFragment.OnSubmitComment listener) {
        this.subbmitCommentListener = listener;
    }

    public enum CommentType {
        STORY,
        CHAPTER,
        BLOG,
        TUNLIST
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set; a missing id leaves the view uninitialised in
        // onCreateView.
        mCurrentStoryID = getArguments().getString(CURRENT_ID_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = CommentFragmentBinding.inflate(getLayoutInflater(), container, false);
        View rootView = binding.getRoot();
        // Without an id the bare layout is returned: no adapter, scroll listener or click handlers
        // are set.
        if (TextUtils.isEmpty(mCurrentStoryID)) return rootView;

        // initView must run first, because setAdapter and showLoading use the views it caches.
        initView(rootView);
        initValue(rootView);

        return rootView;
    }

    private void initValue(View view) {
        if (getActivity().isFinishing()) return;

        binding.imageViewCommentClose.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });

        setSendCommentClick();

        if (mBaseCommentModel == null) {
            mBaseCommentModel = new BaseCommentModel();
        }

        setAdapter();

        // Comments kept from an earlier view are shown again without a request; otherwise the
        // first page is fetched with the spinner showing.
        if (mBaseCommentModel.getComments().size() > 0) {
            notifyAdapter();
        } else {
            showLoading(true);
            fetchAPI(true);
        }
    }

    private void setSendCommentClick() {
        // Returns early while no view binding exists; the fetch callbacks bind the handler again
        // afterwards.
        if (binding == null) return;

        binding.linearCommentFooter.textViewCommentSend.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String message = mCommentEditText.getText().toString();
                        // The field is cleared before sending, so an empty message is dropped in
                        // sendCommentAPI.
                        mCommentEditText.setText("");
                        sendCommentAPI(message);
                    }
                });
    }

    private void notifyAdapter() {
        if (mAdapter == null) return;

        final Activity activity = getActivity();
        if (activity == null) return;

        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // The list is paged: it takes the header and the comments held so far as one page.
                        List<DefaultCommentTypeModel> items = new ArrayList<>();
                        items.add(new DefaultCommentTypeModel.Header((int) mBaseCommentModel.getCommentCount()));
                        for (CommentModel comment : mBaseCommentModel.getComments()) {
                            // Comment ids must be decimal integer strings, or parseInt throws; a
                            // null message becomes an empty string and null replies count as 0.
                            items.add(new DefaultCommentTypeModel.Item(new DefaultCommentResponseModel(Integer.parseInt(comment.getId()),
                                    comment.getMessage() != null ? comment.getMessage() : "", DateTimeUtils.INSTANCE.getDateTime(comment.getDatetime()),
                                    comment.getReplies() != null ? comment.getReplies().size() : 0, comment.getCommenter(), comment.getChapterId(), comment.getChapterName())));
                        }
                        // Each call replaces all adapter data with this one page, so the list
                        // always mirrors mBaseCommentModel.
                        mAdapter.submitData(getLifecycle(), PagingData.from(items));
                    }
                });
    }

    private void fetchAPI(final boolean isRefresh) {
        // The next page starts after the comments held: with 40 held, the request asks for 20 from
        // offset 40.
        int offset = mBaseCommentModel != null && mBaseCommentModel.getComments() != null ? mBaseCommentModel.getComments().size() : 0;
        if (isRefresh) {
            offset = 0;
            isFirstRequestFinish = false;
        }
        // The subscription is added to compositeDisposable; the request runs on the io scheduler
        // and its result arrives on the main scheduler.
        Single<CoreBaseCommentModel> single = getFetchCommentRequest(mCurrentStoryID, offset, mLoadMaxLength).doOnSubscribe(compositeDisposable::add);
        single.subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                .subscribe(new TunwalaiSingleObserverExperiment<CoreBaseCommentModel>(null) {
                    @Override
                    public void onComplete(@NonNull CoreBaseCommentModel result) {
                        showLoading(false);
                        setSendCommentClick();

                        if (isRefresh) {
                            // Old comments are dropped only once the new first page arrives, so
                            // the previous list stays on screen meanwhile.
                            mBaseCommentModel.getComments().clear();
                            // The scroll listener's count of the replaced list restarts too, so the next page loads again.
                            mScrollListener.resetPreviousItemCount();
                            isFirstRequestFinish = true;
                        }

                        BaseCommentModel data = result.getData();

                        // With null data the count and comments stay as they are, but the adapter
                        // is still rebuilt; after a refresh that leaves only the header.
                        if (data != null) {

                            // The count is overwritten with the server's value on every page.
                            mBaseCommentModel.setCommentCount(data.getCommentCount());
                            mBaseCommentModel.getComments().addAll(data.getComments());
                        }
                        notifyAdapter();
                    }

                    @Override
                    public void onError(@NonNull ErrorInfo errorInfo) {
                        // A failed refresh leaves isFirstRequestFinish false, so scroll loads stay
                        // off until a later refresh completes.
                        showErrorMessage(errorInfo);
                        setSendCommentClick();
                        showLoading(false);
                    }
                });
    }

    private void setAdapter() {
        mAdapter = new CommentAdapter(new CommentAdapter.CommentAdapterListener() {
            @Override
            public void onIconMoreClick(@NonNull View view, @Nullable DefaultCommentResponseModel model) {
                // Popup offering a report entry; tapping it dismisses the popup and shows the
                // text_reported toast.
                PopupWindow popupWindow = new PopupWindow(requireContext());
                View reportLayout = LayoutInflater.from(requireContext()).inflate(R.layout.layout_dialog_comment_report, null, false);
                popupWindow.setContentView(reportLayout);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.background_popup_window_with_border));
                reportLayout.findViewById(R.id.text_view_report).setOnClickListener(v -> {
                    popupWindow.dismiss();
                    Toast.makeText(requireContext(), R.string.text_reported, Toast.LENGTH_SHORT).show();
                });
                DisplayMetrics displayMetrics = getScreenDisplayMetric();
                // The layout is measured with the screen size as an upper bound so the popup can
                // be given its wrapped width and height.
                reportLayout.measure(View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.AT_MOST));
                popupWindow.setWidth(reportLayout.getMeasuredWidth());
                popupWindow.setHeight(reportLayout.getMeasuredHeight());
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Placed at the icon's left edge, 18dp below the icon's top on screen.
                popupWindow.showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, location[0], (int) (location[1] + Util.convertDpToPixel(18f, requireContext())));
            }

            @Override
            public void onReplyClick(@Nullable DefaultCommentResponseModel model) {
                // A reply opens in the container that holds this list, with the replies the list already has.
                if (model == null || !(getParentFragment() instanceof BaseContainerFragment)) return;
                for (CommentModel comment : mBaseCommentModel.getComments()) {
                    // Matches by text: model id 42 matches comment id "42". The loop does not stop
                    // at a match, so each comment with that id opens a reply screen.
                    if (comment.getId().equals(String.valueOf(model.getId()))) {
                        ArrayList<ReplyCommentModel> replies = comment.getReplies() != null ? comment.getReplies() : new ArrayList<>();
                        ((BaseContainerFragment) getParentFragment()).replaceFragmentWithAnimation(getReplyCommentFragment(replies, comment.getId()), true);
                    }
                }
            }
        });
        LinearLayoutManager mManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mManager);
        // Clearing first keeps a recreated view from stacking a second listener on the list.
        mRecyclerView.clearOnScrollListeners();
        // Kept in mScrollListener so fetchAPI can reset its item count after a refresh.
        mRecyclerView.addOnScrollListener(mScrollListener = new EndlessRecyclerOnScrollListener(mManager) {
            @Override
            public void onLoadMore(int current_page) {
                if(isFirstRequestFinish){
                    // The page number is ignored; the offset comes from the number of comments
                    // held.
                    fetchAPI(false);
                }

            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private DisplayMetrics getScreenDisplayMetric() {
        WindowManager wm =
                (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    private void initView(View rootView) {
        mRecyclerView = binding.recycleViewComment;
        mCommentEditText = binding.linearCommentFooter.editTextComment;
        mProgressBar = binding.progressbarLoading;
    }

    private void sendCommentAPI(String message) {
        // Returns silently on an empty message or when no signed-in user or authorization is
        // stored.
        if (TextUtils.isEmpty(message)) return;

        UserInfoModel userInfoModel = AppConfig.getInstance().getUserInfoModel();
        if (userInfoModel == null) return;

        AuthorizeModel authorizeModel = userInfoModel.getAuthorizeModel();
        if (authorizeModel == null) return;

        // A blocking progress dialog stays up until the request reports back, on every path.
        ProgressLoadingDialog.show(getChildFragmentManager());

        // The message passes through Util.htmlInjection before it is sent.
        String comment = Util.htmlInjection(message);

        getSendCommentRequest(
                authorizeModel.getMelnevexNumericId(),
                mCurrentStoryID,
                userInfoModel.getUserProfileModel().getDisplayName(),
                comment,
                new IRequestListener<ApiResult<DefaultTransactionModel>>() {
                    @Override
                    public void onComplete(ApiResult<DefaultTransactionModel> result) {
                        if (result != null && result.getData() != null) {
                            if (result.getData().isSuccess()) {
                                // A successful post reloads from offset 0 to show the new comment.
                                fetchAPI(true);
                                if (subbmitCommentListener != null)
                                    subbmitCommentListener.onSubmitComment((int) mBaseCommentModel.getCommentCount() + 1);
                            }
                        }
                        // A result without data or with isSuccess false only closes the dialog;
                        // the list is not reloaded.
                        ProgressLoadingDialog.dismiss(getChildFragmentManager());
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        ProgressLoadingDialog.dismiss(getChildFragmentManager());
                        // An error also reloads the list from offset 0 before the message is
                        // shown.
                        fetchAPI(true);
                        Util.showErrorMessage(error);
                    }
                });
    }

    /**
     * Must return the page of comments for the given id that starts at offset and holds at most
     * mLoadMaxLength entries.
     */
    public abstract Single<CoreBaseCommentModel> getFetchCommentRequest(String mCurrentStoryID, int offset, int mLoadMaxLength);

    public abstract void getSendCommentRequest(String melnevexNumericID, String mCurrentStoryID, String displayName, String comment, IRequestListener<ApiResult<DefaultTransactionModel>> defaultTransactionModelRequestListener);

    /**
     * Receives the comment's replies, or an empty list, and the comment's own id.
     */
    public abstract BaseReplyCommentFragment getReplyCommentFragment(ArrayList<ReplyCommentModel> replies, String mCurrentStoryID);

    public abstract CommentType getType();

    private void showLoading(final boolean isVisible) {
        if (isVisible) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden spinner takes no space.
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void showErrorMessage(ErrorInfo error) {
        try {
            // Any exception from building or showing the toast is ignored, so reporting a fetch
            // error cannot throw out of onError.
            Toast.makeText(getContext(), error.getErrorMessage(), Toast.LENGTH_SHORT).show();
        } catch (Exception ignore) {
        }
    }
}
