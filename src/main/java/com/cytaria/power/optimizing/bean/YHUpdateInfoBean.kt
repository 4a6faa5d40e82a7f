/*
 * Holds four nullable update values; each stays null when it is absent from the parsed text.
 */
package com.cytaria.power.optimizing.bean

class YHUpdateInfoBean {
    var versionId: String? = null
    var versionBody: String? = null
    var downloadUrl: String? = null
    var mustUpdate: Boolean? = null
}
