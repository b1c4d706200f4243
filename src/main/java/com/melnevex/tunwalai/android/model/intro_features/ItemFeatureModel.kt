/*
 * Describes one feature entry by title, description and image name; List equality on
 * DataNewFeatureModel.items relies on this class comparing all three strings.
 */
package com.melnevex.tunwalai.android.model.intro_features

class ItemFeatureModel {
    /**
     * Each lateinit string must be assigned before equals, hashCode or toString, or reading it
     * throws.
     */
    lateinit var title: String
    lateinit var description: String
    lateinit var imageName: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemFeatureModel) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (imageName != other.imageName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + imageName.hashCode()
        return result
    }

    override fun toString(): String {
        return "ItemFeatureModel(title=$title, description=$description, imageName=$imageName)"
    }
}
