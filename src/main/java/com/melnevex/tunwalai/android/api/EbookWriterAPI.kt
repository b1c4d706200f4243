/*
 * Wraps the ebook writing, purchase, library, wishlist, store, report and pinto calls of a
 * Retrofit service interface behind one lazily created shared instance. Construction runs
 * initOrReInit, which builds that service from the bearer-token OkHttp client and a base URL
 * picked from the environment in AppConfig. Every method then delegates to the shared service
 * field. Most methods subscribe at once: the request runs on the io scheduler, and the result
 * reaches the main scheduler through a TunwalaiSingleObserver that pairs a path-template label
 * with the caller's IRequestListener. A few methods return the Single instead, some with
 * schedulers applied and some without, so the caller decides when and on which threads it runs.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.AppsflyerPaymentRequestModel
import com.melnevex.shared.models.BaseEBookLibrary
import com.melnevex.shared.models.BaseIntResultModel
import com.melnevex.shared.models.BasePurchaseHistoryEbook
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.CoreCreateOrderEbookModel
import com.melnevex.shared.models.CoreDefaultTransactionModel
import com.melnevex.shared.models.CoreTopStoryModel
import com.melnevex.shared.models.CreateEBookReq
import com.melnevex.shared.models.CreateOrderModel
import com.melnevex.shared.models.CreateOrderRequestBody
import com.melnevex.shared.models.EBookFlashSalePromotionList
import com.melnevex.shared.models.PaymentChannelItemModel
import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.SortEBookChapterRes
import com.melnevex.shared.models.SortEBookReq
import com.melnevex.shared.models.SubmitReportEbookReq
import com.melnevex.shared.models.ebook.BaseChapterModel
import com.melnevex.shared.models.ebook.BaseEBookPriceForUser
import com.melnevex.shared.models.ebook.BaseEBookZipFile
import com.melnevex.shared.models.ebook.BaseEbookCategoryInfo
import com.melnevex.shared.models.ebook.BaseEbookInStoryList
import com.melnevex.shared.models.ebook.BaseMyEBookInfo
import com.melnevex.shared.models.ebook.BasePriceTierInfo
import com.melnevex.shared.models.ebook.BaseStatEbookItemModel
import com.melnevex.shared.models.ebook.BaseUpdateChapterInfo
import com.melnevex.shared.models.ebook.BaseWishlistEBookList
import com.melnevex.shared.models.ebook.CoreEBookDetail
import com.melnevex.shared.models.ebook.CoreTierCoinRate
import com.melnevex.shared.models.ebook.EBookPublicInfo
import com.melnevex.shared.models.ebook.EditTitleAndDescriptionReq
import com.melnevex.shared.models.ebook.ImportEBookInfo
import com.melnevex.shared.models.ebook.MyEBookInfo
import com.melnevex.shared.models.pintoebooks.PintoEbookIdModel
import com.melnevex.shared.models.pintoebooks.PintoEbookReq
import com.melnevex.shared.models.pintoebooks.PintoListModel
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.api.data.ItemResultPagination
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemEbookModel
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemNavLinkModel
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.ebook.model.CoreEbookContentInfo
import com.melnevex.tunwalai.android.ebook.model.CoreEbookSample
import com.melnevex.tunwalai.android.ebook.model.CoreSingleImageEbookInfo
import com.melnevex.tunwalai.android.ebook.model.EbookContentInfo
import com.melnevex.tunwalai.android.ebook.model.ListImageEbookInfo
import com.melnevex.tunwalai.android.ebook.req.ReqUpdateEbookBody
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo
import com.melnevex.tunwalai.android.utils.AppConfig

import io.reactivex.Single

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Implements TunwalaiAPI by overriding initOrReInit and buildAuthority. The constructor is public,
 * so code can also create separate instances beside the companion's shared one. Each such instance
 * builds its own service in its init block.
 */
class EbookWriterAPI : TunwalaiAPI {

