/*
 * Fetches update information by passing the request to the remote data source from a suspend
 * function and returns the resulting YHResultData as is, leaving callers to tell success from
 * failure.
 */
package com.cytaria.power.optimizing.repository

import com.cytaria.power.optimizing.bean.YHUpdateBean
import com.cytaria.power.optimizing.bean.YHUpdateRequest
import com.cytaria.power.optimizing.bean.base.YHResultData
import com.cytaria.power.optimizing.repository.datasource.RemoteDataSource

class MainRepository constructor(private val mainDatasource: RemoteDataSource) {
    suspend fun getUpdate(request: YHUpdateRequest): YHResultData<YHUpdateBean> {
        val result = mainDatasource.getUpdate(request)
        if (result is YHResultData.Success) {
        }
        return result
    }
}
