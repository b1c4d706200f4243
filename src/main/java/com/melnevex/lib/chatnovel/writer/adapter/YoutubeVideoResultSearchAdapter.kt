/*
 * Shows a list of YouTube video records in an AdapterView. It reads counts and items from its own
 * listData instead of the ArrayAdapter's storage, and draws each row with a reused or new
 * YoutubeSearchResultItemView.
 */
package com.melnevex.lib.chatnovel.writer.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.melnevex.lib.chatnovel.customview.itemview.YoutubeSearchResultItemView
import com.melnevex.lib.chatnovel.writer.model.YoutubeVideoInfo

/**
 * The resource id 0 is never used, because getView builds its rows itself.
 */
class YoutubeVideoResultSearchAdapter(context: Context) : ArrayAdapter<YoutubeVideoInfo>(context, 0) {

    var listData: List<YoutubeVideoInfo> = ArrayList()

    override fun getCount(): Int {
        return listData.size
    }

    override fun getItem(position: Int): YoutubeVideoInfo {
        return listData[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Any recycled convertView is cast, so the list must only give back views of this item
        // type.
        val view =
            (convertView ?: YoutubeSearchResultItemView(context)) as YoutubeSearchResultItemView
        view.setInfo(getItem(position))
        return view
    }

    /**
     * Only the list reference changes, and notifyDataSetChanged is not called, so rows already
     * shown are not redrawn by this call.
     */
    fun setDataList(dataList: List<YoutubeVideoInfo>) {
        listData = dataList
    }

}
