/*
 * Serializable list entry: the constructor-fixed itemType selects the multi-item adapter layout,
 * alongside user fields, side flags and its file list.
 */
package com.zenledex.webserver.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

/**
 * @desc 数据类型和信息
 */
class TransferInfoBean(override val itemType: Int) : MultiItemEntity, Serializable {
    var userHead = 0
    var userName: String? = null
    var isLeftOrRight = false
    var isServer = false
    var fileList: MutableList<FileInfoBean> = ArrayList()

}
