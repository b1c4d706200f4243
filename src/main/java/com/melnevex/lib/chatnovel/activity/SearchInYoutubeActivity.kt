/*
 * Lets the user type a keyword or paste a link, runs a search through the connector off the main
 * thread, and returns the video they pick to the calling activity. Pressing Enter in the search
 * box calls searchYoutube. It turns an http link into a video id where it can, then calls
 * searchYoutubeText. That method launches the work in uiScope and fills the list adapter with the
 * results. Tapping a row puts that item under the "info" extra with RESULT_OK and finishes. Every
 * search coroutine shares one Job, whose children are cancelled in onDestroy.
 */
package com.melnevex.lib.chatnovel.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.customview.LoadingDialog
import com.melnevex.lib.chatnovel.databinding.ActivitySearchYoutubeBinding
import com.melnevex.lib.chatnovel.extension.isHttp
import com.melnevex.lib.chatnovel.extension.isYouTubeUrl
import com.melnevex.lib.chatnovel.utils.KeyboardUtils
import com.melnevex.lib.chatnovel.utils.YoutubeConnector
import com.melnevex.lib.chatnovel.writer.adapter.YoutubeVideoResultSearchAdapter
import com.melnevex.lib.chatnovel.writer.model.YoutubeVideoInfo
import com.melnevex.lib.chatnovel.youtube.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchInYoutubeActivity : BaseActivity(), KeyboardUtils.SoftKeyboardToggleListener {
    lateinit var binding: ActivitySearchYoutubeBinding
    private var loadingProgressBar: LoadingDialog? = null
    private lateinit var youtubeConnect: YoutubeConnector

    private var mKeyword: String = ""

    val adapter: YoutubeVideoResultSearchAdapter by lazy {
        YoutubeVideoResultSearchAdapter(this)
    }
    /**
     * Parent of every coroutine started through uiScope, so a single cancelChildren call stops any
     * search still running.
     */
    private val job = Job()
    val uiScope by lazy{
        CoroutineScope(Dispatchers.Main + job)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchYoutubeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Created before initView, so the connector exists before any key listener can start a
        // search.
        youtubeConnect = YoutubeConnector(this)
        this.setTitle(R.string.title_search_youtube)
        initView()
    }

    override fun initView() {
        binding.imgBack.setOnClickListener {
            finish()
        }
        // Kept nullable and used through safe calls, so show and dismiss do nothing if the dialog
        // was never created.
        loadingProgressBar = LoadingDialog(this)

        binding.boxSearch.addTextChangedListener(object : TextWatcher {
            // The clear button is visible only while the box holds at least one character.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if ((s?.length ?: 0) > 0) {
                    binding.btnDeleteKeySearch.visibility = View.VISIBLE
                } else {
                    binding.btnDeleteKeySearch.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Only the ACTION_DOWN of Enter is consumed. Every other key returns false so normal
        // typing still works. Enter on blank input is consumed but starts no search.
        binding.boxSearch.setOnKeyListener { _, _, event ->
            if (!(event?.action == KeyEvent.ACTION_DOWN
                        && event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                return@setOnKeyListener false
            }
            // Trimming means input such as "  cats " searches for "cats", and whitespace-only
            // input counts as empty.
            val input = binding.boxSearch.text.toString().trim()
            if (!TextUtils.isEmpty(input)) {
                mKeyword = input
                searchYoutube(mKeyword)
            }
            return@setOnKeyListener true
        }

        KeyboardUtils.addKeyboardToggleListener(this, this)
        binding.boxSearch.requestFocus()
        binding.btnDeleteKeySearch.setOnClickListener {
            binding.boxSearch.setText("")
        }
        binding.listview.adapter = adapter
        binding.listview.setOnItemClickListener { parent, view, position, rowid ->
            val videoInfo = adapter.getItem(position)
            val resultIntent = Intent()
            resultIntent.putExtra("info", videoInfo)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun initValue() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the children stops a pending search from touching views after the activity is
        // gone.
        job.cancelChildren()
    }

    override fun onToggleSoftKeyboard(isVisible: Boolean) {

    }

    fun searchYoutube(keyword: String) {
        var resultKeyword = keyword
        // If the link cannot be parsed, the exception is swallowed and the raw text is searched.
        // The second argument is always computed from the original keyword, not the extracted id.
        if (resultKeyword.isHttp()) {
            try {
                resultKeyword = Utils.getVideoIdFromUrl(keyword)
            } catch (e: Exception) {
                // Not a parsable video url: search with the raw text instead
            }
        }
        searchYoutubeText(resultKeyword, keyword.isYouTubeUrl())
    }


    fun searchYoutubeText(keyword: String, isFromLinkUrl: Boolean) {
        uiScope.launch {
            loadingProgressBar?.show()
            // A thrown exception or a null result both become an empty list, so a failed call
            // still reaches the dismiss below.
            val videoInfoList = withContext(Dispatchers.IO) {
                var result = emptyList<YoutubeVideoInfo>()
                try {
                    result = youtubeConnect.search(
                        keyword,
                        isFromLinkUrl
                    ) ?: emptyList()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@withContext result
            }
            loadingProgressBar?.dismiss()
            // On an empty result only a toast appears; the adapter keeps whatever list it showed
            // before.
            if (videoInfoList.isEmpty()) {
                com.melnevex.lib.chatnovel.utils.Utils.showToast(
                    this@SearchInYoutubeActivity,
                    this@SearchInYoutubeActivity.getString(R.string.txt_no_video_result)
                )
                return@launch
            }
            // The adapter data is replaced only when results exist, and notifyDataSetChanged
            // redraws the list.
            adapter.setDataList(videoInfoList as MutableList<YoutubeVideoInfo>)
            adapter.notifyDataSetChanged()
        }
    }
}
