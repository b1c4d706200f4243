/*
 * Launcher entry that takes all routing and theming from ConsiderActivity unchanged.
 */
package com.melnevex.tunwalai.android.activity.launcher

class VIPLauncherActivity : ConsiderActivity()
