/*
 * Generic one-way conversion from an Input value to an Output value, implemented by
 * ErrorInfoMapper.
 */
package com.melnevex.tunwalai.android.utils.mapper

interface Mapper<Input, Output> {
    fun map(input: Input): Output
}
