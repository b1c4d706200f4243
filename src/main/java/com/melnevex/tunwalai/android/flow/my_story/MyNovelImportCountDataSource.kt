/*
 * Declares no members, so it adds no behaviour to the types that implement it.
 */
package com.melnevex.tunwalai.android.flow.my_story

interface MyNovelImportCountDataSource {
}
