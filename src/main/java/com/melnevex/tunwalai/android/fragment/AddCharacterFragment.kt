/*
 * Lets a user view, add and edit the characters of a locally stored story in a two-column grid,
 * then save them to the server. The view model's LiveData fills the adapter, and the add button
 * and item taps open CharacterDialog, whose callback adds or replaces an adapter item and sets
 * isChanged. Saving runs in a fixed order: CharacterUploadImagePool uploads images, then
 * StoryWriterAPI.uploadStoryCharacter posts the list, then the view model syncs the server's
 * result before the loading dialog closes. isChanged decides both whether the save button shows
 * and whether back press is held for a save/ignore/cancel prompt.
 */
package com.melnevex.tunwalai.android.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.lib.chatnovel.adapter.AddCharacterAdapter
import com.melnevex.lib.chatnovel.customview.CustomListDialog
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.shared.models.BaseResultListModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ListCharacterChat
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.StoryWriterAPI
import com.melnevex.tunwalai.android.databinding.FragmentAddCharacterBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.fragment.chatwriter.CharacterDialog
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.novel.controller.CharacterUploadImagePool
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.viewmodel.AddCharacterViewModel
import java.util.ArrayList

class AddCharacterFragment : BaseFragment(R.layout.fragment_add_character) {

    private var mAdapter: AddCharacterAdapter? = null
    private var localStoryId: String? = null
    /**
     * Set true by every dialog add or edit, and cleared only after a successful sync or the
     * "ignore" choice; canBackPress and checkShowSaveButton both read it.
     */
    internal var isChanged = false
    private val loading by translucentLoadingDialog()
    private val recyclerView: RecyclerView by lazy { binding.recyclerView }
    private val mAddCharacterButton: LinearLayout by lazy { binding.buttonAddCharacter }
    private val mSaveButton: TextView by lazy { binding.textViewSaveStoryButtonAddCharacterFragment }
    /**
     * The characters as they were when saving started; uploadCharacterToServer reads this list
     * after the image pool finishes.
     */
    private var uploadList: List<CharacterChat> = ArrayList()
    private val mViewModel: AddCharacterViewModel by viewModels()
    private val binding: FragmentAddCharacterBinding by FragmentViewBindingDelegate(FragmentAddCharacterBinding::bind)
    /**
     * Read once when the fragment is built; with no user info the upload is sent with an empty id.
     */
    private val userInfoModel: UserInfoModel? = AppConfig.getInstance().userInfoModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument becomes an empty id and the screen carries on; only the literal text
        // "null" finishes the host activity.
        localStoryId = arguments?.getString(KEY_LOCAL_STORY_ID) ?: ""
        if (localStoryId == "null") {
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
    }

    fun initView() {
        val layoutManager = GridLayoutManager(context, 2)
        recyclerView?.apply {
            this.layoutManager = layoutManager
        }
    }

    /**
     * False tells the caller to stay on this screen while the confirm dialog decides; true lets
     * the back action go ahead.
     */
    fun canBackPress(): Boolean {
        return if (isChanged) {
            showConfirmCancelDialog()
            false
        } else {
            true
        }
    }

    fun initValue() {
        mAdapter = AddCharacterAdapter()
        // Runs before any items arrive, so the save button starts out invisible.
        checkShowSaveButton()
        recyclerView?.adapter = mAdapter
        mAdapter?.setOnItemClickListener { chat, i ->
            chat?.let { showEditCharacterDialog(it, i) }
        }

        mAddCharacterButton?.setOnClickListener { showEditCharacterDialog() }
        mSaveButton?.setOnClickListener {
            doSaveStory()
        }
        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }

