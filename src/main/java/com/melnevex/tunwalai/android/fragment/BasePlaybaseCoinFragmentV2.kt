/*
 * Abstract Fragment base that adds no behaviour of its own.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment

abstract class BasePlaybaseCoinFragmentV2 : Fragment()
