/*
 * Shows the chapter previews of one story in a list. onCreate reads the story id from the fragment
 * arguments. Once the view exists, onViewCreated attaches the adapter, shows a loading dialog and
 * requests the list on the IO scheduler, delivering the result on the main scheduler. On success
 * the items go to the adapter; on error the failure is logged; either way the dialog is dismissed.
 * The subscription is kept in a composite disposable that is cleared in onDestroyView, so no
 * callback runs against a destroyed view.
 */
package com.melnevex.tunwalai.android.flow.writer.preview

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.melnevex.tunwalai.android.api.WriterAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.databinding.FragmentChapterPreviewListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog
import com.melnevex.tunwalai.android.utils.AppConfig

import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlin.properties.Delegates

import timber.log.Timber

class ChapterPreviewListFragment :
    Fragment(R.layout.fragment_chapter_preview_list) {

    /**
     * Set in onCreate; the notNull delegate throws if this is read before then.
     */
    var storyId: String by Delegates.notNull()

    val adapter by lazy { ChapterPreviewListAdapter() }
    val melnevexId by lazy { AppConfig.getInstance().melnevexId }
    val compositeDisposable by lazy { CompositeDisposable() }

    val binding by FragmentViewBindingDelegate(FragmentChapterPreviewListBinding::bind)
    /**
     * Created lazily because it needs a context, which exists only once the fragment is attached;
     * it is first touched in onViewCreated.
     */
    val loadingDialog by lazy { TransparentProgressDialog(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "storyId" argument fails at once with IllegalStateException, not later during
        // the request.
        storyId = arguments?.getString("storyId")
            ?: error("storyId is required.")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerViewChapterPreviewList.adapter = adapter
        loadingDialog.show()

        // The response wrapper is reduced to its item list before it reaches the observer.
        WriterAPI.apiService.getChapterPreviewList(melnevexId, storyId)
            .map { it.data.items }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : SingleObserver<List<ChapterPreviewInfo>> {
                override fun onSuccess(t: List<ChapterPreviewInfo>) {
                    adapter.submitList(t)
                    loadingDialog.dismiss()
                }

                override fun onSubscribe(d: Disposable) {
                    // Registering here, before any result arrives, lets onDestroyView cancel a
                    // request that is still running.
                    compositeDisposable.add(d)
                }

                override fun onError(e: Throwable) {
                    Timber.e(e)
                    loadingDialog.dismiss()
                }


            })
    }

    override fun onDestroyView() {
        // clear() disposes the pending request but keeps the container usable, so a recreated view
        // can add a new subscription.
        compositeDisposable.clear()
        super.onDestroyView()
    }
}
