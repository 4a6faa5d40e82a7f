package com.cytaria.power.optimizing.apix

import okhttp3.Request

object YHRequestHederHelper {
    /**
     * A builder of the request with every common header from headMap set on it.
     */
    fun getCommonHeders(request: Request, headMap: Map<String, Any>): Request.Builder {
        val builder = request.newBuilder()
        headMap.forEach { (name, value) -> builder.header(name, value.toString()) }
        return builder
    }
}
