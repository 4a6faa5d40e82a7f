/*
 * Forwards a feedback bean to the remote data source from a suspend function and returns its
 * YHResultData unchanged, so callers handle success and failure themselves.
 */
package com.cytaria.power.optimizing.repository

import com.cytaria.power.optimizing.bean.YHFeedbackBean
import com.cytaria.power.optimizing.bean.base.YHResultData
import com.cytaria.power.optimizing.repository.datasource.RemoteDataSource

class FeedbackRepository constructor(private val feedbackYHRemoteDataSource: RemoteDataSource) {
    suspend fun feedback(bean:YHFeedbackBean): YHResultData<String> {
        val result = feedbackYHRemoteDataSource.feedback(bean)
        if (result is YHResultData.Success) {
        }
        return result
    }
}
