/*
 * Base class for bottom-sheet dialogs whose subclasses supply content and tune the sheet through
 * overridable hooks. The view comes from a layout resource or, when none is given, from
 * createView(). Once the activity is created, the window dim is removed and the sheet container is
 * made transparent. onInitialize() then runs, and configureBottomSheet() applies the height, peek,
 * cancel and drag hooks to the sheet's BottomSheetBehavior.
 */
package com.zenledex.business.base.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenledex.trans.R

/**
 *  底部弹窗基类
 *
 */
abstract class SuperBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A result of -1 means no layout, so createView() is used; if that also returns null, no
        // view is created.
        return (if (getLayoutResId() != -1) View.inflate(context, getLayoutResId(), null) else null)
                ?: createView()
    }

    @LayoutRes
    open fun getLayoutResId() = -1

    open fun createView(): View? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val lp = dialog?.window?.attributes
        // Zero dim leaves the content behind the dialog unshaded.
        lp?.dimAmount = 0f
        dialog?.window?.attributes = lp
        // Throws when the window holds no design_bottom_sheet view.
        val bgRes = dialog?.window?.findViewById<View>(R.id.design_bottom_sheet)
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.View")
        bgRes.setBackgroundResource(android.R.color.transparent)
        // onInitialize runs first, so the subclass can set up its content before the sheet's
        // height and state are applied.
        onInitialize()
        configureBottomSheet()
    }

    open fun getBottomSheetLayout(): View {
        // Throws if the dialog is not a BottomSheetDialog or the sheet view is absent.
        return (dialog as? BottomSheetDialog)?.delegate?.findViewById<View>(R.id.design_bottom_sheet)!!
    }

    fun getBottomSheetBehavior(): BottomSheetBehavior<View> {
        return BottomSheetBehavior.from(getBottomSheetLayout())
    }

    abstract fun onInitialize()

    open fun getPeekHeight(): Int = -1

    open fun getMaxHeight(): Int = -1

    open fun isExpandedState(): Boolean = true

    open fun getCanceled(): Boolean = true

    open fun isCanSlideClose(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun configureBottomSheet() {
        val dialog = dialog as BottomSheetDialog
        dialog.setCanceledOnTouchOutside(getCanceled())
        val bottomSheet = getBottomSheetLayout()
        val layoutParams: CoordinatorLayout.LayoutParams? = bottomSheet.layoutParams
                as? CoordinatorLayout.LayoutParams
        // Values of zero or below, such as the default -1, keep the layout's own height.
        if (getMaxHeight() > 0 && layoutParams != null) {
            layoutParams.height = getMaxHeight()
        }

        val defaultState = if (isExpandedState()) {
            BottomSheetBehavior.STATE_EXPANDED
        } else {
            BottomSheetBehavior.STATE_COLLAPSED
        }
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val peekHeight = getPeekHeight()
        if (peekHeight > 0) {
            behavior.peekHeight = peekHeight
        }
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheetView: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        // When sliding to close is off, a drag snaps the sheet back to expanded.
                        if (!isCanSlideClose()) {
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        dismissAllowingStateLoss()
                    }
                }
            }

            override fun onSlide(bottomSheetView: View, slideOffset: Float) {}
        })
        // Set after the callback is registered, so the listener sees this initial change; with
        // isExpandedState() false the sheet starts collapsed at its peek height.
        behavior.state = defaultState
    }
}
