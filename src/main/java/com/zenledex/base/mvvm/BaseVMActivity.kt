/*
 * Builds a data-binding screen. onCreate inflates the layout, gets the view model from Koin using
 * the class found in the subclass's type arguments, and binds it. It then runs the subclass hooks
 * and closes the screen when the view model asks.
 */
package com.zenledex.base.mvvm

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zenledex.base.viewmodel.BaseVMViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import java.lang.reflect.ParameterizedType

/**
 * A screen whose layout is inflated through data binding and bound to the view model that Koin
 * provides for [VM].
 */
abstract class BaseVMActivity<VB : ViewDataBinding, VM : BaseVMViewModel> : BaseActivity() {

    override val isDataBind: Boolean = true

    lateinit var mDataBind: VB
    lateinit var mViewModel: VM

    /** The BR id of the layout variable that receives the view model. */
    abstract fun initModelBrId(): Int

    abstract fun startObserve()

    @OptIn(KoinInternalApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBind = DataBindingUtil.setContentView(this, getLayoutId())
        mViewModel = resolveViewModel(
            viewModelClass().kotlin, viewModelStore, extras = defaultViewModelCreationExtras, scope = getKoinScope()
        )
        mDataBind.setVariable(initModelBrId(), mViewModel)
        mDataBind.lifecycleOwner = this
        // The subclass hooks run after binding, in this order: views, then data, then observers.
        initView()
        initData()
        startObserve()
        mViewModel.finishing.observe(this) { if (it == true) finish() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun viewModelClass(): Class<VM> {
        // Walks up the superclass chain to the parameterized BaseVMActivity and takes its second
        // type argument. For example, LoginActivity : BaseVMActivity<ActivityLoginBinding,
        // LoginVM> gives LoginVM, even through an intermediate subclass.
        var type = javaClass.genericSuperclass
        while (!(type is ParameterizedType && type.rawType == BaseVMActivity::class.java)) {
            type = ((if (type is ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
        }
        return type.actualTypeArguments[1] as Class<VM>
    }
}
