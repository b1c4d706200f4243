/*
 * Shows purchased novels, ebooks and comics as three fragments stacked in one container. It
 * switches between them with hide and show transactions instead of replacing them, so each
 * fragment keeps its state while hidden. initView adds the fragments once, opens on the novel tab,
 * and wires the three title texts as tabs. The isNovel, isEbook and isComic flags record which tab
 * is visible; each switch method sets exactly one of them and commits a transaction that hides the
 * other two fragments.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.databinding.ActivityItemPurchasedDaBinding
import com.melnevex.tunwalai.android.fragment.ComicPurchasedFragment
import com.melnevex.tunwalai.android.fragment.EbookPurchasedFragment
import com.melnevex.tunwalai.android.fragment.NovelPurchasedFragment

/**
 * ItemPurchasedDAActivity -> Class สำหรับ แสดงรายการ
 *
 * @property fragmentNovel fragment novel
 * @property fragmentEbook fragment ebook
 */
class ItemPurchasedDAActivity : BaseActivity() {
    private lateinit var binding: ActivityItemPurchasedDaBinding
    /**
     * Exactly one of these flags is true after any switch, and they let a tap on the tab already
     * visible return early.
     */
    var isNovel = true
    var isEbook = false
    var isComic = false
    /**
     * These instances are created with the activity and reused by every switch transaction, which
     * hides or shows these same fragments.
     */
    private val fragmentNovel: NovelPurchasedFragment = NovelPurchasedFragment()
    private val fragmentEbook: EbookPurchasedFragment = EbookPurchasedFragment()
    private val fragmentComic: ComicPurchasedFragment = ComicPurchasedFragment()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityItemPurchasedDaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun initView() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.textViewTitle.text = getString(R.string.novel)
        binding.textViewTitleEbook.text = getString(R.string.ebook)
        binding.textViewTitleComic.text = getString(R.string.comic)
        // Fragments are added only when the fragment manager holds none of the three tags, so a
        // second initView run does not stack duplicate fragments.
        val novelFm = supportFragmentManager.findFragmentByTag("NovelPurchasedFragment")
        val ebookFm = supportFragmentManager.findFragmentByTag("EbookPurchasedFragment")
        val comicFm = supportFragmentManager.findFragmentByTag("ComicPurchasedFragment")
        if (novelFm == null && ebookFm == null && comicFm == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(
                binding.layoutContrainerShelf.id,
                fragmentNovel,
                "NovelPurchasedFragment"
            )
            transaction.add(
                binding.layoutContrainerShelf.id,
                fragmentEbook,
                "EbookPurchasedFragment"
            )
            transaction.add(
                binding.layoutContrainerShelf.id,
                fragmentComic,
                "ComicPurchasedFragment"
            )
            // commit schedules the transaction, and the hide and show from switchNovel is queued
            // after it, so the fragments are added before they are shown or hidden.
            transaction.commit()
        }
        switchNovel()
        binding.textViewTitle.setOnClickListener {
            // Alpha is set before the early return, so tapping the current tab still gives it full
            // opacity and dims the others.
            binding.textViewTitle.alpha = 1f
            binding.textViewTitleEbook.alpha = 0.5f
            binding.textViewTitleComic.alpha = 0.5f
            if (isNovel) return@setOnClickListener
            switchNovel()
        }
        binding.textViewTitleEbook.setOnClickListener {
            binding.textViewTitleEbook.alpha = 1f
            binding.textViewTitle.alpha = 0.5f
            binding.textViewTitleComic.alpha = 0.5f
            if (isEbook) return@setOnClickListener
            switchEbook()
        }
        binding.textViewTitleComic.setOnClickListener {
            binding.textViewTitleEbook.alpha = 0.5f
            binding.textViewTitle.alpha = 0.5f
            binding.textViewTitleComic.alpha = 1f
            if (isComic) return@setOnClickListener
            switchComic()
        }
    }

    /**
     * Novel is the default tab, and this method is called from initView as well as from a tap on
     * the novel title.
     */
    private fun switchNovel() {
        isNovel = true
        isEbook = false
        isComic = false
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(fragmentEbook)
        transaction.hide(fragmentComic)
        transaction.show(fragmentNovel)
        transaction.commit()
    }

    private fun switchEbook() {
        isNovel = false
        isEbook = true
        isComic = false
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.hide(fragmentNovel)
        fragmentTransaction.hide(fragmentComic)
        fragmentTransaction.show(fragmentEbook)
        fragmentTransaction.commit()
    }

    private fun switchComic() {
        isNovel = false
        isEbook = false
        isComic = true
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.hide(fragmentNovel)
        fragmentTransaction.hide(fragmentEbook)
        fragmentTransaction.show(fragmentComic)
        fragmentTransaction.commit()
    }

    override fun getScreenName(): String = ""

    override fun initValue() {
        // noop
    }
}
