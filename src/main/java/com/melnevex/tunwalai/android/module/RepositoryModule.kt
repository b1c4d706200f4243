package com.melnevex.tunwalai.android.module

import com.melnevex.shared.models.home.HomeWidgetType
import com.melnevex.tunwalai.android.data.repository.DeviceRepository
import com.melnevex.tunwalai.android.data.repository.InboxBadgeCountRepository
import com.melnevex.tunwalai.android.data.repository.InboxRepository
import com.melnevex.tunwalai.android.data.repository.NotificationRepository
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.blog.BlogCommentRepository
import com.melnevex.tunwalai.android.flow.blog.BlogRepository
import com.melnevex.tunwalai.android.flow.category.comic.ComicCategoryItemRepository
import com.melnevex.tunwalai.android.flow.claim_purchase.ClaimPurchaseRepository
import com.melnevex.tunwalai.android.flow.coin.ChapterOptionRepository
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinRepository
import com.melnevex.tunwalai.android.flow.edit_order_chapter.EditOrderChapterRepository
import com.melnevex.tunwalai.android.flow.edit_order_chapter.WriterStoryChapterListRepository
import com.melnevex.tunwalai.android.flow.edit_profile.EditMyProfileRepository
import com.melnevex.tunwalai.android.flow.edit_story_detail.GetEbookDetailRepository
import com.melnevex.tunwalai.android.flow.edit_story_detail.StoryStatInfoRepository
import com.melnevex.tunwalai.android.flow.home.HomeBookmarkRepository
import com.melnevex.tunwalai.android.flow.home.HomeWidgetRepository
import com.melnevex.tunwalai.android.flow.import_transaction.ImportTransactionRepository
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail.ItemInboxDetailRepository
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.history.ClaimedItemHistoryRepository
import com.melnevex.tunwalai.android.flow.inventory.InventoryRepository
import com.melnevex.tunwalai.android.flow.inventory.claim.ClaimInventoryRepository
import com.melnevex.tunwalai.android.flow.inventory.history.InventoryHistoryRepository
import com.melnevex.tunwalai.android.flow.mission.MissionListRepository
import com.melnevex.tunwalai.android.flow.my_read_history.DeleteAllBookmarksRepository
import com.melnevex.tunwalai.android.flow.my_read_history.DeleteBookmarksRepository
import com.melnevex.tunwalai.android.flow.my_story.MyNovelImportCountRepository
import com.melnevex.tunwalai.android.flow.my_story.MyNovelStoryRepository
import com.melnevex.tunwalai.android.flow.my_story.SupportWriterStatusRepository
import com.melnevex.tunwalai.android.flow.myshelf.DeleteTunListRepository
import com.melnevex.tunwalai.android.flow.myshelf.TunListLibraryRepository
import com.melnevex.tunwalai.android.flow.novel_home.AllRecommendRepository
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryBookmarksRepository
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryFavoriteRepository
import com.melnevex.tunwalai.android.flow.novel_home.UploadLocalReadHistoryRepository
import com.melnevex.tunwalai.android.flow.payment.PurchaseVipRepository
import com.melnevex.tunwalai.android.flow.payment.payplus_transaction.PayPlusTransactionRepository
import com.melnevex.tunwalai.android.flow.pdpa.AccountRepository
import com.melnevex.tunwalai.android.flow.pdpa.PDPARepository
import com.melnevex.tunwalai.android.flow.profile.CatalogProfileRepository
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedProfileBadgeRepository
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedProfileFrameRepository
import com.melnevex.tunwalai.android.flow.profile_frame.UpdateFrameBadgeRepository
import com.melnevex.tunwalai.android.flow.ranking.category.ComicRankingCategoryRepository
import com.melnevex.tunwalai.android.flow.ranking.category.EbookRankingCategoryRepository
import com.melnevex.tunwalai.android.flow.reader.CatalogChapterInfoRepository
import com.melnevex.tunwalai.android.flow.reader.ChapterDetailRepository
import com.melnevex.tunwalai.android.flow.reader.SaveStoryBookmarkRepository
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterUseCase
import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository
import com.melnevex.tunwalai.android.flow.review.ReviewRepository
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.reward_video.RewardVideoRepository
import com.melnevex.tunwalai.android.flow.section.SectionListRepository
import com.melnevex.tunwalai.android.flow.setting.DeleteAccountRepository
import com.melnevex.tunwalai.android.flow.story_detail.ReadProgressRepository
import com.melnevex.tunwalai.android.flow.tunlist.TunListRepository
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailRepository
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.TunListCommentRepository
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply.ReplyCommentRepository
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.TunListStoryRepository
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting.TunListSortingRepository
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListLandingRepository
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListRecommendRepository
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListSectionRepository
import com.melnevex.tunwalai.android.flow.writer.WriterRepository
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import com.melnevex.tunwalai.android.flow.writer.data.PintoRepository
import com.melnevex.tunwalai.android.flow.writer.domain.StoryCategoryRepository
import com.melnevex.tunwalai.android.flow.writer.ebook.WriterEbookCategoryRepository
import com.melnevex.tunwalai.android.flow.writer.schedule_post.DeleteSchedulePostRepository
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SetSchedulePostRepository
import com.melnevex.tunwalai.android.flow.writer_report.WriterReportRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Each get() below is resolved by the constructor's parameter type when the definition is first
 * requested, not when this module loads, so a missing binding only fails at that first request.
 */
