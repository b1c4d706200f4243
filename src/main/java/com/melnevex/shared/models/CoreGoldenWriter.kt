/*
 * Pairs an apiVersion string with a ListGodenWriter payload as data for IApiResult.
 */
package com.melnevex.shared.models

class CoreGoldenWriter(

    override val apiVersion: String,

    override val data: ListGodenWriter
) : IApiResult<ListGodenWriter>
