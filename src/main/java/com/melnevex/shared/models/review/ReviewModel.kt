/*
 * Empty sealed review type; the private constructor keeps subclasses within this file.
 */
package com.melnevex.shared.models.review

sealed class ReviewModel private constructor()
