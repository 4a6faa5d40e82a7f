/*
 * Fetches update information away from the coroutine's own context and hands it to observers
 * through mainUpdate. getMainUpdate starts a coroutine with launchUI and runs the repository call
 * on the IO dispatcher. It then sets mainUpdate back in the outer coroutine, and only a Success
 * result publishes anything.
 */
package com.cytaria.power.optimizing.vm

import androidx.lifecycle.MutableLiveData
import com.cytaria.power.optimizing.bean.YHUpdateBean
import com.cytaria.power.optimizing.bean.YHUpdateRequest
import com.cytaria.power.optimizing.bean.base.YHResultData
import com.cytaria.power.optimizing.repository.MainRepository
import com.cytaria.power.optimizing.vm.base.YHBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class YHMainViewModel(private val repository: MainRepository) : YHBaseViewModel() {
    val mainUpdate: MutableLiveData<YHUpdateBean> = MutableLiveData()
    fun getMainUpdate(body: YHUpdateRequest) =
        launchUI {
            val result =
                withContext(Dispatchers.IO) {
                    repository.getUpdate(body)
                }
            // Any result that is not Success leaves mainUpdate as it was, so observers get no new
            // value.
            if (result is YHResultData.Success) {
                if (result.data == null) {
                    // No update data: publish an empty bean with status 0
                    val bean = YHUpdateBean()
                    bean.status = 0
                    mainUpdate.value = bean
                } else {
                    mainUpdate.value = result.data
                }
            }
        }
}
