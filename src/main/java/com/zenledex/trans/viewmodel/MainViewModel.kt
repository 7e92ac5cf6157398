/*
 * Holds the state of a password entry form and launches the Wi-Fi screens. Typing updates a
 * private validity flag, which becomes true once the password has at least eight characters. An
 * eye icon and a show-as-text flag are switched together. The create and connect actions start
 * their activities with the given context.
 */
package com.zenledex.trans.viewmodel

import android.content.Context
import android.content.Intent

import androidx.databinding.ObservableField

import com.zenledex.base.util.DLog
import com.zenledex.base.viewmodel.BaseVMViewModel
import com.zenledex.trans.R
import com.zenledex.trans.repository.HomeRepository
import com.zenledex.webserver.FileDataManager
import com.zenledex.wifi.WifiConnectActivity
import com.zenledex.wifi.WifiCreateActivity

class MainViewModel(private val repository: HomeRepository) : BaseVMViewModel() {

    var name = "cehsi"
    var password = ObservableField("")

    /**
     * 密码是否支持明文显示
     */
    var eyesResId = ObservableField(R.drawable.login_ic_close_eyes)


    private var isPasswordInputOk = ObservableField(false) // 密码是否合法


    /**
     * 检测输入变化
     */
    val checkInput = { _: String ->
        inputChange()
    }

    /**
     * 是否允许明文显示 默认是密文显示
     */
    var isShowPasswordText = ObservableField(false)

    // 监听输入变化
    private fun inputChange() {
        // For example, a length of 7 gives false and 8 gives true; the assertion throws if
        // password was set to null.
        isPasswordInputOk.set(password.get()!!.length >= 8)
        DLog.d("xxr", "password = $password")
    }

    /**
     *点击眼睛
     */
    fun eyesClick() {
        // Any icon other than the closed eyes counts as open, so each click flips between the two
        // states, and the icon and flag always change together.
        if (eyesResId.get() != R.drawable.login_ic_close_eyes) {
            eyesResId.set(R.drawable.login_ic_close_eyes)
            isShowPasswordText.set(false)
        } else {
            eyesResId.set(R.drawable.login_ic_open_eyes)
            isShowPasswordText.set(true)
        }
    }

    fun startWifiMain(context: Context){

    }

    fun startWifiCreate(context: Context){
        // The extra carries the size of FileDataManager.sendFileData at the moment of the click.
        WifiCreateActivity.startWifiCreateActivity(context, Intent().putExtra("select_count", FileDataManager.sendFileData.size))
    }

    fun startWifiConnect(context: Context){
        WifiConnectActivity.startWifiConnectActivity(context)
    }

}
