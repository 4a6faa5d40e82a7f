/*
 * Singleton list of registered activities. finishActivity drops one and finishes it unless it is
 * already finishing, and popAllActivity does that for every entry.
 */
package com.cytaria.power.optimizing.util

import android.app.Activity

/**
 * Keeps the app's live activities, so that they can all be closed at once.
 */
class ActivityUtilSup private constructor() {
    private val activities = mutableListOf<Activity>()

    fun addActivity(activity: Activity) {
        // A repeat add is ignored, so each activity appears at most once.
        if (!activities.contains(activity)) {
            activities.add(activity)
        }
    }

    fun finishActivity(activity: Activity) {
        activities.remove(activity)
        if (!activity.isFinishing) {
            activity.finish()
        }
    }

    fun popAllActivity() {
        // Works on a copy because finishActivity removes entries from the list being walked.
        activities.toList().forEach { finishActivity(it) }
    }

    companion object {
        private val sInstance by lazy { ActivityUtilSup() }

        fun getInstance(): ActivityUtilSup = sInstance
    }
}