        // The fragment's view is the lifecycle owner, so this observer lasts as long as this
        // fragment's view.
        mViewModel.getCharacters(localStoryId ?: "").observe(viewLifecycleOwner, Observer {
            // A null list from the view model clears the grid instead of leaving old items.
            mAdapter?.setItems(it ?: ArrayList())
            mAdapter?.notifyDataSetChanged()
        })
    }

    private fun doSaveStory() {
        // With no characters nothing happens: no loading dialog and no upload.
        if (mAdapter != null && mAdapter!!.itemCount > 0) {
            loading.show()
            checkCharacterUploadProfile()
        }
    }

    private fun checkCharacterUploadProfile() {
        val characters: List<CharacterChat> = mAdapter?.characters ?: ArrayList()
        // Kept in a field so the pool's completion callback uploads the same list whose images
        // were handled.
        uploadList = characters
        val manger = CharacterUploadImagePool(localStoryId?.toLong() ?: 0L, uploadList,
                object : CharacterUploadImagePool.OnFinishTaskListener {
                    override fun onCompleteListener(manager: CharacterUploadImagePool) {
                        uploadCharacterToServer()
                    }

                    // On failure only the loading dialog closes; isChanged stays true, so the save
                    // button remains for a retry.
                    override fun onFail(manager: CharacterUploadImagePool) {
                           loading.dismiss()
                    }
                })
        manger.start()
    }

    private fun uploadCharacterToServer() {
        val uploadItem: MutableList<CharacterChat> = ArrayList(10)
        for (characterChat in uploadList) {
            // Null image URLs are replaced with an empty string on the CharacterChat objects
            // themselves before they are sent.
            if (characterChat.imageUrl == null) {
                characterChat.imageUrl = ""
            }
            uploadItem.add(characterChat)
        }

        val currentList = ListCharacterChat()
        currentList.characters = uploadItem

        val mUserInfoModel = userInfoModel
        val melnevexId = mUserInfoModel?.authorizeModel?.melnevexNumericId
        StoryWriterAPI.uploadStoryCharacter(melnevexId ?: "", localStoryId?.toLong()
                ?: 0L, currentList, object : IRequestListener<BaseResultListModel<CharacterChat>> {
            override fun onComplete(result: BaseResultListModel<CharacterChat>) {
                // The server's returned items, or an empty list if the result has none, are
                // synced; the lambda runs after the sync, and only then does loading end and
                // isChanged reset, which hides the save button.
                mViewModel.syncCharacterStory(localStoryId ?: "", result.data?.items?.toMutableList()
                        ?: ArrayList()) {
                    loading.dismiss()
                    isChanged = false
                    checkShowSaveButton()
                }
            }

            // isChanged is left as it is, so the user can retry the save.
            override fun onError(errorInfo: ErrorInfo) {
                    DialogUtil.showErrorMessage(requireActivity(), errorInfo)
                    loading.dismiss()
            }
        })
    }

    /**
     * if character chat null -> add character
     */
    private fun showEditCharacterDialog(chat: CharacterChat? = null, integer: Int? = null) {
        val characterDialog = CharacterDialog()
        chat?.let { characterDialog.setCharacterDetail(it) }
        characterDialog.setCallback { chat: CharacterChat?, _: Int ->
            chat?.let {
                val currentItems = mAdapter?.characters
                // Whether this is an edit is decided by equality with an existing item, not by the
                // tapped position: if a chat equal to the item tapped at position 3 comes back,
                // editItem(chat, 3) replaces it; otherwise the chat is appended, and an edit with
                // no position would write to index 0.
                val indexOfItemChat = currentItems?.indexOf(it) ?: -1
                if (indexOfItemChat == -1) {
                    mAdapter?.addItem(it)
                } else {
                    mAdapter?.editItem(it, integer ?: 0)
                }
                mAdapter?.notifyDataSetChanged()
                isChanged = true
                checkShowSaveButton()
            }
        }
        characterDialog.show(childFragmentManager, CharacterDialog::class.java.name)
    }

    internal fun checkShowSaveButton() {
        // Visible only when the list is non-empty and has unsaved edits; INVISIBLE keeps the
        // button's layout space.
        if (mAdapter != null && mAdapter!!.itemCount > 0 && isChanged) {
            mSaveButton?.visibility = View.VISIBLE
        } else {
            mSaveButton?.visibility = View.INVISIBLE
        }
    }

    private fun showConfirmCancelDialog() {
        val customListDialog = CustomListDialog(context)
        customListDialog.setTitle(context?.getString(R.string.save_change_confirmation))
        customListDialog.setItems(arrayOf(getString(R.string.save), getString(R.string.ignore), getString(com.tapjoy.sdk.R.string.cancel)),
                OnItemClickListener<Dialog> { dialog, position ->
                    when (position) {
                        0 -> {
                            // Save starts the upload and closes the prompt but does not leave the
                            // screen.
                            doSaveStory()
                            dialog.dismiss()
                        }
                        1 -> {
                            // isChanged is cleared before going back, so any later canBackPress
                            // call returns true instead of showing this prompt again.
                            isChanged = false
                            dialog.dismiss()
                            onBackPressed()
                        }
                        2 -> dialog.dismiss()
                    }
                })
        customListDialog.show()
    }

    companion object {
        const val KEY_LOCAL_STORY_ID = "local_story_id"

        /**
         * The id is stored under KEY_LOCAL_STORY_ID, which onCreate reads back.
         */
        fun newInstance(localStoryId: String): AddCharacterFragment {
            val args = Bundle()
            args.putString(KEY_LOCAL_STORY_ID, localStoryId)
            val fragment = AddCharacterFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
