/*
 * Shows a data-bound layout in a dialog. showCommonDialog records the layout, view model and BR id
 * and shows the fragment, onCreateView inflates the layout, binds the view model and runs the init
 * callback, and onStart applies the window settings. The setters only store values that onCreate,
 * onCreateView and onStart read, so they take effect when called before the dialog is shown. The
 * window settings are reapplied on each start.
 */
package com.zenledex.base.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A dialog whose content is a data-bound layout, bound to a view model; setInitDialog runs once
 * the binding exists.
 */
public class CommonMvFragmentDialog<DB extends ViewDataBinding> extends DialogFragment {
    /**
     * Null until onCreateView inflates the layout; the init callback can use it because it runs
     * right after binding.
     */
    public DB mDataBind;
    private int layoutId;
    private Object viewModel;
    private int brId;
    private Function0<Unit> initDialog;
    private int gravity = Gravity.CENTER;
    private int themeResId;
    private int marginLeft;
    private int marginRight;
    private boolean dialogHasBackground;
    private boolean dialogWidthIsMatchParent;
    private boolean dialogCanceledOnTouchOutside = true;

    public void showCommonDialog(FragmentActivity activity, int layoutId, Object viewModel, int brId) {
        this.layoutId = layoutId;
        this.viewModel = viewModel;
        this.brId = brId;
        // Stops a second call on a dialog that is already shown from adding the fragment twice;
        // the tag is the class name followed by the layout id.
        if (!isAdded()) {
            show(activity.getSupportFragmentManager(), getClass().getSimpleName() + layoutId);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created; a theme id of 0 leaves the
        // default style.
        if (themeResId != 0) {
            setStyle(STYLE_NO_TITLE, themeResId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no layout recorded there is nothing to inflate, so the dialog closes itself and
        // returns no view.
        if (layoutId == 0) {
            dismissAllowingStateLoss();
            return null;
        }
        mDataBind = DataBindingUtil.inflate(inflater, layoutId, container, false);
        mDataBind.setVariable(brId, viewModel);
        // Lets LiveData fields of the view model update the bound views while this dialog is
        // alive.
        mDataBind.setLifecycleOwner(this);
        if (initDialog != null) {
            initDialog.invoke();
        }
        return mDataBind.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(dialogCanceledOnTouchOutside);
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background lets the layout's own shape and corners show through.
        if (!dialogHasBackground) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The margins are set as padding on the decor view, so with a full-width window the
        // content sits marginLeft and marginRight pixels in from the screen edges.
        window.getDecorView().setPadding(marginLeft, 0, marginRight, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        lp.width = dialogWidthIsMatchParent ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /** Safe on a dialog that was never shown. */
    @Override
    public void dismiss() {
        if (isAdded()) {
            super.dismissAllowingStateLoss();
        }
    }

    public void setInitDialog(Function0<Unit> initDialog) {
        this.initDialog = initDialog;
    }

    public void setDialogCancel(boolean cancel) {
        setCancelable(cancel);
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getThemeResId() {
        return themeResId;
    }

    public void setThemeResId(int themeResId) {
        this.themeResId = themeResId;
    }

    public boolean getDialogHasBackground() {
        return dialogHasBackground;
    }

    public void setDialogHasBackground(boolean dialogHasBackground) {
        this.dialogHasBackground = dialogHasBackground;
    }

    public boolean getDialogWidthIsMatchParent() {
        return dialogWidthIsMatchParent;
    }

    public void setDialogWidthIsMatchParent(boolean dialogWidthIsMatchParent) {
        this.dialogWidthIsMatchParent = dialogWidthIsMatchParent;
    }

    public void setDialogCanceledOnTouchOutside(boolean dialogCanceledOnTouchOutside) {
        this.dialogCanceledOnTouchOutside = dialogCanceledOnTouchOutside;
    }
}
