/*
 * Event that carries a new discount value to its subscribers.
 */
package com.melnevex.tunwalai.android.event

class ChangeDiscountEvent(val discount: Int)
