/*
 * Declares an abstract RecyclerView scroll listener that adds no behaviour of its own.
 */
package com.melnevex.tunwalai.android.common

import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener : RecyclerView.OnScrollListener()
