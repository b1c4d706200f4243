/*
 * Hosts a bottom-navigation screen whose tabs are child fragments sharing one container, with
 * exactly one attached at a time. On first creation it adds all six tab fragments, detaches them,
 * and then asks the navigation view model to check activation. That result decides whether the
 * bottom bar is shown and which tab opens, using the arguments set by one of the two `newInstance`
 * factories. Later tab changes arrive from the navigation view's listener, EventBus posts and Rx
 * subjects on the shared activity view model. Each goes through `switchTab` to pick the fragment,
 * then `switchFragment` to detach all and attach one, with an optional callback that runs once the
 * transaction has committed.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.MyProfileActivity
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.controller.WheelThemeController
import com.melnevex.tunwalai.android.databinding.NavHomeFragmentBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.main.MainNavigation
import com.melnevex.tunwalai.android.flow.my_story.MyStoryFragment
import com.melnevex.tunwalai.android.flow.navigation.NavigationHomeViewModel
import com.melnevex.tunwalai.android.flow.notification.NotificationMainFragment
import com.melnevex.tunwalai.android.flow.ranking.RankingFragment
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Acts as the bottom navigation view's `OnActionListener`, registered in `onViewCreated`, so
 * selection, reselection and the login action are all handled here.
 */
class NavHomeFragment : BaseFragment(), TunwalaiNavigationView.OnActionListener {

    /**
     * Assigned in `onCreateView`; any access before that, including through `currentTab`, throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var _binding: NavHomeFragmentBinding
    /**
     * Koin's `sharedViewModel` scopes this to the host activity, so subjects emitted elsewhere
     * against the same instance reach the subscriptions in `onViewCreated`.
     */
    private val mainActivityViewModel: MainActivityViewModel by sharedViewModel()
    /**
     * Scoped to this fragment; the factory calls `requireContext`, so the first access must happen
     * while the fragment is attached.
     */
    private val navigationViewModel: NavigationHomeViewModel by viewModels {
        NavigationHomeViewModel.Factory(requireContext())
    }

    /**
     * Reports the tab the navigation view highlights, which is not read from the fragment actually
     * attached in the container.
     */
    val currentTab: TunwalaiNavigationView.Tab
        get() = _binding.bottomNavigationView.getTab()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `attachToRoot` is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = NavHomeFragmentBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with `unregister` in `onDestroyView`, so `onNavigate` is only delivered while a
        // view exists.
        EventBus.getDefault().register(this)

