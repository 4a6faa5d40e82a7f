/*
 * Outcome of a remote call: Success may carry null data, and Error keeps the thrown or built
 * exception.
 */
package com.cytaria.power.optimizing.bean.base

sealed class YHResultData<out T : Any> {
    data class Success<out T : Any>(val data: T?) : YHResultData<T>()
    data class Error(val exception: Exception) : YHResultData<Nothing>()
}
