/*
 * Shows a fixed tips layout whose title, text and two buttons come from the fields set before
 * showing. onCreateView reads these fields once, so later setter calls do not change a dialog that
 * is already open. Each button runs its click function, if one is set, and does not close the
 * dialog by itself.
 */
package com.zenledex.base.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zenledex.trans.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A notice with a title, a text and up to two buttons; a button with an empty text is hidden.
 */
public class TipsFragmentDialog extends DialogFragment {
    private String titleText;
    private String contentText;
    private String leftBtnText;
    private String rightBtnText;
    private Function0<Unit> leftBtnClick;
    private Function0<Unit> rightBtnClick;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.trans_dialog_tips, container, false);
        // The title and content go through the same binder with no click, so an empty title or
        // text also hides that view.
        bind(root.findViewById(R.id.trans_tips_title), titleText, null);
        bind(root.findViewById(R.id.trans_tips_content), contentText, null);
        bind(root.findViewById(R.id.trans_tips_left), leftBtnText, leftBtnClick);
        bind(root.findViewById(R.id.trans_tips_right), rightBtnText, rightBtnClick);
        return root;
    }

    private void bind(TextView view, String text, Function0<Unit> click) {
        view.setText(text);
        // Null or empty text gives GONE; for example, a null right text leaves only the left
        // button.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        // The listener is set even when there is no click function, so a tap on such a view does
        // nothing.
        view.setOnClickListener(v -> {
            if (click != null) {
                click.invoke();
            }
        });
    }

    public void show(FragmentActivity activity) {
        // Uses a fixed tag, so every instance is added under the same name.
        show(activity.getSupportFragmentManager(), "TipsFragmentDialog");
    }

    /** Safe on a dialog that was never shown. */
    @Override
    public void dismiss() {
        // dismissAllowingStateLoss also closes the dialog after the activity has saved its state,
        // where a plain dismiss commit is not allowed.
        if (isAdded()) {
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * False keeps back presses and outside taps from closing the dialog.
     */
    public void setDialogCancel(boolean cancel) {
        setCancelable(cancel);
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getLeftBtnText() {
        return leftBtnText;
    }

    public void setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
    }

    public String getRightBtnText() {
        return rightBtnText;
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
    }

    public Function0<Unit> getLeftBtnClick() {
        return leftBtnClick;
    }

    public void setLeftBtnClick(Function0<Unit> leftBtnClick) {
        this.leftBtnClick = leftBtnClick;
    }

    public Function0<Unit> getRightBtnClick() {
        return rightBtnClick;
    }

    public void setRightBtnClick(Function0<Unit> rightBtnClick) {
        this.rightBtnClick = rightBtnClick;
    }
}
