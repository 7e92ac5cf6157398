package com.zenledex.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenledex.base.model.BaseStatusModel
import com.zenledex.base.model.BaseTitleModel
import com.zenledex.base.mvvm.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A view model for data-bound screens: the title bar and page status that the base layouts bind,
 * and coroutines on the IO and main dispatchers in its own scope.
 */
open class BaseVMViewModel : BaseViewModel() {

    val baseTitleModel = MutableLiveData<BaseTitleModel>()

    val baseStatusModel = MutableLiveData<BaseStatusModel>()

    /** Set once the view model asks its screen to close (see [finish]); BaseVMActivity finishes on it. */
    val finishing = MutableLiveData<Boolean>()

    /** Closes the screen this view model belongs to; callable from any thread. */
    fun finish() = finishing.postValue(true)

    open fun launchOnIO(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO, block = block)

    fun launchOnUI(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(Dispatchers.Main, block = block)
}
