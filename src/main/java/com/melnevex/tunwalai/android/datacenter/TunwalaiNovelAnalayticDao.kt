/*
 * Declares an empty interface with no members or Room annotation.
 */
package com.melnevex.tunwalai.android.datacenter

interface TunwalaiNovelAnalayticDao
