/*
 * Builds a new summary list adapter each time it is invoked.
 */
package com.melnevex.tunwalai.android.flow.profile

internal object ProfileSummaryAdapterFactory :
    () -> ProfileSummaryListAdapter by { ProfileSummaryListAdapter() }
