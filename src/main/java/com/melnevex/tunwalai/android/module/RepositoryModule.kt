/*
 * Registers the app's repository bindings with Koin, so that screens and other components can get
 * them by type, optionally narrowed by a qualifier. Each line maps a requested type to a
 * definition value that builds the instance. Nothing is built when the module is declared, only
 * when a consumer resolves the type. Most bindings are factories, so every injection gets a fresh
 * object and no state carries between callers. The inbox, notification, user and device entries
 * are singles, whose one instance is shared for the lifetime of the Koin container. Several types
 * are bound once without a qualifier and again under enum-based qualifiers, so a caller can pick a
 * variant by content or notification kind.
 */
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
 * The module is a plain value whose bindings take effect only once it is loaded into a started
 * Koin application. A type that is requested but bound in no loaded module fails when it is
 * resolved, not at startup.
 */
val repositoryModule = module {
    // The explicit type argument is the key Koin stores, so consumers must ask for
    // SupportWriterStatusRepository itself. Asking for whatever concrete class the definition
    // returns will not match this entry.
    factory<SupportWriterStatusRepository>(definition = SupportWriterStatusRepositoryDefinition)

    // Factory scope means each get or inject call runs the definition again, so two consumers
    // injecting this type receive separate objects.
    factory<MyNovelImportCountRepository>(definition = MyNovelImportCountRepositoryFactory)
    factory<ImportTransactionRepository>(definition = ImportTransactionRepositoryFactory)

    factory<MyNovelStoryRepository>(definition = MyNovelStoryRepositoryDefinition)

    factory<WriterStoryChapterListRepository>(definition = WriterStoryChapterListRepositoryFactory)
    factory<EditOrderChapterRepository>(definition = EditOrderChapterRepositoryDefinition)


    factory<ChapterDetailRepository>(definition = ChapterDetailRepositoryFactory)

    factory<PayPlusTransactionRepository>(definition = PayPlusTransactionRepositoryFactory)
    factory<ClaimPurchaseRepository>(definition = ClaimPurchaseRepositoryFactory)

    // inbox module
    single<InboxRepository>(definition = MessageInboxRepositoryDefinition)
    // The InboxRepository entries are singles, so each is built on its first request and then
    // reused. The unqualified entry and this Message-qualified one are separate definitions with
    // different definition values, so a caller without a qualifier gets the unqualified one, not
    // this one.
    single<InboxRepository>(qualifier = named(NotificationType.Message), definition = NamedMessageInboxRepositoryDefinition)
    // A consumer must pass named(NotificationType.Announce) to reach this instance. Leaving out
    // the qualifier gives the unqualified entry instead, and a qualifier with no entry throws
    // rather than falling back.
    single<InboxRepository>(qualifier = named(NotificationType.Announce), definition = AnnouncementInboxRepositoryDefinition)
    // All inbox variants share one binding type and Koin tells them apart only by qualifier, so
    // another NotificationType kind needs its own named entry here.
    single<InboxRepository>(qualifier = named(NotificationType.Item), definition = ItemInboxRepositoryDefinition)
    // As a single, this repository is shared by all consumers, so any data it keeps is visible to
    // every component that injects it.
    single<NotificationRepository>(definition = NotificationRepositoryDefinition)
    // Changing single to factory here would give each consumer its own instance, and they would
    // stop sharing state.
    single<UserRepository>(definition = UserRepositoryDefinition)
    single<DeviceRepository>(definition = DeviceRepositoryDefinition)

    // From here the entries go back to factory scope. Only the four singles above keep one
    // instance.
    factory<ReadProgressRepository>(definition = ReadProgressRepositoryFactory)
    factory<SaveStoryBookmarkRepository>(definition = SaveStoryBookmarkRepositoryFactory)
    factory<AllStoryBookmarksRepository>(definition = AllStoryBookmarksRepositoryFactory)
    factory<DeleteBookmarksRepository>(definition = DeleteBookmarksRepositoryFactory)
    factory<DeleteAllBookmarksRepository>(definition = DeleteAllBookmarksRepositoryFactory)
    factory<UploadLocalReadHistoryRepository>(definition = UploadLocalReadHistoryRepositoryFactory)
    factory<AllStoryFavoriteRepository>(definition = AllStoryFavoriteRepositoryFactory)
    factory<AccountRepository>(definition = AccountRepositoryFactory)
    factory<PDPARepository>(definition = PDPARepositoryFactory)
    factory<AllRecommendRepository>(definition = AllRecommendRepositoryFactory)
    factory<SetSchedulePostRepository>(definition = SetSchedulePostRepositoryFactory)
    factory<DeleteSchedulePostRepository>(definition = DeleteSchedulePostRepositoryFactory)
    factory<SetKeyCoinRepository>(definition = SetKeyCoinRepositoryFactory)
    // Unlike the other lines, this binds a concrete class through an inline lambda. get() resolves
    // the constructor argument by its declared parameter type, which must have a binding in a
    // loaded module or the use case cannot be created. Because this is a factory, that lookup runs
    // on every request.
    factory { ScheduleChapterUseCase(get()) }
    // The Definition and Factory suffixes on these values change nothing here. Both are passed as
    // the definition argument and run under the scope chosen by factory or single.
    factory<CatalogChapterInfoRepository>(definition = CatalogChapterInfoRepositoryDefinition)
    factory<ItemInboxDetailRepository>(definition = ItemInboxDetailRepositoryDefinition)
    factory<ClaimedItemHistoryRepository>(definition = ClaimedItemHistoryRepositoryDefinition)
    // The badge count is a factory, unlike the inbox repositories above, so it shares no instance
    // with them and each request builds a fresh one.
    factory<InboxBadgeCountRepository>(definition = InboxBadgeCountRepositoryDefinition)

    // Koin looks definitions up by type when resolving, so the order of these inventory-related
    // entries within the block has no effect on what a consumer receives.
    factory<RewardVideoRepository>(definition = RewardVideoRepositoryDefinition)
    factory<InventoryRepository>(definition = InventoryRepositoryDefinition)
    factory<InventoryHistoryRepository>(definition = InventoryHistoryRepositoryDefinition)
    factory<ClaimInventoryRepository>(definition = ClaimInventoryRepositoryDefinition)

    // profile frame and badge
    factory<OwnedProfileFrameRepository>(definition = OwnedProfileFrameRepositoryDefinition)
    factory<OwnedProfileBadgeRepository>(definition = OwnedProfileBadgeRepositoryDefinition)
    factory<UpdateFrameBadgeRepository>(definition = UpdateFrameBadgeRepositoryDefinition)

    factory<MissionListRepository>(definition = MissionListRepositoryDefinition)
    factory<EditMyProfileRepository>(definition = EditMyProfileRepositoryDefinition)
    factory<CatalogProfileRepository>(definition = CatalogProfileRepositoryFactory)
    factory<ProfileRepository>(definition = ProfileRepositoryFactory)

    // Each TunList type is bound separately. A consumer needing several of them asks for each by
    // its own type and receives a separate factory-built object for each.
    factory<TunListRepository>(definition = TunListRepositoryFactory)
    factory<TunListDetailRepository>(definition = TunListDetailRepositoryFactory)
    factory<TunListLandingRepository>(definition = TunListLandingRepositoryFactory)
    factory<TunListSectionRepository>(definition = TunListSectionRepositoryFactory)
    factory<TunListLibraryRepository>(definition = TunListLibraryRepositoryFactory)
    factory<DeleteTunListRepository>(definition = DeleteTunListRepositoryFactory)
    factory<TunListRecommendRepository>(definition = TunListRecommendRepositoryFactory)
    factory<TunListSortingRepository>(definition = TunListSortingRepositoryFactory)
    factory<TunListStoryRepository>(definition = TunListStoryRepositoryFactory)
    factory<TunListCommentRepository>(definition = TunListCommentRepositoryFactory)
    factory<ReplyCommentRepository>(definition = ReplyCommentRepositoryFactory)

    // The unqualified entry serves callers that pass no ReviewType. It is a distinct definition
    // from the three typed ones below, so a default lookup never reaches the Ebook, Novel or Comic
    // variant.
    factory<ReviewRepository>(definition = DefaultReviewRepositoryDefinition)
    // A caller selects this variant with named(ReviewType.Ebook). Asking with a ReviewType that
    // has no entry throws when resolved instead of falling back to the default.
    factory<ReviewRepository>(qualifier = named(ReviewType.Ebook), definition = EbookReviewRepositoryDefinition)
    factory<ReviewRepository>(qualifier = named(ReviewType.Novel), definition = NovelReviewRepositoryDefinition)
    factory<ReviewRepository>(qualifier = named(ReviewType.Comic), definition = ComicReviewRepositoryDefinition)

    // Reply reviews mirror the review bindings, with the same default plus Ebook, Novel and Comic
    // qualifiers. A ReviewType added above needs a matching entry here if replies are resolved for
    // it.
    factory<ReplyReviewRepository>(definition = DefaultReplyReviewRepositoryDefinition)
    factory<ReplyReviewRepository>(qualifier = named(ReviewType.Ebook), definition = EbookReplyReviewRepositoryDefinition)
    factory<ReplyReviewRepository>(qualifier = named(ReviewType.Novel), definition = NovelReplyReviewRepositoryDefinition)
    factory<ReplyReviewRepository>(qualifier = named(ReviewType.Comic), definition = ComicReplyReviewRepositoryDefinition)

    factory<DeleteAccountRepository>(definition = DeleteAccountRepositoryDefinition)

    factory<PurchaseVipRepository>(definition = PurchaseVipRepositoryDefinition)
    factory<WriterReportRepository>(definition = WriterReportRepositoryDefinition)

    // ranking comic/ebook
    factory<ComicRankingCategoryRepository>(definition = ComicRankingCategoryDefinition)
    // The ranking categories are two separate types rather than one type with qualifiers, so
    // callers pick comic or ebook by the type they request.
    factory<EbookRankingCategoryRepository>(definition = EbookRankingCategoryDefinition)

    // comic
    factory<ComicWriterRepository>(definition = ComicWriterRepositoryFactory)

    factory<UploadImageRepository>(definition = UploadImageRepositoryFactory)
    factory<WriterRepository>(definition = WriterRepositoryFactory)

    // chapter option
    factory<ChapterOptionRepository>(definition = NovelChapterOptionRepositoryFactory)
    // The default ChapterOptionRepository uses NovelChapterOptionRepositoryFactory, while the
    // NOVEL qualifier uses a different value, NamedNovelChapterOptionRepositoryFactory. A caller
    // without a qualifier and one passing NOVEL therefore run different definitions.
    factory<ChapterOptionRepository>(qualifier = named(DisplayContent.ContentType.NOVEL), definition = NamedNovelChapterOptionRepositoryFactory)
    factory<ChapterOptionRepository>(qualifier = named(DisplayContent.ContentType.CHAT), definition = ChatChapterOptionRepositoryFactory)
    // CHAT and COMIC variants are looked up by DisplayContent.ContentType. A content type with no
    // entry here throws when requested with its qualifier.
    factory<ChapterOptionRepository>(qualifier = named(DisplayContent.ContentType.COMIC), definition = ComicChapterOptionRepositoryFactory)

    // Pinto
    factory<PintoRepository>(definition = PintoRepositoryFactory)

    // comic category
    factory<ComicCategoryItemRepository>(definition = ComicCategoryItemRepositoryFactory)

    // home widget
    factory<HomeWidgetRepository>(definition = HomeWidgetRepositoryFactory)
    // As with chapter options, the unqualified HomeWidgetRepository and the HomeWidgetType.Home
    // one come from different definition values. Code that needs the Home variant must pass the
    // qualifier explicitly.
    factory<HomeWidgetRepository>(qualifier = named(HomeWidgetType.Home), definition = NamedHomeWidgetRepositoryFactory)
    // The Novel, Ebook and Comic qualifiers come from the same HomeWidgetType enum, so a caller
    // can map a widget type straight to named(type) when resolving.
    factory<HomeWidgetRepository>(qualifier = named(HomeWidgetType.Novel), definition = NovelWidgetRepositoryFactory)
    factory<HomeWidgetRepository>(qualifier = named(HomeWidgetType.Ebook), definition = EbookWidgetRepositoryFactory)
    factory<HomeWidgetRepository>(qualifier = named(HomeWidgetType.Comic), definition = ComicWidgetRepositoryFactory)

    factory<HomeBookmarkRepository>(definition = HomeBookmarkRepositoryFactory)

    factory<SectionListRepository>(definition = SectionListRepositoryFactory)

    // story category
    factory<StoryCategoryRepository>(definition = StoryCategoryRepositoryFactory)
    // Story category, stat and ebook detail lookups are all factories. No binding from here to the
    // end of the module is a single.
    factory<WriterEbookCategoryRepository>(definition = WriterEbookCategoryRepositoryFactory)
    factory<StoryStatInfoRepository>(definition = StoryStatInfoRepositoryFactory)
    factory<GetEbookDetailRepository>(definition = GetEbookDetailRepositoryFactory)

    // blog
    factory<BlogRepository>(definition = BlogRepositoryFactory)
    // Repeating a type and qualifier pair already bound above would collide with that entry. New
    // types or new qualifiers can be added anywhere in the block without changing what existing
    // lookups return.
    factory<BlogCommentRepository>(definition = BlogCommentRepositoryFactory)
}
