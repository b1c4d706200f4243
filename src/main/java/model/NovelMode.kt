/*
 * Two novel modes; getNovelMode indexes values(), so only 0 and 1 succeed.
 */
package model

enum class NovelMode(val position : Int)
{
	NOVEL(0),
	NOVEL_TAP(1);

	companion object
	{
		fun getNovelMode(i : Int) : NovelMode = values()[i]
	}
}
