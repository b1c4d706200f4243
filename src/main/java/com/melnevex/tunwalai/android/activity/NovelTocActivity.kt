/*
 * Shows a story's table of contents. It reads the story detail JSON cached in the app's files
 * directory on an IO scheduler, parses it, and on the main thread fills a vertical chapter list.
 * When a chapter is tapped, its position goes back to the caller as an activity result. onCreate
 * calls initFlow, which starts the asynchronous load and then sets up the toolbar right away.
 * initValue runs only after a successful load, because it relies on mStoryDetailModel being set. A
 * failed read or parse shows an error toast and closes the screen.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.adapter.NovelTocAdapter
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.databinding.ActivityNovelTocBinding
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.apache.commons.io.FileUtils
import java.io.File
import java.nio.charset.Charset

open class NovelTocActivity : BaseActivity() {

    companion object {
        const val KEY_STORY_ID = "key_story_id"
        const val KEY_SELECTED_POSITION = "selected_position"
        const val KEY_CURRENT_POSITION = "current_position"
        const val KEY_SHOW_ALL_CHAPTER = "show_all_chapter"
    }

    private lateinit var binding: ActivityNovelTocBinding
    /**
     * If the extra is missing, the template below builds the file name "null.ob".
     */
    private val storyId: String? by lazy { intent?.getStringExtra(KEY_STORY_ID) }
    private var mStoryDetailModel: StoryDetailModel? = null
    var mCurrentPosition = 0
    private val mAdapter: NovelTocAdapter = NovelTocAdapter()
    private val job = SupervisorJob()
    private val uiScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Defaults to true, so every chapter is listed unless the caller passes false.
     */
    private val showAllChapter: Boolean by lazy { intent.getBooleanExtra(KEY_SHOW_ALL_CHAPTER, true) }

    //<editor-fold desc="Gson Builder">
    private val gson: Gson
        get() = StoryGsonBuilder().create()
    //</editor-fold>

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.TOC_NOVEL.screenName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNovelTocBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initFlow()
    }

    open fun initFlow() {
        loadData()
        initView()
    }

    //<editor-fold desc="Load Data">
    open fun loadData() {
        // Falls back to 0 when there is no intent or no extra.
        mCurrentPosition = intent?.getIntExtra(KEY_CURRENT_POSITION, 0) ?: 0

        val disposable = Single.fromCallable {
            val file = File(filesDir, "$storyId.ob")
            val content: String = FileUtils.readFileToString(file, Charset.forName("utf-8"))

            // An empty file is sent to the error callback, so the screen closes instead of parsing
            // nothing.
            if (content.isNullOrEmpty()) throw TunwalaiErrorException("Data is null")

            val storyDetailModel = gson.fromJson(content, StoryDetailModel::class.java)

            return@fromCallable storyDetailModel
        }.subscribeOn(TunwalaiScheduler.ioScheduler()).observeOn(TunwalaiScheduler.mainScheduler()).subscribe(
            {
                mStoryDetailModel = it
                initValue()
            }, {
                Toast.makeText(this@NovelTocActivity,
                    "เกิดข้อผิดพลาด",
                    Toast.LENGTH_LONG).show()
                finish()
            })

        // Kept in the shared disposable container so the subscription can be disposed with the
        // others held there.
        compositeDisposable.add(disposable)
    }
    //</editor-fold>

    open fun getSubjectName(): String {
        // Gives an empty title while the model is not loaded.
        return mStoryDetailModel?.subject ?: ""
    }

    open fun getChapterList(): List<ChapterModel> {
        val listChapter = mStoryDetailModel?.listChaptersModel?.items
        return if (showAllChapter) {
            listChapter ?: listOf()
        } else {
            // When only some chapters are shown, any chapter whose download status is idle is
            // dropped. A null model or list gives an empty list.
            listChapter?.filter { it.statusDownloadContent != ChapterModel.STATUS_IDLE } ?: listOf()
        }
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun initValue() {
        supportActionBar?.title = getSubjectName()

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addItemDecoration(LineItemDecoration(this, LinearLayoutManager.VERTICAL))

        uiScope.launch {
            // getChapterList filters again on every call, so this call and the scroll below work
            // on the same filtered list.
            mAdapter.setData(getChapterList(), mCurrentPosition)

            binding.recyclerView.post {
                // Scrolls five rows past the current chapter, so it appears with the chapters
                // after it. For example, with 20 chapters and current 3, it scrolls to 8. With
                // current 17, 22 is at least 20, so it scrolls to the last index, 19.
                if ((mCurrentPosition + 5) >= getChapterList().size) {
                    binding.recyclerView.scrollToPosition(getChapterList().size - 1)
                } else {
                    binding.recyclerView.scrollToPosition(mCurrentPosition + 5)
                }
            }

            mAdapter.setOnItemClickListener(object : OnItemClickListener<String> {
                override fun onItemClick(position: Int, item: String) {
                    val data = Intent()
                    // The position indexes the list shown in the adapter. When chapters are
                    // filtered, it can differ from the index in the full chapter list.
                    data.putExtra(KEY_SELECTED_POSITION, position)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            })
        }
    }

}
