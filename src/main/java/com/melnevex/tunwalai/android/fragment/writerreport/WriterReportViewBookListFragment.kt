package com.melnevex.tunwalai.android.fragment.writerreport

/**
 * The book picker of the view report; the list and the picked book come from the base class.
 */
class WriterReportViewBookListFragment : BaseWriterReportBookListFragment()
