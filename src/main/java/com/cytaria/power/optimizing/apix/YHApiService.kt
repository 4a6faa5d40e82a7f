/*
 * Declares the two Retrofit POST calls; each sends its argument as the JSON body and suspends
 * until the server's wrapped answer is parsed.
 */
package com.cytaria.power.optimizing.apix

import com.cytaria.power.optimizing.bean.YHFeedbackBean
import com.cytaria.power.optimizing.bean.YHUpdateBean
import com.cytaria.power.optimizing.bean.YHUpdateRequest
import com.cytaria.power.optimizing.bean.base.YHResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface YHApiService {
    @POST("config/getUpdate")
    suspend fun getUpdate(@Body request: YHUpdateRequest): YHResponse<YHUpdateBean>

    @POST("feedback")
    suspend fun feedback(@Body bean: YHFeedbackBean): YHResponse<String>
}
