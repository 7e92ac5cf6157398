package com.zenledex.base.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A page that inflates initLayoutId() and then runs initData(). A subclass that makes its own view
 * in onCreateView skips both.
 */
abstract class BaseFragment : Fragment() {

    abstract fun initLayoutId(): Int

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(initLayoutId(), container, false).also { initData() }
}
