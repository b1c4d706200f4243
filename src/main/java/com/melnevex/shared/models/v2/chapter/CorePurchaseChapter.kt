/*
 * Declares a class with no fields, methods or constructor arguments.
 */
package com.melnevex.shared.models.v2.chapter

class CorePurchaseChapter
