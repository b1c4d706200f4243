/*
 * Declares the mission list repository contract, which currently has no members.
 */
package com.melnevex.tunwalai.android.flow.mission

interface MissionListRepository {

}
