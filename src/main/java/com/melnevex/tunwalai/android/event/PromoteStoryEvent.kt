/*
 * Event that carries the last promote time of a story as a string.
 */
package com.melnevex.tunwalai.android.event

class PromoteStoryEvent(val lastPromoteTime: String)
