/*
 * Holds a remote data source for the splash screen but declares no operations on it.
 */
package com.cytaria.power.optimizing.repository

import com.cytaria.power.optimizing.repository.datasource.RemoteDataSource

class SplashRepository constructor(private  val splashYHRemoteDataSource: RemoteDataSource) {
}
