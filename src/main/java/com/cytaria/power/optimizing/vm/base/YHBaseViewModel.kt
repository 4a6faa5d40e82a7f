/*
 * Base class giving view models launchUI, which returns the Job so a caller can cancel or join the
 * launched coroutine.
 */
package com.cytaria.power.optimizing.vm.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class YHBaseViewModel : ViewModel() {
    /**
     * Runs block on the main thread, for as long as the view model lives.
     */
    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch { block() }
}
