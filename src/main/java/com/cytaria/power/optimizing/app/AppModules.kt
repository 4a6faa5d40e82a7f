/*
 * Sets up the app's Koin dependency graph: a data module of singletons and a view model module
 * whose constructors are filled by get(). getModules hands both modules to Koin at startup.
 */
package com.cytaria.power.optimizing.app

import com.cytaria.power.optimizing.repository.FeedbackRepository
import com.cytaria.power.optimizing.repository.MainRepository
import com.cytaria.power.optimizing.repository.SplashRepository
import com.cytaria.power.optimizing.repository.datasource.RemoteDataSource
import com.cytaria.power.optimizing.vm.YHFeedbackViewModel
import com.cytaria.power.optimizing.vm.YHMainViewModel
import com.cytaria.power.optimizing.vm.YHSplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

//定义 ViewModule
private val viewModelModule = module {
    // Koin fills each get() by the constructor's parameter type, so that type must be declared in
    // one of the loaded modules.
    viewModel { YHFeedbackViewModel(get()) }
    viewModel { YHSplashViewModel(get()) }
    viewModel { YHMainViewModel(get())}
}

private val dataModule = module {
    // single keeps one instance, reused wherever it is injected.
    single { RemoteDataSource() }

    // repository 定义  输入反馈页面
    single { FeedbackRepository(get()) }
    // repository 定义
    single { SplashRepository(get()) }
    // repository 定义
    single { MainRepository(get()) }

}




// appModules 全局module
private val modules = listOf(viewModelModule, dataModule)
/**
 * Returns the same list on every call; Koin must load it before any view model is requested.
 */
fun getModules(): List<Module> {
    return modules
}
