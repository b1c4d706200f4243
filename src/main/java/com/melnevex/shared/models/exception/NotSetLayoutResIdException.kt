/*
 * Unchecked exception with a fixed message and no cause or overloads.
 */
package com.melnevex.shared.models.exception

class NotSetLayoutResIdException : RuntimeException("getLayoutResId() not return 0")
