/*
 * Adds common headers to outgoing requests, reads each response body into a string and rebuilds
 * the response around it; a body that does not parse as JSON only prints a stack trace and is
 * still passed on.
 */
package com.cytaria.power.optimizing.apix

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

class YHHttpCommonInterceptor(private val headMap: Map<String, Any>) : Interceptor {


    companion object{
        private const val  TAG = "okhttp"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()

        val requestBuilder = YHRequestHeaderHelper.getCommonHeaders(originalRequest,headMap)
        //链式在把内容继续向前传
        val response = chain.proceed(requestBuilder.build())
        //获取json数据原文
        val responseContent = response.body?.string()?.also { content ->
            //校验内容是否为JSON
            try {
                JSONObject(content)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } ?: ""
        // string() consumes the original body, so a new one has to be set; a missing body becomes
        // empty text, and the new body has no media type.
        return response.newBuilder().body(ResponseBody.create(null,responseContent)).build()

    }
}
