/*
 * Creates a new CountdownController on each call instead of sharing one instance.
 */
package com.melnevex.tunwalai.android.activity.ebook

import com.melnevex.tunwalai.android.controller.CountdownController

internal val CountdownControllerFactory = { CountdownController() }