    /**
     * Set only by initOrReInit, which the init block calls, so it is assigned once construction
     * finishes; reading a lateinit before assignment throws UninitializedPropertyAccessException.
     * Reassigning it affects only calls made afterwards. Singles already built from the previous
     * service keep using it.
     */
    lateinit var service: EbookWriterAPIRetro

    /**
     * Exposes the same single object under three names so that Kotlin and Java callers can both
     * reach it.
     */
    companion object {

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first callers get the same
         * object. The init block's service setup runs once for this shared instance.
         */
        val Instance: EbookWriterAPI by lazy {
            EbookWriterAPI()
        }

        /**
         * The getter of Instance already compiles to getInstance(), so this property's getter and
         * the function below need other JVM names to avoid a clashing signature. From Java the
         * three appear as getInstance(), instanceValue() and obtainInstance(), and all return
         * Instance.
         */
        @get:JvmName("instanceValue")
        val instance: EbookWriterAPI
            get() = Instance

        @JvmName("obtainInstance")
        fun getInstance(): EbookWriterAPI = Instance
    }

    /**
     * Reads the environment and the bearer-token client each time it runs, not once. Calling it
     * again after AppConfig's environment changes points later requests at the matching host
     * without creating a new instance.
     */
    override fun initOrReInit() {
        service = HttpManager.createHttpService(
            OkHttpClientFactory.bearerTokenOkHttpClient,
            buildAuthority(),
            EbookWriterAPIRetro::class.java
        )
    }

