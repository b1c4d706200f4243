/*
 * Pairs an API version string with a ListPlacementPriorityModel payload through IApiResult.
 */
package com.melnevex.shared.models

class CorePlacementPriorityModel(
    override val apiVersion: String,
    override val data: ListPlacementPriorityModel
) : IApiResult<ListPlacementPriorityModel>
