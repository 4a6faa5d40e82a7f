/*
 * Body of the getUpdate call: the app source, channel and config key the server answers for.
 */
package com.cytaria.power.optimizing.bean

class YHUpdateRequest {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}
