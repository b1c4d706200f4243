/*
 * Contract for an API response pairing a version string with typed data.
 */
package com.melnevex.shared.models

interface IApiResult<T> {
    val apiVersion: String
    val data: T
}
