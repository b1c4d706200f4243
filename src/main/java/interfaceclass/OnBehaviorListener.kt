/*
 * Callbacks for scroll position changes, single taps and next or previous page events.
 */
package interfaceclass

public interface OnBehaviorListener {

    fun onScrollChange(
            scrollX: Int,
            scrollY: Int
    )

    fun onSingleTap()

    fun nextPage(realPage: Int)

    fun backPage(realPage: Int)


}
