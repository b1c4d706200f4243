package com.melnevex.tunwalai.android.activity

import androidx.lifecycle.ViewModel

/**
 * View model of a reader's chapter report; it holds no state of its own yet.
 */
class ChapterReportViewModel : ViewModel()
