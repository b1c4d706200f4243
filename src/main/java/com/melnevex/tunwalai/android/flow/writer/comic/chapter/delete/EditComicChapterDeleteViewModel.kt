/*
 * Keeps the image list for a comic chapter delete screen and removes the entries picked in a
 * RecyclerView selection tracker. setComicItemList publishes a new list through the state flow.
 * removeItems drops every selected entry and records the selected ones without a uri in
 * deletedList, which callers read afterwards.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter.delete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.selection.SelectionTracker
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EditComicChapterDeleteViewModel : ViewModel() {
    private val _comicItemListStateFlow = MutableStateFlow<List<EditComicChapterImageModel>>(emptyList())
    val comicItemListStateFlow: StateFlow<List<EditComicChapterImageModel>>
        get() = _comicItemListStateFlow

    /**
     * Nothing in this class clears this list, so each removeItems call appends to it.
     */
    val deletedList: MutableList<EditComicChapterImageModel> = mutableListOf()

    fun setComicItemList(list: List<EditComicChapterImageModel>) {
        viewModelScope.launch {
            _comicItemListStateFlow.emit(list)
        }
    }

    fun removeItems(tracker: SelectionTracker<Long>) {
        _comicItemListStateFlow.update { list ->
            // Selected items without a uri are recorded as deleted, marked by a negated id
            deletedList.addAll(list
                .filter { tracker.isSelected(it.id) && it.uri == null }
                .map { it.copy(id = it.id.unaryMinus()) }
            )
            // If id 5 is selected and its uri is null, it is stored as -5 and removed from the
            // list; a selected entry with a uri is removed without being recorded.
            return@update list.filterNot { tracker.isSelected(it.id) }
        }
    }
}