val repositoryModule = module {
    // factory builds a new instance on every injection, so these repositories hold no state shared
    // between screens.
    factory { SupportWriterStatusRepository(get()) }

    factory { MyNovelImportCountRepository(get()) }
    factory { ImportTransactionRepository(get()) }

    factory { MyNovelStoryRepository(get()) }

    factory { WriterStoryChapterListRepository(get()) }
    factory { EditOrderChapterRepository(get()) }


    factory { ChapterDetailRepository(get()) }

    factory { PayPlusTransactionRepository(get()) }
    factory { ClaimPurchaseRepository(get()) }

    // inbox module
    single { InboxRepository(get()) }
    // single keeps one instance for the life of the Koin container. Each NotificationType
    // qualifier is its own singleton, separate from the unqualified one above, so state kept by
    // one inbox tab never leaks into another.
    single(qualifier = named(NotificationType.Message)) { InboxRepository(get()) }
    single(qualifier = named(NotificationType.Announce)) { InboxRepository(get()) }
    single(qualifier = named(NotificationType.Item)) { InboxRepository(get()) }
    // These are singletons too, so every consumer of notifications, user and device data shares
    // the same instance.
    single { NotificationRepository(get()) }
    single { UserRepository(get()) }
    single { DeviceRepository(get()) }

    factory { ReadProgressRepository(get()) }
    factory { SaveStoryBookmarkRepository(get()) }
    factory { AllStoryBookmarksRepository(get()) }
    factory { DeleteBookmarksRepository(get()) }
    factory { DeleteAllBookmarksRepository(get()) }
    factory { UploadLocalReadHistoryRepository(get()) }
    factory { AllStoryFavoriteRepository(get()) }
    factory { AccountRepository(get()) }
    factory { PDPARepository(get()) }
    factory { AllRecommendRepository(get()) }
    factory { SetSchedulePostRepository(get()) }
    factory { DeleteSchedulePostRepository(get()) }
    factory { SetKeyCoinRepository(get()) }
    // Both arguments are resolved by the parameter types of ScheduleChapterUseCase, so swapping
    // their order in the constructor needs no change here.
    factory { ScheduleChapterUseCase(get(), get()) }
    factory { CatalogChapterInfoRepository(get()) }
    factory { ItemInboxDetailRepository(get()) }
    factory { ClaimedItemHistoryRepository(get()) }
    factory { InboxBadgeCountRepository(get()) }

    factory { RewardVideoRepository(get()) }
    factory { InventoryRepository(get()) }
    factory { InventoryHistoryRepository(get()) }
    factory { ClaimInventoryRepository(get()) }

    // profile frame and badge
    factory { OwnedProfileFrameRepository(get()) }
    factory { OwnedProfileBadgeRepository(get()) }
    factory { UpdateFrameBadgeRepository(get()) }

    factory { MissionListRepository(get()) }
    factory { EditMyProfileRepository(get()) }
    factory { CatalogProfileRepository(get()) }
    factory { ProfileRepository(get()) }

    factory { TunListRepository(get()) }
    factory { TunListDetailRepository(get()) }
    factory { TunListLandingRepository(get()) }
    factory { TunListSectionRepository(get()) }
    factory { TunListLibraryRepository(get()) }
    factory { DeleteTunListRepository(get()) }
    factory { TunListRecommendRepository(get()) }
    factory { TunListSortingRepository(get()) }
    factory { TunListStoryRepository(get()) }
    factory { TunListCommentRepository(get()) }
    factory { ReplyCommentRepository(get()) }

    factory { ReviewRepository(get()) }
    // The type argument binds this definition to ReviewRepository under the ReviewType qualifier.
    // A plain get<ReviewRepository>() still receives the unqualified definition above, and each
    // qualified request gets its own fresh instance.
    factory<ReviewRepository>(qualifier = named(ReviewType.Ebook)) { ReviewRepository(get()) }
    factory<ReviewRepository>(qualifier = named(ReviewType.Novel)) { ReviewRepository(get()) }
    factory<ReviewRepository>(qualifier = named(ReviewType.Comic)) { ReviewRepository(get()) }

    factory { ReplyReviewRepository(get()) }
    // Same pattern as the review definitions. ReviewType is shared between the two repositories,
    // so a new review kind needs an entry in both groups, or a qualified request for it has no
    // definition.
    factory<ReplyReviewRepository>(qualifier = named(ReviewType.Ebook)) { ReplyReviewRepository(get()) }
    factory<ReplyReviewRepository>(qualifier = named(ReviewType.Novel)) { ReplyReviewRepository(get()) }
    factory<ReplyReviewRepository>(qualifier = named(ReviewType.Comic)) { ReplyReviewRepository(get()) }

    factory { DeleteAccountRepository(get()) }

    factory { PurchaseVipRepository(get()) }
    factory { WriterReportRepository(get()) }

    // ranking comic/ebook
    factory { ComicRankingCategoryRepository(get()) }
    factory { EbookRankingCategoryRepository(get()) }

    // comic
    factory { ComicWriterRepository(get()) }

    factory { UploadImageRepository(get()) }
    factory { WriterRepository(get()) }

    // chapter option
    factory { ChapterOptionRepository(get()) }
    // Qualified by DisplayContent.ContentType. Only NOVEL, CHAT and COMIC have qualified
    // definitions, so a qualified request with any other content type finds no definition, while
    // an unqualified request still resolves.
    factory<ChapterOptionRepository>(qualifier = named(DisplayContent.ContentType.NOVEL)) { ChapterOptionRepository(get()) }
    factory<ChapterOptionRepository>(qualifier = named(DisplayContent.ContentType.CHAT)) { ChapterOptionRepository(get()) }
    factory<ChapterOptionRepository>(qualifier = named(DisplayContent.ContentType.COMIC)) { ChapterOptionRepository(get()) }

    // Pinto
    factory { PintoRepository(get()) }

    // comic category
    factory { ComicCategoryItemRepository(get()) }

    // home widget
    factory { HomeWidgetRepository(get()) }
    // Four qualified definitions plus the unqualified one make five independent factories. Each
    // HomeWidgetType injection point gets its own HomeWidgetRepository. A HomeWidgetType without a
    // line here has no qualified definition.
    factory(qualifier = named(HomeWidgetType.Home)) { HomeWidgetRepository(get()) }
    factory(qualifier = named(HomeWidgetType.Novel)) { HomeWidgetRepository(get()) }
    factory(qualifier = named(HomeWidgetType.Ebook)) { HomeWidgetRepository(get()) }
    // Adding another definition with the same type and qualifier as an existing one would collide
    // with it, so every new widget type needs its own qualifier.
    factory(qualifier = named(HomeWidgetType.Comic)) { HomeWidgetRepository(get()) }

    factory { HomeBookmarkRepository(get()) }

    factory { SectionListRepository(get()) }

    // story category
    factory { StoryCategoryRepository(get()) }
    factory { WriterEbookCategoryRepository(get()) }
    factory { StoryStatInfoRepository(get()) }
    factory { GetEbookDetailRepository(get()) }

    // blog
    factory { BlogRepository(get()) }
    factory { BlogCommentRepository(get()) }
}