    /**
     * Production and staging each map to their own HTTPS host. Any other Environment value falls
     * to the else branch, which uses the development host over plain HTTP.
     */
    override fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            Environment.PRODUCTION -> "https://api.example"
            Environment.STAGING -> "https://api-staging.example"
            else -> "http://api-dev.example"
        }
    }

    /**
     * Runs during construction and assigns service before any method can be called. This is why
     * the lazy instance can be used directly without an explicit setup step.
     */
    init {
        initOrReInit()
    }

    /**
     * Each callback method has this shape. The Single is subscribed immediately, so the request
     * starts when the method is called. Work runs on the io scheduler, and the result or error is
     * handed to the listener on the main scheduler. subscribe with an observer returns nothing, so
     * these methods give the caller no Disposable to cancel with. The first string is a
     * path-template label that is passed with the callback.
     */
    fun getImportStory(melnevexNumericId: String, storyId: Int, callback: IRequestListener<BaseChapterModel>) {
        service.getImportStory(melnevexNumericId, storyId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Writer/user/{melnevexNumericId}/importstory/{storyId}", callback))
    }

    /**
     * Forwards data together with the two ids to service.postImportStory. The label is the same as
     * getImportStory's, so only the service method and the listener type, BaseUpdateChapterInfo,
     * tell the two apart.
     */
    fun postImportStory(
        melnevexNumericId: String,
        storyId: Int,
        data: ImportEBookInfo,
        callback: IRequestListener<BaseUpdateChapterInfo>
    ) {
        service.postImportStory(melnevexNumericId, storyId, data)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Writer/user/{melnevexNumericId}/importstory/{storyId}", callback))
    }

    /**
     * Takes only the user id and returns every ebook of that writer in one BaseMyEBookInfo. It has
     * no paging arguments.
     */
    fun getAllMyEBookStory(melnevexNumericId: String, callback: IRequestListener<BaseMyEBookInfo>) {
        service.getAllMyEBookStory(melnevexNumericId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Writer/user/{melnevexNumericId}/edit/ebook/all", callback))
    }

    /**
     * ebookId and chapterId are Strings here, while getListChapterInEBook and getPriceEBookForUser
     * take ebookId as a Long. The result comes wrapped in ApiResult.
     */
    fun getEditDataEBookChapter(
        melnevexNumericId: String,
        ebookId: String,
        chapterId: String,
        callback: IRequestListener<ApiResult<EbookContentInfo>>
    ) {
        service.getEditDataEBookChapter(melnevexNumericId, ebookId, chapterId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/chapter/{ebookChapterId}",
                    callback
                )
            )
    }

    fun updateEditDataEBookChapter(
        melnevexNumericId: String,
        ebookId: String,
        chapterId: String,
        title: String,
        content: DraftEbookContentInfo,
        callback: IRequestListener<CoreEbookContentInfo>
    ) {
        // When the draft's content is null, an empty list is sent in its place, so a
        // ReqUpdateEbookBody is always built. For example, title "Ch 1" with null content becomes
        // ReqUpdateEbookBody("Ch 1", []). The same label is used as in getEditDataEBookChapter.
        val data = ReqUpdateEbookBody(title, content.content ?: arrayListOf())

        service.updateEditDataEBookChapter(melnevexNumericId, ebookId, chapterId, data)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/chapter/{ebookChapterId}",
                    callback
                )
            )
    }

    /**
     * Takes ebookId as a Long and returns the ebook with its chapters as MyEBookInfo, unlike
     * getAllMyEBookStory, which covers all ebooks.
     */
    fun getListChapterInEBook(melnevexNumericId: String, ebookId: Long, callback: IRequestListener<MyEBookInfo>) {
        service.getListChapterInEBook(melnevexNumericId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}", callback))
    }

    /**
     * Takes no user or ebook id. service.getPriceTier is called with no arguments, and the label
     * has no path parameters.
     */
    fun getPriceTier(callback: IRequestListener<BasePriceTierInfo>) {
        service.getPriceTier()
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Purchase/pricetier", callback))
    }

    /**
     * Calls service.getTierCoinRate with no arguments and returns a CoreTierCoinRate, which sits
     * alongside the tier list from getPriceTier.
     */
    fun getTierCoinRat(callback: IRequestListener<CoreTierCoinRate>) {
        service.getTierCoinRate()
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Purchase/tiercoinrate", callback))
    }

    /**
     * Price for a given user and ebook. Both ids are needed, so the result is per user rather than
     * a fixed list price.
     */
    fun getPriceEBookForUser(melnevexNumericId: String, ebookId: Long, callback: IRequestListener<BaseEBookPriceForUser>) {
        service.getPriceEBookForUser(melnevexNumericId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Purchase/user/{melnevexNumericId}/ebook/{ebookId}", callback))
    }

    /**
     * The fixed app code "TUNWALAI_222" is passed as the first argument here. The same literal is
     * used in every other call whose label has an {appCode} segment, and in the three methods that
     * return payment-channel or order Singles. Changing it means editing each of those literals.
     */
    fun createOrderEbook(melnevexNumericId: String, ebookId: Long, callback: IRequestListener<CoreCreateOrderEbookModel>) {
        service.createOrderEbook("TUNWALAI_222", melnevexNumericId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Purchase/appcode/{appCode}/user/{melnevexNumericId}/createorder/ebook/{ebookId}",
                    callback
                )
            )
    }

    /**
     * Takes the same app code, user id and ebook id as createOrderEbook, but calls
     * service.claimFreeEbook and reports a CoreDefaultTransactionModel to the listener.
     */
    fun claimFreeEbook(melnevexNumericId: String, ebookId: Long, callback: IRequestListener<CoreDefaultTransactionModel>) {
        service.claimFreeEbook("TUNWALAI_222", melnevexNumericId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Purchase/appcode/{appCode}/user/{melnevexNumericId}/claimorder/order/{orderId}/free",
                    callback
                )
            )
    }

    /**
     * publishEBook and updateFlashSaleEBook both send an EBookPublicInfo and report
     * BaseMyEBookInfo. They differ only in the service method and the label path.
     */
    fun publishEBook(
        melnevexNumericId: String,
        ebookId: Long,
        publicEBookData: EBookPublicInfo,
        callback: IRequestListener<BaseMyEBookInfo>
    ) {
        service.publishEBook(melnevexNumericId, ebookId, publicEBookData)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Writer/user/{melnevexNumericId}/publish/ebook/{ebookId}", callback))
    }

    /**
     * The user id is an Int here, as it is in the wishlist, delete, zip and purchase-history
     * calls, while most writer calls take it as a String. Callers must pass the type each method
     * declares.
     */
    fun unpublishEBook(nMelnevexId: Int, ebookId: Long, callback: IRequestListener<BaseMyEBookInfo>) {
        service.unpublishEBook(nMelnevexId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/unpublish",
                    callback
                )
            )
    }

    fun updateFlashSaleEBook(
        melnevexNumericId: String,
        ebookId: Long,
        publicEBookData: EBookPublicInfo,
        callback: IRequestListener<BaseMyEBookInfo>
    ) {
        // Delegates to service.updateFlaseSaleEBook; the service method name is spelled as it
        // stands on the interface. The label points at the publishdata path, not publish.
        service.updateFlaseSaleEBook(melnevexNumericId, ebookId, publicEBookData)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/publishdata",
                    callback
                )
            )
    }

    /**
     * file is an already built RequestBody. This method does no encoding, type or size checks of
     * its own and passes it straight through.
     */
    fun uploadImageCover(
        melnevexNumericId: String,
        ebookId: String,
        file: RequestBody,
        callback: IRequestListener<CoreBooleanModel>
    ) {
        service.uploadImageCover(melnevexNumericId, ebookId, file)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/uploadcover",
                    callback
                )
            )
    }

    /**
     * Takes no chapter id. Its label uses the chapter/create/uploadImage path, while
     * uploadImageForEditEbookChapter below also needs ebookChapterId for an existing chapter. Both
     * report a CoreSingleImageEbookInfo.
     */
    fun uploadImageForCreateNewEbookChapter(
        melnevexNumericId: String,
        ebookId: String,
        file: RequestBody,
        callback: IRequestListener<CoreSingleImageEbookInfo>
    ) {
        service.uploadImageForCreateNewEbooKChapter(melnevexNumericId, ebookId, file)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Writer/user/{melnevexNumericId}/ebook/{ebookId}/chapter/create/uploadImage",
                    callback
                )
            )
    }

    /**
     * Same upload as above, with ebookChapterId added. The service method name here uses normal
     * casing, whereas the create variant calls uploadImageForCreateNewEbooKChapter.
     */
    fun uploadImageForEditEbookChapter(
        melnevexNumericId: String,
        ebookId: String,
        ebookChapterId: String,
        file: RequestBody,
        callback: IRequestListener<CoreSingleImageEbookInfo>
    ) {
        service.uploadImageForEditEbookChapter(melnevexNumericId, ebookId, ebookChapterId, file)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/chapter/{ebookChapterId}/uploadImage",
                    callback
                )
            )
    }

    /**
     * Lists the images already attached to one chapter, wrapped in ApiResult. The String ids match
     * those used by the two image-upload methods.
     */
    fun getAllImageInChapter(
        melnevexNumericId: String,
        ebookId: String,
        ebookChapterId: String,
        callback: IRequestListener<ApiResult<ListImageEbookInfo>>
    ) {
        service.getAllImageInChapter(melnevexNumericId, ebookId, ebookChapterId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Writer/user/{melnevexNumericId}/ebook/{ebookId}/chapter/{ebookChapterId}/Image",
                    callback
                )
            )
    }

    /**
     * Returns the Single as the service gives it: it is not subscribed here and no schedulers are
     * applied. The caller must subscribe and choose threads. inquiryPaymentChannelList and
     * createOrderWithPaymentChannel below follow the same rule.
     */
    fun inquiryPaymentChannelListForLockedUser(): Single<ApiResult<PaymentChannelItemModel>> {
        return service.inquiryPaymentChannelListForLockedUser("TUNWALAI_222")
    }

    /**
     * Same as the locked-user variant, with the user id added after the app code.
     */
    fun inquiryPaymentChannelList(melnevexNumericId: String): Single<ApiResult<PaymentChannelItemModel>> {
        return service.inquiryPaymentChannelList("TUNWALAI_222", melnevexNumericId)
    }

    fun createOrderWithPaymentChannel(
        melnevexId: String,
        ebookId: Long,
        channelId: String,
        redirectUrl: String,
        appsflyerPaymentRequestModel: AppsflyerPaymentRequestModel
    ): Single<ApiResult<CreateOrderModel>> {
        // redirectUrl and the Appsflyer model are wrapped into one CreateOrderRequestBody. The app
        // code, user id, ebook id and channel id are passed as separate arguments.
        return service.createOrderWithPaymentChannel(
            "TUNWALAI_222",
            melnevexId,
            ebookId,
            channelId,
            CreateOrderRequestBody(redirectUrl, appsflyerPaymentRequestModel)
        )
    }

    /**
     * Uses the same label as getListChapterInEBook. The edit is told apart only by calling
     * service.updateTitleAndDescriptionEBook with the EditTitleAndDescriptionReq.
     */
    fun updateTitleAndDescriptionEBook(
        melnevexNumericId: String,
        ebookId: Long,
        data: EditTitleAndDescriptionReq,
        callback: IRequestListener<BaseUpdateChapterInfo>
    ) {
        service.updateTitleAndDescriptionEBook(melnevexNumericId, ebookId, data)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}", callback))
    }

    /**
     * The new chapter order travels in SortEBookReq. The outcome comes back as SortEBookChapterRes
     * inside ApiResult.
     */
    fun sortChapterEBook(
        melnevexNumericId: String,
        ebookId: Long,
        data: SortEBookReq,
        callback: IRequestListener<ApiResult<SortEBookChapterRes>>
    ) {
        service.sortChapterEBook(melnevexNumericId, ebookId, data)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Writer/user/{melnevexNumericId}/ebook/{ebookId}/chapter/sort",
                    callback
                )
            )
    }

    /**
     * Takes no payload besides the two ids. The label's republishfile path is the only hint of
     * what is resent.
     */
    fun rePublishEBook(
        melnevexNumericId: String,
        ebookId: Long,
        callback: IRequestListener<BaseUpdateChapterInfo>
    ) {
        service.rePublishEBook(melnevexNumericId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/republishfile", callback)
            )
    }

    /**
     * Takes only ebookId and no user id, unlike the writer and purchase calls.
     */
    fun getEBook(ebookId: Long, callback: IRequestListener<CoreEBookDetail>) {
        service.getEBook(ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Ebook/{ebookId}", callback))
    }

    /**
     * ebookId is a String here, while getEBook takes a Long for the same kind of id.
     */
    fun getEbookSample(ebookId: String, callback: IRequestListener<CoreEbookSample>) {
        service.getEbookSample(ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Ebook/{ebookId}/sampletoc", callback))
    }

    /**
     * Takes the user id as a String, while getEBookZipFile, which also uses a Library path, takes
     * it as an Int.
     */
    fun getLibrary(melnevexNumericId: String, callback: IRequestListener<BaseEBookLibrary>) {
        service.getLibrary(melnevexNumericId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Library/user/{melnevexNumericId}/ebooks", callback))
    }

    /**
     * Returns a BaseEBookZipFile for the label's getZipSignedUrl path. The caller gets the zip
     * description, not the file bytes.
     */
    fun getEBookZipFile(melnevexNumericId: Int, ebookId: Long, callback: IRequestListener<BaseEBookZipFile>) {
        service.getEBookZipFile(melnevexNumericId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Library/user/{melnevexNumericId}/ebook/{ebookId}/getZipSignedUrl",
                    callback
                )
            )
    }

    /**
     * pageNumber, pageSize, sortBy and categoryId are passed through without defaults or bounds.
     * Any paging or filter rules are left to the service.
     */
    fun getEbookFlashSaleAll(pageNumber: Int, pageSize: Int, sortBy: Int, categoryId: Int, callback: IRequestListener<ApiResult<EBookFlashSalePromotionList>>) {
        service.getEbookFlashSaleAll(pageNumber, pageSize, categoryId, sortBy)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Store/flashsale", callback))
    }

    /**
     * Adds and removes take Int ids for both user and ebook and report a CoreBooleanModel. Calling
     * add twice for the same ebook sends two requests, because nothing here checks the current
     * state.
     */
    fun addWishlist(nMelnevexId: Int, ebookId: Int, callback: IRequestListener<CoreBooleanModel>) {
        service.addWishlist(nMelnevexId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Wishlist/user/{melnevexNumericId}/add/ebook/{ebookId}", callback))
    }

    fun removeWishlist(nMelnevexId: Int, ebookId: Int, callback: IRequestListener<CoreBooleanModel>) {
        service.removeWishlist(nMelnevexId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Wishlist/user/{melnevexNumericId}/remove/ebook/{ebookId}",
                    callback
                )
            )
    }

    /**
     * Same service call as the overload below, but subscribed here with a listener typed on the
     * raw ResponseBody. The caller parses the payload itself. The label matches removeWishlist's.
     */
    fun removeWishlistV2(nMelnevexId: Int, ebookId: Int, callback: IRequestListener<ResponseBody>) {
        service.removeWishlistV2(nMelnevexId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Wishlist/user/{melnevexNumericId}/remove/ebook/{ebookId}",
                    callback
                )
            )
    }

    /**
     * Returns the bare Single with no schedulers, unlike the getUserWishlist overloads that apply
     * io and main. The caller subscribes and chooses threads.
     */
    fun removeWishlistV2(nMelnevexId: Int, ebookId: Int): Single<ResponseBody> {
        return service.removeWishlistV2(nMelnevexId, ebookId)
    }

    /**
     * The parameter is named callBack here and in deleteEbook, and it is passed to the observer
     * like callback elsewhere. All ids are Ints.
     */
    fun deleteEbookChapter(nMelnevexId: Int, ebookId: Int, ebookChapterId: Int, callBack: IRequestListener<CoreBooleanModel>) {
        service.deleteEbookChapter(nMelnevexId, ebookId, ebookChapterId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Writer/user/{melnevexNumericId}/ebook/{ebookId}/chapter/{ebookChapterId}/delete",
                    callBack
                )
            )
    }

    fun deleteEbook(nMelnevexId: Int, ebookId: Int, callBack: IRequestListener<CoreBooleanModel>) {
        service.deleteEbook(nMelnevexId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Writer/user/{melnevexNumericId}/ebook/{ebookId}/delete",
                    callBack
                )
            )
    }

    /**
     * Reports a BooleanModel, not the CoreBooleanModel used by the delete and wishlist calls.
     */
    fun createNewEBook(melnevexNumericId: String, data: CreateEBookReq, callback: IRequestListener<BooleanModel>) {
        service.createNewEBook(melnevexNumericId, data)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Writer/user/{melnevexNumericId}/create/ebook", callback))
    }

    fun getIsInWishlist(nMelnevexId: Int, ebookId: Int, callback: IRequestListener<CoreBooleanModel>) {
        service.isInWishlist(nMelnevexId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Wishlist/user/{melnevexNumericId}/ebook/{ebookId}/inwishlist",
                    callback
                )
            )
    }

    fun postCreateNewChapterEBook(
        melnevexNumericId: String,
        ebookId: Int,
        content: DraftEbookContentInfo,
        title: String,
        callback: IRequestListener<CoreEbookContentInfo>
    ) {
        // Builds the body the same way as updateEditDataEBookChapter, with null content replaced
        // by an empty list. The parameters arrive as content then title, but ReqUpdateEbookBody
        // takes title first.
        service.postCreateNewChapterEBook(
            melnevexNumericId,
            ebookId,
            ReqUpdateEbookBody(title, content.content ?: arrayListOf())
        )
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver("Writer/user/{melnevexNumericId}/ebook/{ebookId}/chapter/create", callback)
            )
    }

    fun getUserWishlist(nMelnevexId: Int, callback: IRequestListener<BaseWishlistEBookList>) {
        service.getUserWishlist(nMelnevexId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Library/user/{melnevexNumericId}/wishlist", callback))
    }

    /**
     * Applies the io and main schedulers but does not subscribe. The request runs only when the
     * caller subscribes to the returned Single.
     */
    fun getUserWishlist(melnevexId: Int): Single<BaseWishlistEBookList> {
        return service.getUserWishlist(melnevexId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
    }

    /**
     * Same threading as the getUserWishlist overload above, but calls
     * service.getUserWishlistPrice. The result type is still BaseWishlistEBookList.
     */
    fun getUserWishlistPrice(melnevexId: Int): Single<BaseWishlistEBookList> {
        return service.getUserWishlistPrice(melnevexId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
    }

    /**
     * page, size and status are forwarded in declaration order after storyId, with no checks here.
     */
    fun getEbookInStory(storyId: Int, page: Int, size: Int, status: Int, callback: IRequestListener<BaseEbookInStoryList>) {
        service.getEbookInStory(storyId, page, size, status)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Ebook/story/{storyId}", callback))
    }

    /**
     * The id placed after the user id is taken from submitReportReq.storyId, so the same value
     * travels both as its own argument and inside the request object. The label names that slot
     * {ebookId}.
     */
    fun postComplainEbook(melnevexId: String, submitReportReq: SubmitReportEbookReq, callback: IRequestListener<ApiResult<BooleanModel>>) {
        service.postComplainEbook(melnevexId, submitReportReq.storyId, submitReportReq)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Complain/user/{melnevexNumericId}/ebook/{ebookId}", callback))
    }

    /**
     * All six filters are forwarded in the order they are declared. An empty keyword is passed as
     * is.
     */
    fun searchEBook(
        keyword: String,
        pageNumber: Int,
        pageSize: Int,
        sortBy: Int,
        status: Int,
        categoryId: Int,
        callback: IRequestListener<BaseEbookCategoryInfo>
    ) {
        service.searchEBook(keyword, pageNumber, pageSize, sortBy, status, categoryId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Search", callback))
    }

    /**
     * Uses the fixed app code with an Int user id and explicit page arguments, unlike
     * getEbookItemPurchased, which pages by cursor.
     */
    fun getEbookPurchaseHistory(
        melnevexNumericId: Int,
        pageNumber: Int,
        pageSize: Int,
        callback: IRequestListener<BasePurchaseHistoryEbook>
    ) {
        service.getEbookPurchaseHistory("TUNWALAI_222", melnevexNumericId, pageNumber, pageSize)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Purchase/appcode/{appCode}/user/{melnevexNumericId}/history",
                    callback
                )
            )
    }

    /**
     * year and month are separate Ints, shown joined as {year}-{month} in the label. They are not
     * validated here.
     */
    fun getReportEbookInYearMonth(melnevexNumericId: String, year: Int, month: Int, callback: IRequestListener<BaseStatEbookItemModel>) {
        service.getReportEbookInYearMonth(melnevexNumericId, year, month)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Report/user/{melnevexNumericId}/{year}-{month}", callback))
    }

    /**
     * Same report as above, narrowed to one ebook by adding its Int id.
     */
    fun getReportEbookInYearMonthByEbookId(
        melnevexNumericId: String,
        year: Int,
        month: Int,
        ebookId: Int,
        callback: IRequestListener<BaseStatEbookItemModel>
    ) {
        service.getReportEbookInYearMonthByEbookId(melnevexNumericId, year, month, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Report/user/{melnevexNumericId}/{year}-{month}/ebook/{ebookId}",
                    callback
                )
            )
    }

    fun getEbookCategoryFromId(categoryId: Int, pageNumber: Int, pageSize: Int, callback: IRequestListener<BaseEbookCategoryInfo>) {
        service.getEbookCategoryFromId(categoryId, pageNumber, pageSize)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Store/category/{id}", callback))
    }

    /**
     * Pages through the ebooks published by memberId. The result type, BaseEbookCategoryInfo, is
     * shared with the category, search and story lookups.
     */
    fun getUserPublishedEbooks(memberId: Int, pageNumber: Int, pageSize: Int, callback: IRequestListener<BaseEbookCategoryInfo>) {
        service.getUserPublishedEbooks(memberId, pageNumber, pageSize)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            ?.observeOn(TunwalaiScheduler.mainScheduler())
            ?.subscribe(TunwalaiSingleObserver("Ebook/member/{memberId}", callback))
    }

    /**
     * Takes the same member and paging arguments as getUserPublishedEbooks, but the result comes
     * back as a CoreTopStoryModel.
     */
    fun getAuthorTopSeller(memberId: Int, pageNumber: Int, pageSize: Int, callback: IRequestListener<CoreTopStoryModel>) {
        service.getAuthorTopSeller(memberId, pageNumber, pageSize)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Store/author", callback))
    }

    /**
     * Takes only memberId and returns a single integer result in BaseIntResultModel.
     */
    fun getMemberEbookSaleCount(memberId: Int, callback: IRequestListener<BaseIntResultModel>) {
        service.getMemberEbookSaleCount(memberId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Report/member/{memberId}/SaleCount", callback))
    }

    /**
     * storyId is a String here, while getEbookInStory takes it as an Int. Paging is passed through
     * unchanged.
     */
    fun getEbookFromNovel(storyId: String, pageNumber: Int, pageSize: Int, callback: IRequestListener<BaseEbookCategoryInfo>) {
        service.getEbookFromNovel(storyId, pageNumber, pageSize)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            ?.observeOn(TunwalaiScheduler.mainScheduler())
            ?.subscribe(TunwalaiSingleObserver("Ebook/member/{memberId}", callback))
    }

    /**
     * nextCursor is forwarded as given, including null. The returned Single already has io and
     * main schedulers applied but is not subscribed, so the caller drives each page request.
     */
    fun getEbookItemPurchased(
        melnevexNumericId: String,
        nextCursor: String?
    ): Single<ApiResult<ItemResultPagination<PurchasedItemEbookModel, PurchasedItemNavLinkModel>>> {
        return service.getEbookItemPurchased(melnevexNumericId, nextCursor)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
    }

    /**
     * Takes only ebookId. The rating statistics come wrapped in ApiResult.
     */
    fun getEBookReviewStat(ebookId: Long, callback: IRequestListener<ApiResult<RatingStatsModel>>) {
        service.getEBookReviewStat(ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Review/ebook/{ebookId}/stat", callback))
    }

    /**
     * Calls service.saveAllMyEBookStory. The listener receives the whole Retrofit Response, so the
     * status code and headers reach the caller along with the unparsed body.
     */
    fun savePintoLinkEbook(melnevexNumericId: String, ebookId: String, data: PintoEbookReq, callback: IRequestListener<Response<ResponseBody>>) {
        service.saveAllMyEBookStory(melnevexNumericId, ebookId, data)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Writer/user/{melnevexNumericId}/ebook/{ebookId}/pintoebooks", callback))
    }

    /**
     * Shares the label with savePintoLinkEbook. The service call and the listener type, ApiResult
     * of PintoEbookIdModel, tell the read apart from the save.
     */
    fun getAllMyEBookPinto(melnevexNumericId: String, ebookId: String, callback: IRequestListener<ApiResult<PintoEbookIdModel>>) {
        service.getAllMyEBookPinto(melnevexNumericId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Writer/user/{melnevexNumericId}/ebook/{ebookId}/pintoebooks", callback))
    }

    /**
     * No user id is sent, unlike getAllMyEBookPinto, which takes melnevexNumericId for the same
     * ebook.
     */
    fun getAllMyEBookPintoThumbnail(ebookId: String, pageNumber: Int, pageSize: Int, callback: IRequestListener<ApiResult<PintoListModel>>) {
        // pageNumber and pageSize are passed through for paging. The label's Ebook path has no
        // user segment, matching the missing user argument.
        service.getEBookPinto(ebookId, pageNumber, pageSize)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Ebook/{ebookId}/pintoebooks", callback))
    }
}
