/*
 * Holds a version, a list of feature items and a link string, and compares instances by all three
 * values.
 */
package com.melnevex.tunwalai.android.model.intro_features

class DataNewFeatureModel {
    var version: Int = 0

    /**
     * Both lateinit properties must be set before equals, hashCode or toString runs, since reading
     * an unset one throws.
     */
    lateinit var items: List<ItemFeatureModel>
    lateinit var linklURL: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataNewFeatureModel) return false

        if (version != other.version) return false
        if (items != other.items) return false
        if (linklURL != other.linklURL) return false

        return true
    }

    override fun hashCode(): Int {
        var result = version
        result = 31 * result + items.hashCode()
        result = 31 * result + linklURL.hashCode()
        return result
    }


    override fun toString(): String {
        return "DataNewFeatureModel(version=$version, items=$items, linklURL=$linklURL)"
    }
}
