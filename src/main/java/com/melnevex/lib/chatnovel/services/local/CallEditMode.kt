/*
 * Declares a class whose only content is an integer mode constructor parameter, with no members.
 */
package com.melnevex.lib.chatnovel.services.local

class CallEditMode(mode: Int)
