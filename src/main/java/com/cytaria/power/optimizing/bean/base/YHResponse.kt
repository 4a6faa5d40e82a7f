package com.cytaria.power.optimizing.bean.base

/**
 * The server's answer: code 200 means success, data holds the payload.
 */
class YHResponse<T>(val code: Int, val msg: String?, val data: T?)
