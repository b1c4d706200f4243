/*
 * Ordered list of segments that adds one validity check; every override here just forwards to
 * ArrayList.
 */
package com.melnevex.library.writer.novel.model

class ListSegmentInfo : ArrayList<BaseSegment>(){
    override fun contains(element: BaseSegment): Boolean = super.contains(element)
    override val size: Int
        get() = super.size

    override fun indexOf(element: BaseSegment): Int = super.indexOf(element)

    override fun lastIndexOf(element: BaseSegment): Int  = super.lastIndexOf(element)

    override fun remove(element: BaseSegment): Boolean = super.remove(element)

    override fun removeAt(index: Int): BaseSegment = super.removeAt(index)

    /**
     * Returns false at the first SegmentUnknown found; an empty list counts as valid.
     */
    fun isSegmentValid(): Boolean {
        this.forEach {
            if(it is SegmentUnknown){
                return false
            }
        }
        return true
    }
}
