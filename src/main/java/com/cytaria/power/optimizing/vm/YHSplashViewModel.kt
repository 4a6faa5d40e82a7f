/*
 * Keeps the SplashRepository passed to its constructor and adds no members beyond what
 * YHBaseViewModel supplies.
 */
package com.cytaria.power.optimizing.vm

import com.cytaria.power.optimizing.repository.SplashRepository
import com.cytaria.power.optimizing.vm.base.YHBaseViewModel

class YHSplashViewModel(private val splashRepository: SplashRepository) : YHBaseViewModel()
