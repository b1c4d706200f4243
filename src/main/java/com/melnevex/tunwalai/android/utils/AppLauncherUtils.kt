/*
 * Switches which launcher activity the app exposes by enabling one component and disabling the
 * other. The chosen Type's ordinal is stored in private shared preferences, and
 * getCurrentLauncherClass reads it back so repeat requests are skipped. The context comes from
 * Contextor's shared instance, so that instance must hold a context before any call here.
 */
package com.melnevex.tunwalai.android.utils

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log
import com.melnevex.tunwalai.android.activity.launcher.DefaultLauncherActivity
import com.melnevex.tunwalai.android.activity.launcher.VIPLauncherActivity
import com.melnevex.tunwalai.android.manager.Contextor

object AppLauncherUtils {
    enum class Type(val klass: Class<*>) {
        DEFAULT(DefaultLauncherActivity::class.java),
        VIP(VIPLauncherActivity::class.java);

        companion object {
            @JvmStatic
            fun getType(clazz: Class<*>): Type {
                for (type in values()) {
                    // Compares by class name; any class not matching a Type falls back to DEFAULT.
                    if (type.klass.name == clazz.name) return type
                }
                return DEFAULT
            }
        }
    }

    private const val KEY_LAUNCHER = "key_launcher"
    private const val TAG = "AppLauncherUtils"

    private fun getPreference(): SharedPreferences {
        return Contextor.getInstance().context.getSharedPreferences("app_launcher_pref", Context.MODE_PRIVATE)
    }

    /**
     * A missing preference reads as 0, which is DEFAULT; stored values are ordinals, so reordering
     * the enum changes their meaning, and an out-of-range value throws.
     */
    fun getCurrentLauncherClass() = Type.values()[getPreference().getInt(KEY_LAUNCHER, 0)].klass

    /**
     * Gives Java callers an overload without changeTargetLauncher, which then defaults to true.
     */
    @JvmOverloads
    fun setAppLauncher(launcherType: Type, changeTargetLauncher: Boolean = true) {

        if (!changeTargetLauncher) {
            Log.d(TAG, "skipped changing target launcher.")
            return
        }

        val currClass = getCurrentLauncherClass()
        // Only the stored preference is checked here; the actual component states are not re-read.
        if (launcherType.klass == currClass) {
            Log.d(TAG, "Launcher type is the same, skipped changing target launcher.")
            return
        }

        val context = Contextor.getInstance().context
        val pm = context.packageManager
        val disabledLaunchers = Type.values().filter { it != launcherType }

        // Enable the chosen launcher.
        val componentName = ComponentName(context, launcherType.klass)
        // The preference is written before any component change, and apply() saves it
        // asynchronously.
        getPreference().edit().putInt(KEY_LAUNCHER, launcherType.ordinal).apply()
        // DONT_KILL_APP keeps the running process alive while the component state changes.
        pm.setComponentEnabledSetting(
            componentName,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )

        Log.d(TAG, "switched launcher type to ${launcherType.name}")

        // Disable other launchers.
        for (launcher in disabledLaunchers) {
            // Every other Type is disabled, so with the two types choosing VIP disables DEFAULT
            // and vice versa.
            val compName = ComponentName(context, launcher.klass)
            pm.setComponentEnabledSetting(
                compName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }
}
