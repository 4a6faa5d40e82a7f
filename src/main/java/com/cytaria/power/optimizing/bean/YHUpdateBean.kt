/*
 * Gson fills these two fields from the data of a getUpdate answer.
 */
package com.cytaria.power.optimizing.bean

/**
 * A config entry from the server: status 1 means it is in force, configValue is its JSON text.
 */
class YHUpdateBean {
    var status: Int = 0
    var configValue: String? = null
}
