/*
 * Declares an empty class that has no members, constructor parameters or behavior.
 */
package com.melnevex.library.writer.novel.dialog

class `SettingDialog$$ExternalSyntheticApiModelOutline0`
