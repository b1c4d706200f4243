package com.melnevex.tunwalai.android.widget

/*
 * Java-style setters for EmptyContainerView's Kotlin properties, for callers that use the
 * setTitle/setButtonText/setButtonVisible form. Each simply assigns the property.
 */

fun EmptyContainerView.setTitle(text: String) {
    title = text
}

fun EmptyContainerView.setButtonText(text: String) {
    buttonText = text
}

fun EmptyContainerView.setButtonVisible(visible: Boolean) {
    buttonVisible = visible
}
