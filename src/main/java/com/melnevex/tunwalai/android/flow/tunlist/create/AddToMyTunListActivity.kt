/*
 * Lists the signed-in member's tun lists page by page and adds the story from the "STORY_ID" extra
 * to whichever list the user taps. initValue resets the paging cursor, installs a new adapter and
 * scroll listener, then loads the first page. fetchData asks MemberAPI for the page at the
 * nxtLoadMore cursor and appends it to the adapter. Either create button opens
 * TunlistCreateActivity, and when that screen returns with OK or CANCELED, initValue runs again so
 * a new list appears. addToTunList sends the story to the chosen list and shows the outcome in a
 * custom snackbar.
 */
package com.melnevex.tunwalai.android.flow.tunlist.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.databinding.ActivityAddToMyTunlistBinding
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarCompleteThreadBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.tunlist.edit.TunlistInformationModel
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.UserStorage

class AddToMyTunListActivity : BaseActivity() {

    @get:JvmName("getActivityBinding") lateinit var binding: ActivityAddToMyTunlistBinding
    /**
     * Read lazily from the launching intent and may be null, in which case addToTunList sends an
     * empty story id.
     */
    private val mStoryId by lazy { intent?.getStringExtra("STORY_ID") }
    private val progressDialog by translucentLoadingDialog()

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity is started. Both OK and CANCELED reload from the first page, so backing
     * out of the create screen also refetches.
     */
    private val createTunListLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it?.resultCode == Activity.RESULT_OK || it?.resultCode == Activity.RESULT_CANCELED) {
                initValue()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddToMyTunlistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initValue()
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        binding.imageViewBack.setOnClickListener {
            finish()
        }

        binding.buttonNewTunlist.setOnClickListener {
            Intent(this, TunlistCreateActivity::class.java).let { intent ->
                intent.putExtra("activity_route", "AddToMyTunListActivity")
                createTunListLauncher.launch(intent)
            }
        }

        // Same launch as buttonNewTunlist, so either entry point reloads the list when the create
        // screen returns.
        binding.buttonCreateNewTunlist.setOnClickListener {
            Intent(this, TunlistCreateActivity::class.java).let { intent ->
                intent.putExtra("activity_route", "AddToMyTunListActivity")
                createTunListLauncher.launch(intent)
            }
        }
    }

    /**
     * Paging cursor: null requests the first page, and after each response it holds links.next, so
     * null or empty there means no further pages.
     */
    private var nxtLoadMore: String? = null

    override fun initValue() {
        // Clearing the cursor and replacing the adapter discards earlier pages, so a reload starts
        // from an empty list.
        nxtLoadMore = null
        mAdapter = AddToMyTunListAdapter()
        binding.recyclerView.adapter = mAdapter
        // Removes the previous reload's listener so repeated initValue calls do not stack
        // listeners that each trigger fetchData.
        binding.recyclerView.clearOnScrollListeners()
        binding.recyclerView.addOnScrollListener(object :
                EndlessRecyclerOnScrollListener(binding.recyclerView.layoutManager) {
                override fun onLoadMore(current_page: Int) {
                    // The page number is ignored; paging depends only on the cursor.
                    if (!nxtLoadMore.isNullOrEmpty()) fetchData()
                }
            })

        mAdapter?.setClickListener(object : AddToMyTunListAdapter.OnClickListener {
            override fun addToLib(data: TunlistInformationModel) {
                addToTunList(data)
            }
        })
        fetchData()
    }


    private var mAdapter: AddToMyTunListAdapter? = null


    private fun fetchData() {
        // With no stored member id, nothing is requested and no dialog is shown.
        val melnevexId = UserStorage.melnevexIdOrNull ?: return

        progressDialog.show()
        MemberAPI.apiService.getUserTunlist(melnevexNumericId = melnevexId, cursor = nxtLoadMore)
            .subscribeWithResult { result ->
            result.onSuccess {
                progressDialog.dismiss()
                if (it.data.items.isNotEmpty()) {
                    binding.layoutEmptyTunlist.gone()
                    binding.buttonNewTunlist.visible()
                    binding.recyclerView.visible()
                } else {
                    // The empty layout appears only when the first page is empty. If the first
                    // page has 5 items and the second comes back empty, the views stay unchanged
                    // and only the cursor moves on.
                    if (nxtLoadMore.isNullOrEmpty()) {
                        binding.layoutEmptyTunlist.visible()
                        binding.buttonNewTunlist.gone()
                        binding.recyclerView.gone()
                    }
                }
                // The cursor is stored before the items are appended; the adapter adds them after
                // any rows already loaded.
                nxtLoadMore = it.data.links.next
                mAdapter?.submitData(it.data.items)
            }
            result.onFailure {
                progressDialog.dismiss()
                Toast.makeText(this, it.message ?: "", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Builds a 2000 ms snackbar whose visible content is an inflated layout. The close icon is
     * hidden, so the snackbar goes away only when it times out.
     */
    private fun initSnackBar(title: String, isSuccess: Boolean = true) {
        val snackBar: Snackbar = Snackbar.make(
                binding.root, "", 2000)
        val snackBarView = snackBar.view
        snackBarView.background = ContextCompat.getDrawable(snackBar.context, R.drawable.container_snackbar)
        val binding = LayoutSnackbarCompleteThreadBinding.inflate(this.layoutInflater)
        with(binding) {
            textViewMessageSnack.text = title
            imvIcon.setImageResource(if (isSuccess) R.drawable.ic_check_snack else R.drawable.ic_error_snack_bar)
            imvCloseSnack.isVisible = false
            imvCloseSnack.setOnClickListener {
                snackBar.dismiss()
            }
        }
        val layout: Snackbar.SnackbarLayout = snackBarView as Snackbar.SnackbarLayout
        // The custom layout is inserted at index 0, ahead of the snackbar's own text, which is
        // empty.
        layout.addView(binding.root, 0)
        snackBar.show()

    }

    private fun addToTunList(model: TunlistInformationModel) {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        progressDialog.show()
        MemberAPI.apiService.addNovelToTunList(
                melnevexNumericId = melnevexId, tunlistId = "${model.id}", storyId = mStoryId.orEmpty()
        ).subscribeWithResult { result ->
            result.onSuccess {
                progressDialog.dismiss()
                initSnackBar(getString(R.string.text_add_novel_to_tunlist))
            }
            result.onFailure { throwable ->
                progressDialog.dismiss()
                // Uses the server's errorInfo message and falls back to the generic error string
                // when that message is null.
                val error = (throwable as TunwalaiErrorException).errorInfo.message ?: getString(R.string.text_error)
                initSnackBar(error, false)
            }
        }
    }

    override fun getScreenName(): String {
        return "AddToMyTunListActivity"
    }

    companion object {}

}
