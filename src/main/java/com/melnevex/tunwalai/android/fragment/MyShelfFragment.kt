/*
 * Hosts the my-shelf screen, which shows one of four child pages (novel, ebook, tun list, comic)
 * in a single container and swaps between them with a radio group. Each child is created on first
 * use and tagged, and after that it is only shown or hidden, so it keeps its state across tab
 * changes. The page to open comes from currentPage, which onCreate, switchSubTab or the switchTab
 * methods set. defaultFragment, posted from onViewCreated, turns that page into a radio check, and
 * the check fires the switch. The edit-mode and list/grid buttons act through the shared
 * MainActivityViewModel, whose per-page mode flags decide whether those buttons are enabled.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import com.melnevex.tunwalai.android.databinding.FragmentMyShelfBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.myshelf.MyShelfComicFragment
import com.melnevex.tunwalai.android.flow.myshelf.MyShelfTunListFragment
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.LibraryPref
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.melnevex.shared.models.R as SharedR

class MyShelfFragment : BaseFragment(), NavHomeInterface {

    /**
     * Each child is registered in childFragmentManager under one of these tags, and every lookup
     * below finds a child only by these exact strings.
     */
    companion object {
        private const val TAG_MY_SHELF_NOVEL = "myShelfFragmentNovel"
        private const val TAG_MY_SHELF_EBOOK = "myShelfFragmentEbook"
        private const val TAG_MY_SHELF_TUNLIST = "myShelfFragmentTunList"
        private const val TAG_MY_SHELF_COMIC = "myShelfFragmentComic"
        private const val GO_TO_EBOOK_KEY = "goToEbook"
        const val GO_TO_MY_SHELF = "goToMyShelf"
        const val GO_TO_SUB_TAB = "MyShelfSubTab"

        /**
         * Default entry point, which opens on the novel page.
         */
        fun newInstance() = newInstance(false)

        /**
         * The flag travels in the arguments bundle, so it survives recreation of the fragment;
         * onCreate reads it back.
         */
        fun newInstance(goToEbook: Boolean): Fragment {
            val fragment = MyShelfFragment()
            val bundle = Bundle()
            bundle.putBoolean(GO_TO_EBOOK_KEY, goToEbook)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * One value per child page; currentPage holds the page that is visible or about to be.
         */
        enum class MyShelf {
            Novel,
            Ebook,
            TunList,
            Comic
        }
    }

    val viewModel by sharedViewModel<MainActivityViewModel>()
    private lateinit var binding: FragmentMyShelfBinding

    private var goToEbook = false
    /**
     * Remembered disabled state for each tab. A mode observer writes it while its tab is current,
     * and it is handed back to the view model when the tab is switched to again. The tun list tab
     * has no such flag.
     */
    var isDisabledNovel = false
    var isDisabledEbook = false
    var isDisabledComic = false
    /**
     * Starts at Novel; onCreate, switchSubTab and the switchTab methods may change it before
     * defaultFragment reads it.
     */
    var currentPage: MyShelf = MyShelf.Novel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle counts as false, so the page stays Novel.
        goToEbook = arguments?.getBoolean(GO_TO_EBOOK_KEY, false) ?: false
        if (goToEbook) currentPage = MyShelf.Ebook
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view.
        binding =
            FragmentMyShelfBinding.bind(inflater.inflate(R.layout.fragment_my_shelf, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
        GATrackingController.instant.tagScreenAnalytic(
            requireContext(),
            GATrackingController.SCREEN_NAME.MY_LIB.screenName
        )
    }

    private fun initInstance() {
        // Only the second value of the stored display preference is used here. It seeds the grid
        // flag, so the icon observer below starts in the saved layout.
        val (_, isGrid) = LibraryPref.displayPref(requireContext())
        viewModel._isUIGridMode.value = isGrid


        // Each real tab change clears view model state first and then swaps children.
        // lastCheckedId starts at -1, so the first check always goes through. An id matching none
        // of the four buttons is still recorded.
        binding.radioGroupFragment.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            // Ignore repeated notifications for the tab that is already selected
            private var lastCheckedId = -1

            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if (lastCheckedId != checkedId) {
                    viewModel.clearState()
                    when {
                        checkedId == binding.textViewTitle.id -> {
                            switchNovel()
                        }
                        checkedId == binding.textViewTitleEbook.id -> {
                            switchEbook()
                        }
                        checkedId == binding.textViewTitleTunlist.id -> {
                            switchToTunList()
                        }
                        checkedId == binding.textViewTitleComic.id -> {
                            switchToComic()
                        }
                    }
                    lastCheckedId = checkedId
                }
            }
        })

        // Posted to the message queue, so the check and the switch it fires run after this method
        // has registered the observers below.
        binding.radioGroupFragment.post {
            defaultFragment()
        }


        // Edit mode tints the checkbox with the primary colour and otherwise with gray900.
        // displayDisable also sets this tint, so whichever runs last decides the colour.
        viewModel.isEnableEditMode.observe(viewLifecycleOwner) {
            activity?.let { parentUI ->
                binding.imgCheckbokMode.setColorFilter(
                    if (it) ContextCompat.getColor(parentUI, SharedR.color.colorTunwalaiPrimary)
                    else ContextCompat.getColor(parentUI, SharedR.color.colorGray900)
                )
            }
        }

        // The icon offers the other layout: grid mode shows the list icon, and list mode shows the
        // grid icon.
        viewModel.isUIGridMode.observe(viewLifecycleOwner) { isGridTemp ->
            if (isGridTemp) {
                binding.imgActionList.setImageResource(R.drawable.ic_iv_list)
            } else {
                binding.imgActionList.setImageResource(R.drawable.ic_iv_grid)
            }
        }

        // Acts only when the novel child exists and the novel page is current. It
        // records the flag per tab, so switching back can restore it.
        viewModel.isNovelMode.observe(viewLifecycleOwner) {
            // Only the novel lookup uses ?.let; the ebook lookup uses a plain let, so a missing
            // ebook child does not stop the chain. The activity must also be attached.
            childFragmentManager.findFragmentByTag(TAG_MY_SHELF_NOVEL)?.let novel@{ novelFragment ->
                childFragmentManager.findFragmentByTag(TAG_MY_SHELF_EBOOK).let { ebookFragment ->
                    activity?.let { parentActivity ->
                        if (currentPage == MyShelf.Novel) {
                            isDisabledNovel = it
                            displayDisable(it)
                        }
                    }
                }
            }
        }

        // Same rule for the ebook page: the ebook child must exist and the ebook page must be
        // current, otherwise the flag is neither stored nor shown.
        viewModel.isEbookMode.observe(viewLifecycleOwner) {
            childFragmentManager.findFragmentByTag(TAG_MY_SHELF_NOVEL).let { novelFragment ->
                childFragmentManager.findFragmentByTag(TAG_MY_SHELF_EBOOK)?.let ebook@{ ebookFragment ->
                    activity?.let { parentActivity ->
                        if (currentPage == MyShelf.Ebook) {
                            isDisabledEbook = it
                            displayDisable(it)
                        }
                    }
                }
            }
        }


        // The comic observer needs only the comic child to exist. Until it has
        // been created, a comic mode change does not reach the toolbar.
        viewModel.isComicMode.observe(viewLifecycleOwner) {
            childFragmentManager.findFragmentByTag(TAG_MY_SHELF_NOVEL).let { novelFragment ->
                childFragmentManager.findFragmentByTag(TAG_MY_SHELF_EBOOK).let { ebookFragment ->
                    childFragmentManager.findFragmentByTag(TAG_MY_SHELF_COMIC)?.let comic@{ comicFragment ->
                        activity?.let { parentActivity ->
                            if (currentPage == MyShelf.Comic) {
                                isDisabledComic = it
                                displayDisable(it)
                            }
                        }
                    }
                }
            }
        }

        // Both toggles only change view model state; the observers above redraw the icons.
        binding.imgCheckbokMode.setOnClickListener {
            viewModel.toggleIsEnableEditMode()
        }

        binding.imgActionList.setOnClickListener {
            viewModel.toggleListGridMode()
        }

    }

    /**
     * Applies a mode flag to the toolbar. The checkbox is hidden only on the tun list page. True
     * disables both buttons and tints them gray300, and false enables them with the day/night
     * black. For example, true on the comic page leaves the checkbox visible but disabled and
     * gray.
     */
    private fun displayDisable(it: Boolean) {
        binding.imgCheckbokMode.isVisible = currentPage != MyShelf.TunList
        binding.imgCheckbokMode.isEnabled = !it
        binding.imgActionList.isEnabled = !it

        binding.imgCheckbokMode.setColorFilter(
            if (it) ContextCompat.getColor(
                requireContext(),
                SharedR.color.colorGray300
            )
            else ContextCompat.getColor(requireContext(), SharedR.color.colorBlackDayNight)
        )
        binding.imgActionList.setColorFilter(
            if (it) ContextCompat.getColor(
                requireContext(),
                SharedR.color.colorGray300
            )
            else ContextCompat.getColor(requireContext(), SharedR.color.colorBlackDayNight)
        )
    }

    /**
     * Checks the radio button for currentPage, and the change listener then performs the actual
     * switch. For example, Ebook set from arguments checks textViewTitleEbook, which runs
     * switchEbook.
     */
    private fun defaultFragment() {
        when (currentPage) {
            MyShelf.Novel -> {
                binding.radioGroupFragment.check(binding.textViewTitle.id)
            }
            MyShelf.Ebook -> {
                binding.radioGroupFragment.check(binding.textViewTitleEbook.id)
            }
            MyShelf.TunList -> {
                binding.radioGroupFragment.check(binding.textViewTitleTunlist.id)
            }
            MyShelf.Comic -> {
                binding.radioGroupFragment.check(binding.textViewTitleComic.id)
            }
        }
    }

    /**
     * Shows the novel child, creating it on first use, and hides the other three. currentPage is
     * set before the transaction, so mode observers that fire meanwhile treat novel as current.
     * The stored isDisabledNovel is passed back, so the toolbar returns to how this tab left it.
     * The optional function runs from runOnCommit after the transaction has executed, when the
     * child can be found by its tag.
     */
    private fun switchNovel(function: (() -> Unit)? = null) {
        currentPage = MyShelf.Novel
        viewModel.novelMode(isDisabledNovel)
        childFragmentManager.beginTransaction().apply {
            // A lookup by tag sees the child only once an earlier add has executed.
            if (getNovelFragment() == null) {
                add(
                    binding.layoutContrainerShelf.id,
                    MyShelfNovelFragment(),
                    TAG_MY_SHELF_NOVEL
                )
            } else {
                getNovelFragment()?.let {
                    show(it)
                }
            }
            getEbookFragment()?.let {
                hide(it)
            }
            getTunListFragment()?.let {
                hide(it)
            }
            getComicFragment()?.let {
                hide(it)
            }
            runOnCommit {
                function?.invoke()
            }
        }.commit()
    }


    /**
     * Same steps as switchNovel, applied to the ebook child and isDisabledEbook.
     */
    private fun switchEbook(function: (() -> Unit)? = null) {
        currentPage = MyShelf.Ebook
        viewModel.ebookMode(isDisabledEbook)
        childFragmentManager.beginTransaction().apply {
            if (getEbookFragment() == null) {
                add(
                    binding.layoutContrainerShelf.id,
                    MyShelfEbookFragmentV2(),
                    TAG_MY_SHELF_EBOOK
                )
            } else {
                getEbookFragment()?.let {
                    show(it)
                }
            }
            getNovelFragment()?.let {
                hide(it)
            }
            getTunListFragment()?.let {
                hide(it)
            }
            getComicFragment()?.let {
                hide(it)
            }
            runOnCommit {
                function?.invoke()
            }
        }.commit()
    }

    /**
     * This switch passes no mode to the view model and takes no callback. It calls
     * displayDisable(false) right after commit, so both buttons are enabled and the checkbox is
     * hidden, because currentPage is already TunList.
     */
    private fun switchToTunList() {
        currentPage = MyShelf.TunList
        childFragmentManager.beginTransaction().apply {
            if (getTunListFragment() == null) {
                add(
                    binding.layoutContrainerShelf.id,
                    MyShelfTunListFragment(),
                    TAG_MY_SHELF_TUNLIST
                )
            } else {
                getTunListFragment()?.let {
                    show(it)
                }
            }
            getNovelFragment()?.let {
                hide(it)
            }
            getEbookFragment()?.let {
                hide(it)
            }
            getComicFragment()?.let {
                hide(it)
            }
        }.commit()
        displayDisable(false)
    }

    /**
     * Same steps as switchNovel, applied to the comic child and isDisabledComic.
     */
    private fun switchToComic(function: (() -> Unit)? = null) {
        currentPage = MyShelf.Comic
        viewModel.comicMode(isDisabledComic)
        childFragmentManager.beginTransaction().apply {
            if (getComicFragment() == null) {
                add(
                    binding.layoutContrainerShelf.id,
                    MyShelfComicFragment(),
                    TAG_MY_SHELF_COMIC
                )
            } else {
                getComicFragment()?.let {
                    show(it)
                }
            }
            getNovelFragment()?.let {
                hide(it)
            }
            getTunListFragment()?.let {
                hide(it)
            }
            getEbookFragment()?.let {
                hide(it)
            }
            runOnCommit {
                function?.invoke()
            }
        }.commit()
    }

    /**
     * These lookups return null until the matching add transaction has executed.
     */
    private fun getNovelFragment() =
        childFragmentManager.findFragmentByTag(TAG_MY_SHELF_NOVEL)

    private fun getEbookFragment() =
        childFragmentManager.findFragmentByTag(TAG_MY_SHELF_EBOOK)

    private fun getTunListFragment() =
        childFragmentManager.findFragmentByTag(TAG_MY_SHELF_TUNLIST)

    private fun getComicFragment() =
        childFragmentManager.findFragmentByTag(TAG_MY_SHELF_COMIC)

    override fun scrollToTop() {
        if (!isAdded) return
    }

    fun clearUIState() {}


    /**
     * Asks the novel child to open its history tab. If the child already exists, the call goes
     * straight to it and the visible page is not changed here. Otherwise a one-shot attach
     * listener waits for the child to be added.
     */
    fun switchTabToNovelHistory() {
        currentPage = MyShelf.Novel
        val novelHistoryFragment =
            childFragmentManager.findFragmentByTag(TAG_MY_SHELF_NOVEL) as? MyShelfNovelFragment
        if (novelHistoryFragment != null) {
            novelHistoryFragment.switchTabToNovelHistory()
        } else {
            // Child not created yet: wait for it to attach, then switch once
            val fragmentManagerListener = object : FragmentOnAttachListener {
                // Other children attaching are ignored. When the novel child attaches, switchNovel
                // runs with a callback, so the child's switchTabToNovelHistory runs after that
                // transaction executes. The listener then removes itself, so it fires only once.
                override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
                    if (fragment !is MyShelfNovelFragment) return
                    switchNovel {
                        (getNovelFragment() as? MyShelfNovelFragment)?.switchTabToNovelHistory()
                    }
                    childFragmentManager.removeFragmentOnAttachListener(this)
                }
            }
            childFragmentManager.addFragmentOnAttachListener(fragmentManagerListener)
        }
    }

    /**
     * Mirrors switchTabToNovelHistory for the comic child, calling that child's
     * switchTabToNovelHistory.
     */
    fun switchTabToComicHistory() {
        currentPage = MyShelf.Comic
        val comicHistoryFragment =
            childFragmentManager.findFragmentByTag(TAG_MY_SHELF_COMIC) as? MyShelfComicFragment
        if (comicHistoryFragment != null) {
            comicHistoryFragment.switchTabToNovelHistory()
        } else {
            val fragmentManagerListener = object : FragmentOnAttachListener {
                override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
                    if (fragment !is MyShelfComicFragment) return
                    switchToComic {
                        (getComicFragment() as? MyShelfComicFragment)?.switchTabToNovelHistory()
                    }
                    childFragmentManager.removeFragmentOnAttachListener(this)
                }
            }
            childFragmentManager.addFragmentOnAttachListener(fragmentManagerListener)
        }
    }


    /**
     * Mirrors switchTabToNovelHistory for the ebook child, calling its switchMyShelfEbook.
     */
    fun switchTabToEBook() {
        currentPage = MyShelf.Ebook
        val ebookHistoryFragment =
            childFragmentManager.findFragmentByTag(TAG_MY_SHELF_EBOOK) as? MyShelfEbookFragmentV2
        if (ebookHistoryFragment != null) {
            ebookHistoryFragment.switchMyShelfEbook()
        } else {
            val fragmentManagerListener = object : FragmentOnAttachListener {
                override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
                    if (fragment !is MyShelfEbookFragmentV2) return
                    switchEbook {
                        (getEbookFragment() as? MyShelfEbookFragmentV2)?.switchMyShelfEbook()
                    }
                    childFragmentManager.removeFragmentOnAttachListener(this)
                }
            }
            childFragmentManager.addFragmentOnAttachListener(fragmentManagerListener)
        }
    }

    /**
     * Only sets currentPage; nothing switches until defaultFragment or a later switch reads it.
     * Matching is exact, so "Comic" gives Comic, while "comic" or any unknown string falls back to
     * Novel.
     */
    fun switchSubTab(subTab: String) {
        currentPage = when (subTab) {
            "Ebook" -> MyShelf.Ebook
            "TunList" -> MyShelf.TunList
            "Comic" -> MyShelf.Comic
            else -> MyShelf.Novel
        }
    }
}
