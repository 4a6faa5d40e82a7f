/*
 * Leaves the given request untouched and hands back a builder, so the caller can add more and then
 * build.
 */
package com.cytaria.power.optimizing.apix

import okhttp3.Request

object YHRequestHeaderHelper {
    /**
     * A builder of the request with every common header from headMap set on it.
     */
    fun getCommonHeaders(request: Request, headMap: Map<String, Any>): Request.Builder {
        val builder = request.newBuilder()
        // header() replaces any value already under that name. A value of 3 is sent as "3".
        headMap.forEach { (name, value) -> builder.header(name, value.toString()) }
        return builder
    }
}
