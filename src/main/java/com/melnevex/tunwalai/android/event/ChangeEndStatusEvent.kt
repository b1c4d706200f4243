/*
 * Event that signals a change in a story's end status.
 */
package com.melnevex.tunwalai.android.event

class ChangeEndStatusEvent(val isEnd: Boolean)
