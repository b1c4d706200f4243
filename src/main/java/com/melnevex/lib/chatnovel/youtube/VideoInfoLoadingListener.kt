/*
 * Declares an interface with no members, so implementing it adds nothing.
 */
package com.melnevex.lib.chatnovel.youtube

interface VideoInfoLoadingListener
