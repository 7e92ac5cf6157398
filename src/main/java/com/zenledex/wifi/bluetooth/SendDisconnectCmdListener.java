/*
 * Single-method callback invoked when sending a disconnect command has finished.
 */
package com.zenledex.wifi.bluetooth;

/**
 * 作用：发送客户端断开连接命令的监听器
 */

interface SendDisconnectCmdListener {
    void onSendFinished();
}