        // Only on first creation; when restored, the child fragment manager brings the tagged
        // fragments back itself, and adding them again would create duplicates under the same
        // tags.
        if (savedInstanceState == null) {
            // Shown both when activation fails and, through `novelFragment`, for the novel tabs
            // when there is no user info or the user is locked.
            val novelLockOrGuestFragment: Fragment = MenuCatalogViewpagerFragment()
            val novelUnlockFragment: Fragment = HomeFragment.newInstance(false)
            val rankingFragment: Fragment = RankingFragment()
            val favoriteFragment: Fragment = MyShelfFragment.newInstance()
            val writerStoryFragment: Fragment = MyStoryFragment.newInstance()
            val notificationFragment: Fragment = NotificationMainFragment()

            // All tab fragments are added once and kept detached; switchFragment attaches the visible one.
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                _binding.navHomeContainer.id,
                novelLockOrGuestFragment,
                TAG_NOVEL_LOCK_OR_GUEST
            )
            transaction.add(
                _binding.navHomeContainer.id,
                novelUnlockFragment,
                TAG_NOVEL_UNLOCK
            )
            transaction.add(
                _binding.navHomeContainer.id,
                rankingFragment,
                TAG_RANKING
            )
            transaction.add(
                _binding.navHomeContainer.id,
                favoriteFragment,
                TAG_FAVORITE
            )
            transaction.add(
                _binding.navHomeContainer.id,
                writerStoryFragment,
                TAG_WRITER_STORY
            )
            transaction.add(
                _binding.navHomeContainer.id,
                notificationFragment,
                TAG_NOTIFICATION
            )
            // Detached fragments stay in the manager under their tags without a view, which is
            // what lets `switchFragment` find and re-attach them by tag.
            transaction.detach(novelLockOrGuestFragment)
            transaction.detach(novelUnlockFragment)
            transaction.detach(rankingFragment)
            transaction.detach(favoriteFragment)
            transaction.detach(writerStoryFragment)
            transaction.detach(notificationFragment)
            // Starting the activation check only after commit means the result handler's tag
            // lookups find all six fragments in the manager.
            transaction.runOnCommit {
                navigationViewModel.checkActivation()
            }
            transaction.commit()
        }

        _binding.bottomNavigationView.setOnActionListener(this)

        // `EventObserver` wraps the handler for the activation result; on failure the branch does
        // nothing, and loading is ignored.
        navigationViewModel.checkActivationResult.observe(
            viewLifecycleOwner,
            EventObserver { status ->
                when (status) {
                    is Result.Success -> {
                        val isActivate = status.data
                        if (isActivate) {
                            val targetTab: TunwalaiNavigationView.Tab
                            // The `goToMyShelf` flag from the first factory takes priority over
                            // `KEY_TARGET_TAB`, which that factory never sets.
                            if (arguments?.getBoolean("goToMyShelf", false) == true) {
                                targetTab = TunwalaiNavigationView.Tab.FAVORITE()
                                // Falls back to "Novel" when the entry is missing or not a String;
                                // for example, `newInstance(true, null)` stores null, so the cast
                                // yields null and "Novel" is used.
                                val myshelfSubTab =
                                    arguments?.get("MyShelfSubTab") as? String ?: "Novel"
                                switchTab(targetTab) {
                                    (shelfFragment() as? MyShelfFragment)?.switchSubTab(
                                        myshelfSubTab
                                    )
                                }
                            } else {
                                // Set by the second factory; the first factory leaves this key
                                // out, so the tab falls back to NOVEL.
                                targetTab =
                                    arguments?.getParcelable(KEY_TARGET_TAB)
                                        ?: TunwalaiNavigationView.Tab.NOVEL
                                // Runs after commit, so the fragment in the container is the newly
                                // attached one; it gets the tab's `subTab` only if it implements
                                // `MainNavigation`.
                                switchTab(targetTab) {
                                    (childFragmentManager.findFragmentById(R.id.navHomeContainer) as? MainNavigation)?.navigateToSubTab(
                                        targetTab.subTab
                                    )
                                }
                            }
                            // Syncs the bar's highlight with the tab just switched to, since this
                            // switch did not come from a user tap.
                            _binding.bottomNavigationView.updateTab(targetTab)
                        } else {
                            // When not activated, only the lock/guest fragment is shown, and the
                            // bottom bar is hidden below.
                            switchFragment(childFragmentManager.findFragmentByTag(TAG_NOVEL_LOCK_OR_GUEST))
                        }
                        // Tries the activity first, then the target and parent fragments, and sets
                        // the toolbar only on the first one that is a `MainActivity`.
                        val mainActivity = (activity as? MainActivity)
                            ?: (targetFragment as? MainActivity)
                            ?: (parentFragment as? MainActivity)
                        mainActivity?.setToolbar(isActivate)
                        _binding.bottomNavigationView.visibility =
                            if (isActivate) View.VISIBLE else View.GONE
                    }
                    is Result.Error -> status.throwable
                    is Result.Loading -> Unit
                }
            })

        // Subscribes on the io scheduler and observes on the main scheduler, so bar and fragment
        // changes happen on the main thread; the error callback does nothing.
        compositeDisposable.add(
            mainActivityViewModel.bottomNavigationSubject
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({ tab ->
                    _binding.bottomNavigationView.updateTab(tab)
                    // Runs after the switch commits; `novelFragment` may return the lock/guest
                    // fragment, in which case the `HomeFragment` cast is null and nothing happens;
                    // a FAVORITE tab without a `subTab` passes an empty type.
                    switchTab(tab) {
                        when (tab) {
                            is TunwalaiNavigationView.Tab.HOME -> (novelFragment() as? HomeFragment)?.switchToHome()
                            is TunwalaiNavigationView.Tab.EBOOK -> (novelFragment() as? HomeFragment)?.switchToEbook()
                            is TunwalaiNavigationView.Tab.NOVEL -> (novelFragment() as? HomeFragment)?.switchToNovel()
                            is TunwalaiNavigationView.Tab.COMIC -> (novelFragment() as? HomeFragment)?.switchToComic()
                            is TunwalaiNavigationView.Tab.FAVORITE -> (shelfFragment() as? MyShelfFragment)?.switchSubTab(
                                tab.subTab?.type ?: ""
                            )
                            else -> {}
                        }
                    }
                }, {

                })
        )

        // Opens the shelf tab, then, once it is attached, its e-book page.
        compositeDisposable.add(
            mainActivityViewModel.navigateEBookShelfSubject
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    val targetTab = TunwalaiNavigationView.Tab.FAVORITE()
                    _binding.bottomNavigationView.updateTab(targetTab)

                    switchTab(targetTab) {
                        (shelfFragment() as? MyShelfFragment)?.switchTabToEBook()
                    }
                }, {

                })
        )

        // Opens the shelf tab, then its novel history page.
        compositeDisposable.add(
            mainActivityViewModel.navigateToNovelHistorySubject
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    val targetTab = TunwalaiNavigationView.Tab.FAVORITE()
                    _binding.bottomNavigationView.updateTab(targetTab)

                    switchTab(targetTab) {
                        (shelfFragment() as? MyShelfFragment)?.switchTabToNovelHistory()
                    }
                }, {

                })
        )

        // Opens the shelf tab, then its comic history page.
        compositeDisposable.add(
            mainActivityViewModel.navigateToComicHistorySubject
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    val targetTab = TunwalaiNavigationView.Tab.FAVORITE()
                    _binding.bottomNavigationView.updateTab(targetTab)

                    switchTab(targetTab) {
                        (shelfFragment() as? MyShelfFragment)?.switchTabToComicHistory()
                    }
                }, {

                })
        )

        // Collection is tied to the view lifecycle's scope, so it is cancelled when the view is
        // destroyed and `_binding` is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            mainActivityViewModel.inboxAllBadgeCount.collect { badgeCount ->
                _binding.bottomNavigationView.updateBadgeNotiCount(badgeCount)
            }
        }
    }

    override fun onDestroyView() {
        // Unregistered before `super` so that no EventBus post reaches `onNavigate` while the view
        // is being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Results delivered to this fragment are forwarded only to the shelf fragment; the other tabs
     * never receive them here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val favoriteFragment = childFragmentManager.findFragmentByTag(TAG_FAVORITE)
        favoriteFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onTabReSelected(tab: TunwalaiNavigationView.Tab) {
        // Acts on whichever fragment is attached in the container, and only if it implements
        // `NavHomeInterface`; the `tab` argument itself is not used.
        val nhi  = (childFragmentManager.findFragmentById(_binding.navHomeContainer.id) as? NavHomeInterface)
        nhi?.scrollToTop()
    }

    /**
     * The inbox count refreshes on every selection; the mailbox tab calls without the second
     * argument, while all other tabs pass true.
     */
    override fun onTabSelected(tab: TunwalaiNavigationView.Tab) {
        if (tab is TunwalaiNavigationView.Tab.MAILBOX) {
            mainActivityViewModel.getAllInboxCount(
                UserStorage.getMelnevexIdOrNull()
            )
        } else {
            mainActivityViewModel.getAllInboxCount(
                UserStorage.getMelnevexIdOrNull(),
                true
            )
        }
        switchTab(tab)
    }

    override fun onLoginAction() {
        // A stored user model opens the profile; without one, the branch below clears local user
        // state and restarts at login.
        if (AppConfig.getInstance().getUserInfoModel() != null) {
            startActivity(Intent(context, MyProfileActivity::class.java))
        } else {
            Util.saveLockScreen(activity, "")
            AppConfig.getInstance().setShouldForceShowVIPDialogReader(true)
            Util.deleteUserInfo(activity)
            WheelThemeController.getInstance()?.reset()
            startActivity(
                Intent(activity, LoginActivity::class.java)
            )
            // Finishing the host activity keeps Back from returning to this screen after the login
            // activity opens.
            activity?.finish()
        }
    }

    /**
     * EventBus delivers tab objects posted to the default bus here, on the posting thread under
     * the default thread mode.
     */
    @Subscribe
    fun onNavigate(tab: TunwalaiNavigationView.Tab) {
        // Unlike the Rx path, this switches first and updates the bar afterwards; both only queue
        // UI work on the main thread.
        switchTab(tab)
        _binding.bottomNavigationView.updateTab(tab)
    }

    /**
     * Picks the novel variant by user state: with no user info or a locked user it returns the
     * lock/guest fragment, otherwise the unlocked `HomeFragment`.
     */
    fun novelFragment(): Fragment? {
        val userInfoModel = AppConfig.getInstance().getUserInfoModel()
        return if (userInfoModel == null || userInfoModel.isLock) {
            childFragmentManager.findFragmentByTag(TAG_NOVEL_LOCK_OR_GUEST)
        } else {
            childFragmentManager.findFragmentByTag(TAG_NOVEL_UNLOCK)
        }
    }

    private fun rankingFragment(): Fragment? {
        return childFragmentManager.findFragmentByTag(TAG_RANKING)
    }

    internal fun shelfFragment(): Fragment? {
        return childFragmentManager.findFragmentByTag(TAG_FAVORITE)
    }

    private fun writerStoryFragment(): Fragment? {
        return childFragmentManager.findFragmentByTag(TAG_WRITER_STORY)
    }

    private fun notificationFragment(): Fragment? {
        return childFragmentManager.findFragmentByTag(TAG_NOTIFICATION)
    }

    /**
     * HOME, NOVEL, EBOOK and COMIC share one fragment and differ only in the callback callers
     * pass; because `when` is used as an expression, a new `Tab` subtype will not compile until it
     * is mapped here.
     */
    private fun switchTab(tab: TunwalaiNavigationView.Tab, function: () -> Unit = {}) {
        val toFragment = when (tab) {
            is TunwalaiNavigationView.Tab.HOME -> novelFragment()
            is TunwalaiNavigationView.Tab.NOVEL -> novelFragment()
            is TunwalaiNavigationView.Tab.EBOOK -> novelFragment()
            is TunwalaiNavigationView.Tab.COMIC -> novelFragment()
            is TunwalaiNavigationView.Tab.RANKING -> rankingFragment()
            is TunwalaiNavigationView.Tab.FAVORITE -> shelfFragment()
            is TunwalaiNavigationView.Tab.WRITER_STORY -> writerStoryFragment()
            is TunwalaiNavigationView.Tab.MAILBOX -> notificationFragment()
        }
        switchFragment(toFragment, function)
    }

    /**
     * Detaches every tagged tab fragment, including both novel variants, then attaches the target;
     * a null target leaves the container empty.
     */
    private fun switchFragment(toFragment: Fragment?, function: () -> Unit = {}) {
        val transaction = childFragmentManager.beginTransaction()
        // Fade transition applies to every tab switch.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        childFragmentManager.findFragmentByTag(TAG_NOVEL_LOCK_OR_GUEST)
            ?.let { novelLockOrGuestFragment ->
                transaction.detach(novelLockOrGuestFragment)
            }
        childFragmentManager.findFragmentByTag(TAG_NOVEL_UNLOCK)
            ?.let { novelUnlockFragment ->
                transaction.detach(novelUnlockFragment)
            }
        rankingFragment()?.let { rankingFragment ->
            transaction.detach(rankingFragment)
        }
        shelfFragment()?.let { favoriteFragment ->
            transaction.detach(favoriteFragment)
        }
        writerStoryFragment()?.let { writerStoryFragment ->
            transaction.detach(writerStoryFragment)
        }
        notificationFragment()?.let { notificationFragment ->
            transaction.detach(notificationFragment)
        }
        if (toFragment != null) {
            transaction.attach(toFragment)
        }
        // `commit` is asynchronous, so the callback is deferred until the target is attached and
        // can safely receive sub-tab calls.
        transaction.runOnCommit {
            function()
        }
        // A plain `commit` throws `IllegalStateException` if called after the fragment's state has
        // been saved.
        transaction.commit()
    }

    companion object {

        /**
         * The unlock tag is public, while all the other tags and the argument key stay private.
         */
        const val TAG_NOVEL_UNLOCK = "tag_navigation_novel_unlock"
        private const val TAG_NOVEL_LOCK_OR_GUEST = "tag_navigation_novel_lock"
        private const val TAG_FAVORITE = "tag_navigation_favorite"
        private const val TAG_WRITER_STORY = "tag_navigation_writer_story"
        private const val TAG_RANKING = "tag_ranking"
        private const val TAG_NOTIFICATION = "tag_navigation_notification"
        private const val KEY_TARGET_TAB = "key_target_tab"

        /**
         * Builds a fragment that opens the shelf tab on activation, with `myShelfSubTab` passed to
         * `switchSubTab` or "Novel" when null.
         */
        fun newInstance(goToMyShelf: Boolean, myShelfSubTab: String?): NavHomeFragment {
            val fragment = NavHomeFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("goToMyShelf", goToMyShelf)
                putString("MyShelfSubTab", myShelfSubTab)
            }
            return fragment
        }

        /**
         * Builds a fragment that opens `target` on activation, with NOVEL as the default; any
         * sub-tab reaches the attached fragment through `MainNavigation`.
         */
        fun newInstance(target: TunwalaiNavigationView.Tab = TunwalaiNavigationView.Tab.NOVEL): NavHomeFragment {
            val fragment = NavHomeFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(KEY_TARGET_TAB, target)
            }
            return fragment
        }
    }
}
