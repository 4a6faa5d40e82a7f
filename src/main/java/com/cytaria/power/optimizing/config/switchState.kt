/*
 * Saves the switch flag under "switch_state" in the app's shared preferences.
 */
package com.cytaria.power.optimizing.config

import com.cytaria.power.optimizing.util.SPUtils

object switchState {
    fun setState(state: Boolean) {
        SPUtils.getInstance().put("switch_state", state)
    }
}
