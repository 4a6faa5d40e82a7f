/*
 * Runs a feedback submission through the repository on the IO dispatcher and hands its result to
 * observers through feedbackResult.
 */
package com.cytaria.power.optimizing.vm

import androidx.lifecycle.MutableLiveData
import com.cytaria.power.optimizing.bean.YHFeedbackBean
import com.cytaria.power.optimizing.bean.base.YHResultData
import com.cytaria.power.optimizing.repository.FeedbackRepository
import com.cytaria.power.optimizing.vm.base.YHBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class YHFeedbackViewModel(private val repository: FeedbackRepository) : YHBaseViewModel() {
    val feedbackResult: MutableLiveData<YHResultData<String>> = MutableLiveData()

    fun feedback(bean: YHFeedbackBean) = launchUI {
        // The assignment runs after withContext returns, back on the launching main thread, where
        // setting value is allowed.
        feedbackResult.value = withContext(Dispatchers.IO) { repository.feedback(bean) }
    }
}
