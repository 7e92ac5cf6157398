package com.zenledex.base.mvvm

import androidx.lifecycle.ViewModel

/**
 * The root of the app's view models.
 */
open class BaseViewModel : ViewModel()
