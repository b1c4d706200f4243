package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.flow.blog.BlogCommentViewModel
import com.melnevex.tunwalai.android.flow.comment.DefaultReplyCommentViewModel
import com.melnevex.tunwalai.android.flow.ebook_detail.EbookDetailViewModel
import com.melnevex.tunwalai.android.flow.ebook_detail.TunwalaiEbookBillingImpl
import com.melnevex.tunwalai.android.flow.edit_order_chapter.EditOrderChapterViewModel
import com.melnevex.tunwalai.android.flow.import_transaction.paging.ImportTransactionPagingSource
import com.melnevex.tunwalai.android.flow.profile_frame.EditProfileFrameViewModel
import com.melnevex.tunwalai.android.flow.ranking.category.EbookRankingCategoryViewModel
import com.melnevex.tunwalai.android.fragment.payment.EBookPaymentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val commentModel = module {
    // Each get() resolves by parameter type when the view model is created; a missing definition
    // fails then.
    viewModel {
        BlogCommentViewModel(get())
    }
    viewModel {
        DefaultReplyCommentViewModel(
            replyCommentRepository = get()
        )
    }
}

val dataSourceModule = module {
    // Factory gives a fresh source on every request, since a Paging 3 source cannot be reused once
    // invalidated.
    factory {
        ImportTransactionPagingSource(
            importTransactionRepository = get()
        )
    }
}

val ebookCatagoryViewModel = module {
    viewModel {
        EbookRankingCategoryViewModel(
            rankingCategoryRepository = get()
        )
    }
}

val ebookDetailViewModel = module {
    viewModel {
        EbookDetailViewModel(
            reviewRepository = get()
        )
    }
    viewModel {
        EBookPaymentViewModel(
            tunwalaiEbookBilling = get<TunwalaiEbookBillingImpl>(),
            tunwalaiSchedulers = TunwalaiScheduler
        )
    }
}

val editOrderChapterModule = module {
    viewModel {
        EditOrderChapterViewModel(
            repository = get(),
            orderChapterRepository = get()
        )
    }
}

val editProfileFrameViewModel = module {
    viewModel {
        EditProfileFrameViewModel(
            updateFrameBadgeRepository = get()
        )
    }
}
