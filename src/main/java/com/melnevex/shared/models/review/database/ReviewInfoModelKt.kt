/*
 * Converts an EBookRecommendInfo into a ReviewInfoModel, copying its display fields. The id,
 * memberId, tags, seq and the remaining fields keep their defaults, and updatedAt comes from
 * updateAt.
 */
@file:JvmName("ReviewInfoModelKt")

package com.melnevex.shared.models.review.database

import com.melnevex.shared.models.EBookRecommendInfo
import com.melnevex.shared.models.ProfileAssetsModel

fun EBookRecommendInfo.toReviewInfoModel(profileModel: ProfileAssetsModel?=null): ReviewInfoModel {
    return ReviewInfoModel(
            name = name,
            description = description,
            rating = rating,
            imageUrl = imageUrl,
            updatedAt = updateAt,
            profileAssets = profileAssets?.run {
                // The source's own profileAssets win when present; otherwise profileModel supplies
                // them. So the result never has null profileAssets, only null URLs when both
                // sources are absent.
                ReviewProfileAssetsModel(
                        profileFrameUrl = profileFrameUrl,
                        profileBadgeUrl = profileBadgeUrl
                )
            }?:ReviewProfileAssetsModel(
                    profileFrameUrl = profileModel?.profileFrameUrl,
                    profileBadgeUrl = profileModel?.profileBadgeUrl
            ),
            isMemberDeleted = isMemberDeleted
    )
}
