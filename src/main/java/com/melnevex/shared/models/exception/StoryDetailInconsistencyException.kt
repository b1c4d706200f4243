/*
 * Story-detail inconsistency Throwable carrying an optional message and cause.
 */
package com.melnevex.shared.models.exception

class StoryDetailInconsistencyException @JvmOverloads constructor(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
