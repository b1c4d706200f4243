package com.melnevex.tunwalai.android.fragment.writerreport

/**
 * The book picker of the key report; the list and the picked book come from the base class.
 */
class WriterReportKeyBookListFragment : BaseWriterReportBookListFragment()
