/*
 * View model that listens to battery and charger broadcasts for its whole lifetime. It exposes two
 * LiveData streams: charger connection, posted only when it changes, and the battery level as a
 * percent.
 */
package com.cytaria.power.optimizing.vm

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class BatteryConnectEvent(val isConnected: Boolean)

class BatteryChangeEvent(val percent: Int)

/**
 * Turns the system's battery broadcasts into charger connect events and level events.
 */
class YHBatteryViewModel(application: Application) : AndroidViewModel(application) {
    private val connectEvent = MutableLiveData<BatteryConnectEvent>()
    private val changeEvent = MutableLiveData<BatteryChangeEvent>()
    /**
     * One receiver handles all three actions, and onBattery sorts them by action.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onBattery(intent)
        }
    }

    /**
     * Registering in init means the listening lasts until onCleared unregisters the receiver.
     */
    init {
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED).apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        }
        // The battery broadcast is sticky: the current state comes back at once.
        application.registerReceiver(receiver, filter)?.let { onBattery(it) }
    }

    private fun onBattery(intent: Intent) {
        when (intent.action) {
            Intent.ACTION_POWER_CONNECTED -> setConnected(true)
            Intent.ACTION_POWER_DISCONNECTED -> setConnected(false)
            Intent.ACTION_BATTERY_CHANGED -> {
                // Any nonzero plugged value, whatever the charger type, counts as connected.
                setConnected(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0)
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
                // A level of 45 on a scale of 50 gives 90; a zero or negative scale gives 0.
                changeEvent.value = BatteryChangeEvent(if (scale > 0) level * 100 / scale else 0)
            }
        }
    }

    private fun setConnected(connected: Boolean) {
        // The first call always posts, since the value starts null. Later calls post only on a
        // change.
        if (connectEvent.value?.isConnected != connected) {
            // setValue needs the main thread, and receivers registered without a handler get their
            // broadcasts there.
            connectEvent.value = BatteryConnectEvent(connected)
        }
    }

    fun batteryConnectEvent(): LiveData<BatteryConnectEvent> = connectEvent

    fun batteryChangeEvent(): LiveData<BatteryChangeEvent> = changeEvent

    override fun onCleared() {
        getApplication<Application>().unregisterReceiver(receiver)
    }
}
