/*
 * Shows the table of contents passed in the launching intent and returns the chapter the user
 * picks. onCreate reads the position and Toc from the intent before initView and initValue,
 * because both use them. Tapping a chapter sets a result holding its index under
 * "current_position" and finishes, while the back button finishes with no result.
 */
package activity

import adapters.TocAdapter
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.ebook.databinding.ActivityEbookTocBinding
import com.melnevex.shared.models.ebook.model.Toc

open class EbookTocActivity : AppCompatActivity() {

    companion object{
        /**
         * Result code sent with a chosen chapter; it is not Activity.RESULT_OK.
         */
        private const val RESPONSE_OK = 2001
    }

    lateinit var binding: ActivityEbookTocBinding
    lateinit var recyclerView: RecyclerView
    var toc : Toc? = null

    var currentPosition = 0

    private val mode: String by lazy {
        this.intent.getStringExtra("mode") ?: "mode_toc"
    }

    val adapter = TocAdapter().apply {
        listener = (object : TocAdapter.OnSelectedChapter{
            override fun onSelected(chapterIndex: Int) {
                setResult(RESPONSE_OK, Intent().putExtra("current_position",chapterIndex))
                finish()
            }
        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEbookTocBinding.inflate(layoutInflater)
        setContentView(binding.root)
        currentPosition = intent.getIntExtra("current_position",0)
        toc = intent.getSerializableExtra("toc") as Toc?
        initView()
        initValue()
    }

    fun initValue(){
        adapter.readingChapter = currentPosition
        adapter.list.clear()
        // A missing Toc or null chapter list leaves the adapter empty; clearing first keeps
        // repeated calls from duplicating chapters.
        toc?.let {toc ->
            toc.chapters?.let {
                adapter.list.addAll(it)
            }
        }
        adapter.notifyDataSetChanged()
    }

    fun initView(){
        recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        recyclerView.adapter = adapter

        binding.imageViewBack.setOnClickListener {
            finish()
        }

        // Scroll a little bit from current position
        this.recyclerView.scrollToPosition( if(currentPosition - 3 < 0) 0 else currentPosition -3)
    }


}
