/*
 * Bottom sheet that shows the BLE four-code layout bound to a WifiConnectViewModel. It is opened
 * through the showBleDeviceDialog extension, which sets the view model before show(). onCreateView
 * inflates the layout with data binding, passes in the view model, and makes this fragment the
 * lifecycle owner so that LiveData in the layout updates. If no view model was set, onCreateView
 * dismisses the dialog and returns no view, so onViewCreated is skipped. Otherwise, onViewCreated
 * installs an empty drag-move listener on the drag handle.
 */
package com.zenledex.wifi.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import com.zenledex.business.base.dialogfragment.BottomDialogFragment
import com.zenledex.trans.BR
import com.zenledex.trans.R
import com.zenledex.trans.databinding.WifiBleFourcodeDialogLayoutBinding
import com.zenledex.wifi.viewmodel.WifiConnectViewModel

class WifiConnectBottomDialog: BottomDialogFragment() {

    /**
     * showBleDeviceDialog assigns this before show(). A dialog the system rebuilds after a turn or
     * a restore has none, and closes.
     */
    lateinit var viewModel: WifiConnectViewModel

    /**
     * This is assigned only in onCreateView, and only when a view model is present, which
     * onViewCreated depends on.
     */
    private lateinit var dataBinding: WifiBleFourcodeDialogLayoutBinding

    override fun getBackgroundAlpha(): Float {
        return 0f
    }

    override fun onSetInflaterLayout(): Int {
        return R.layout.wifi_ble_fourcode_dialog_layout
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!::viewModel.isInitialized) {
            // The state-loss variant avoids the exception that a plain dismiss throws once the
            // fragment manager has already saved its state.
            dismissAllowingStateLoss()
            return null
        }
        dataBinding = DataBindingUtil.inflate(inflater, onSetInflaterLayout(), container, false)
        dataBinding.setVariable(BR.viewModel, viewModel)
        // Without a lifecycle owner, LiveData expressions in the layout would not observe changes.
        dataBinding.lifecycleOwner = this
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The listener is empty, so drag moves cause no action here.
        dataBinding.connectDrag.setDragMoveListener {  }
    }
    private fun initViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}

fun FragmentActivity.showBleDeviceDialog(viewModel: WifiConnectViewModel) {
    WifiConnectBottomDialog().apply {
        // Each call creates and shows a new instance; nothing checks for a dialog already shown
        // under this tag.
        this.viewModel = viewModel
    }.show(supportFragmentManager, "WifiConnectBottomDialog")
}
