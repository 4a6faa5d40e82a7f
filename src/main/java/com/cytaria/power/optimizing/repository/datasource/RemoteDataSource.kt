/*
 * Runs each API call through call(), which turns the server's wrapped answer or any thrown
 * Exception into a YHResultData. No Exception reaches the callers.
 */
package com.cytaria.power.optimizing.repository.datasource

import com.cytaria.power.optimizing.apix.YHRetrofitClient
import com.cytaria.power.optimizing.bean.YHFeedbackBean
import com.cytaria.power.optimizing.bean.YHUpdateBean
import com.cytaria.power.optimizing.bean.YHUpdateRequest
import com.cytaria.power.optimizing.bean.base.YHResponse
import com.cytaria.power.optimizing.bean.base.YHResultData
import java.io.IOException

class RemoteDataSource {
    /**
     * Built on first use, then shared by both calls.
     */
    private val service by lazy { YHRetrofitClient(1).service }

    suspend fun getUpdate(request: YHUpdateRequest): YHResultData<YHUpdateBean> = call { service.getUpdate(request) }

    suspend fun feedback(bean: YHFeedbackBean): YHResultData<String> = call { service.feedback(bean) }

    /**
     * Code 200 is a success; any other code, or an exception, is an error.
     */
    private suspend fun <T : Any> call(request: suspend () -> YHResponse<T>): YHResultData<T> = try {
        val response = request()
        // Code 500 with msg "busy" becomes Error(IOException("code 500: busy")). Code 200 with
        // null data is still a Success.
        if (response.code == 200) YHResultData.Success(response.data) else YHResultData.Error(IOException("code ${response.code}: ${response.msg}"))
    } catch (e: Exception) {
        YHResultData.Error(e)
    }
}
