/*
 * Declares four callbacks that return nothing; the two lower ones receive a file path.
 */
package com.zenledex.webserver.interfaces

interface TransferOperationInterface {
    fun clickCloseConnectView()
    fun clickSendMoreView()

    fun clickPreviewView(path : String,  fileType: Int)
    fun clickInstallAppView(path : String, packageName: String)
}
