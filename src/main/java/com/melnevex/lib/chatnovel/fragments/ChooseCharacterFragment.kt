/*
 * Lets the user pick characters from a two-column grid and hands the picked ones to a listener.
 * setCharacters must be called before the view is created, because initValue reads the lateinit
 * list and would throw without it. Checked state lives in mSelectedMap, keyed by adapter position.
 * Item clicks and the select-all toggle write into that map and then refresh the adapter. The
 * confirm layout turns the true entries back into CharacterInfo objects by index, calls the
 * listener and dismisses.
 */
package com.melnevex.lib.chatnovel.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.lib.chatnovel.adapter.ChooseCharacterAdapter
import com.melnevex.lib.chatnovel.databinding.FragmentChooseCharacterBinding
import com.melnevex.shared.models.CharacterInfo

class ChooseCharacterFragment : BaseFragment() {

    /*
    * Internal Properties
    * */
    private lateinit var mCharacters: List<CharacterInfo>
    /**
     * Position-to-checked map that is passed to the adapter below. It must stay declared above
     * mAdapter, because property initializers run in declaration order.
     */
    private var mSelectedMap: MutableMap<Int, Boolean> = mutableMapOf()
    private var mAddedListener: OnCharacterAddedListener? = null

    /*
    * View Adapters
    * */
    private val mAdapter = ChooseCharacterAdapter(mSelectedMap)

    /*
    * Companions
    * */
    companion object {
        fun newInstance(): ChooseCharacterFragment {
            return ChooseCharacterFragment()
        }
    }

    /*
    * View Binding
    * */
    private var binding: FragmentChooseCharacterBinding? = null

    /*
    * Life cycle
    * */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChooseCharacterBinding.inflate(inflater, container, false)
        return binding?.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
    }


    /*
    * BaseFragment's Methods
    * */
    override fun initView() {

    }

    override fun initValue() {


        binding?.imageViewBack?.setOnClickListener { dismiss() }
        binding?.txtSelectAll?.setOnClickListener {
            // The adapter's isSelectAll flag decides which way the toggle goes. Only the two bulk
            // methods below change that flag.
            if (mAdapter.isSelectAll) {
                clearSelectAllCharacters()
            } else {
                selectAllCharacters()
            }
        }


        var layoutManager = GridLayoutManager(context, 2)

        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = mAdapter


        mAdapter.setCharacters(mCharacters)
        mAdapter.setOnItemCheckChangedListener(object :
            ChooseCharacterAdapter.OnItemCheckChangedListener {
            override fun onItemCheckChanged(isChecked: Boolean, position: Int) {
                // Stores the new state for that position. A position unchecked this way keeps a
                // false entry rather than being removed.
                mSelectedMap.put(position, isChecked)
                mAdapter.notifyDataSetChanged()
            }

        })


        binding?.layoutSelectCharacter?.setOnClickListener {
            // Keeps only checked entries and drops the key -1. mutableMapOf keeps insertion order,
            // so the result follows the order in which positions were first stored: checking 2 and
            // then 0 yields the characters at 2 and 0, in that order.
            val onlySelectedMap = mutableMapOf<Int, Boolean>()
            for ((key, value) in mSelectedMap) {
                if (value && key != -1) {
                    onlySelectedMap.put(key, value)
                }
            }

            val characters: MutableList<CharacterInfo> = onlySelectedMap.keys.map {
                // Indexes straight into mCharacters, so each key must be a valid position in that
                // list.
                mCharacters.get(it)
            }.toMutableList()

            mAddedListener?.onAdded(characters)
            dismiss()
        }
    }

    fun selectAllCharacters() {
        // Covers every adapter position. With 3 items, keys 0, 1 and 2 become true; with 0 items
        // the range 0..-1 is empty and nothing is set.
        for (
        i in 0..(mAdapter.getItemCount() - 1)
        ) {
            mSelectedMap.set(i, true)
        }
        mAdapter.notifyDataSetChanged()
        mAdapter.isSelectAll = true
    }

    fun clearSelectAllCharacters() {
        for (
        i in 0..(mAdapter.getItemCount() - 1)
        ) {
            mSelectedMap.set(i, false)
        }
        mAdapter.notifyDataSetChanged()
        mAdapter.isSelectAll = false
    }

    /*
    * Getter / Setter
    * */
    fun setCharacters(characterList: List<CharacterInfo>) {
        mCharacters = characterList
        mAdapter.setCharacters(characterList)
    }

    fun setOnCharacterAddedListener(onCharacterAddedListener: OnCharacterAddedListener) {
        this.mAddedListener = onCharacterAddedListener
    }

    /*
    * Interfaces
    * */
    interface OnCharacterAddedListener {
        fun onAdded(characters: MutableList<CharacterInfo>)
    }
}
