/*
 * Declares ReqLogPurchase, an empty class with no properties or behaviour.
 */
package com.melnevex.tunwalai.android.api.req

class ReqLogPurchase
