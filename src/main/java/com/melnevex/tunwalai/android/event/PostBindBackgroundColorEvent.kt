/*
 * Marker event with no data that asks for a background color rebind.
 */
package com.melnevex.tunwalai.android.event

class PostBindBackgroundColorEvent
