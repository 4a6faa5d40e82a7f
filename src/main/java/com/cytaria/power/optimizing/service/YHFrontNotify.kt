/*
 * Creates the low-importance channel when needed and posts one notification under id 1001, so
 * repeated calls replace it rather than add another.
 */
package com.cytaria.power.optimizing.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.cytaria.power.optimizing.R
import com.cytaria.power.optimizing.ui.home.YHMainActivity

/**
 * The app's standing notification; tapping it opens the launcher screen.
 */
object YHFrontNotify {
    const val CHANNEL_ID = "yh_front"
    const val NOTIFY_ID = 1001

    fun showNotification(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android 8.0. Creating one again with the same id does not
        // change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val launch = Intent(context, YHMainActivity::class.java)
        // Android 12 and later require FLAG_IMMUTABLE. UPDATE_CURRENT refreshes the extras of a
        // matching PendingIntent that already exists.
        val pending = PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.yx_iv_gif_js)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.notify_text))
            .setContentIntent(pending)
            .setOngoing(true)
            .build()
        manager.notify(NOTIFY_ID, notification)
    }
}
