/*
 * Binds a title bar layout to one BaseTitleModel. setTitle stores the model and sets dirty bit
 * 0x1, and invalidateAll sets bit 0x2; executeBindings reads and clears the bits under the object
 * lock, then copies every title property onto the bar's views. Either bit alone causes the full
 * refresh, because every view update sits under the same 0x3 mask. The constructor receives eleven
 * views from mapBindings, hands nine to the superclass and keeps the root ConstraintLayout and the
 * divider here, then schedules a first pass through invalidateAll. No observable field is
 * registered, so the views only change through setTitle or invalidateAll.
 */
package com.zenledex.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenledex.base.binding.BindingImageKt;
import com.zenledex.base.binding.BindingTextViewKt;
import com.zenledex.base.binding.BindingViewKt;
import com.zenledex.trans.BR;

public class BaseLayoutTitleBindingImpl extends BaseLayoutTitleBinding {

    @Nullable
    public static ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static SparseIntArray sViewsWithIds;
    static {
        // Both tables are null, so mapBindings gets no included layouts and no id-to-slot table
        // for this layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View divider;
    /**
     * Starts at -1, with every bit set, but the constructor's call to invalidateAll at once
     * replaces it with 0x2. Bit 0x1 means the title changed and bit 0x2 means a full rebind was
     * requested.
     */
    public long mDirtyFlags = -1L;
    public BaseLayoutTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for an array of 11 slots, indexes 0 to 10, which the three-argument
        // constructor below reads by fixed position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public BaseLayoutTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, matching onFieldChange, which never reacts to a
        // field. Slots 1 to 9 fill the superclass's view fields, and slots 0 and 10 are kept in
        // this class.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Each mapped view has its tag emptied once it has been placed in its field.
        this.baseClRight.setTag(null);
        this.baseIvLeft.setTag(null);
        this.baseIvLeft1.setTag(null);
        this.baseIvRight.setTag(null);
        this.baseIvRight2.setTag(null);
        this.baseTvLeft.setTag(null);
        this.baseTvMainTitle.setTag(null);
        this.baseTvRight.setTag(null);
        this.baseTvSubTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (android.view.View) bindings[10];
        this.divider.setTag(null);
        // setRootTag links the root view to this binding before invalidateAll marks the first
        // pass. As a result the views are filled on the next rebind even if setTitle is never
        // called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so a pending 0x1 bit is dropped; 0x2 alone still triggers
        // everything under the 0x3 mask.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit counts as pending until executeBindings resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the title variable id is accepted. Any other id returns false with nothing stored
        // or marked dirty, and a value that is not a BaseTitleModel under the title id fails the
        // cast.
        if (BR.title == variableId) {
            setTitle((com.zenledex.base.model.BaseTitleModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable com.zenledex.base.model.BaseTitleModel Title) {
        // The field is written before the lock, then bit 0x1 is ORed in, so a pending 0x2 is kept:
        // for example, 0x2 becomes 0x3.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together under the lock, so a change marked while the
        // views are being updated sets a fresh bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleLeftText = null;
        boolean rootLayoutVisibleNoTitle = false;
        java.lang.String titleRightText = null;
        boolean titleNoTitle = false;
        boolean baseIvLeftVisibleNoBack = false;
        java.lang.String titleSubTitle = null;
        int titleLeftIcon1 = 0;
        int titleLeftIcon = 0;
        // Read once into a local, so the whole pass works on the same model even if setTitle swaps
        // it meanwhile.
        com.zenledex.base.model.BaseTitleModel title = mTitle;
        int titleRightIcon1 = 0;
        kotlin.jvm.functions.Function0 titleLeftIcon1Click = null;
        boolean titleNoBack = false;
        int titleRightTextColorRes = 0;
        kotlin.jvm.functions.Function0 titleRightIcon1Click = null;
        int titleRightIcon = 0;
        kotlin.jvm.functions.Function0 titleRightContainerClick = null;
        boolean titleRightTextEnabled = false;
        kotlin.jvm.functions.Function0 titleRightTextClick = null;
        kotlin.jvm.functions.Function0 titleRightIconClick = null;
        int titleRightBackground = 0;
        boolean titleTitleIsBold = false;
        boolean titleHasDivider = false;
        kotlin.jvm.functions.Function0 titleLeftIconClick = null;
        kotlin.jvm.functions.Function0 titleLeftTextClick = null;
        java.lang.String titleMainTitle = null;

        // Worked case: after setTitle alone, dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the model
        // is read. With flags 0, nothing here runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null title, every value keeps its default: texts and click handlers null,
                // icons, colour and background 0, and flags false. noBack and noTitle are
                // therefore false, so true is passed for the back icon's and the bar's visibility,
                // and false for the divider.
                if (title != null) {
                    // read title.leftText
                    titleLeftText = title.getLeftText();
                    // read title.rightBackground
                    titleRightBackground = title.getRightBackground();
                    // read title.noTitle
                    titleNoTitle = title.getNoTitle();
                    // read title.rightText
                    titleRightText = title.getRightText();
                    // read title.noBack
                    titleNoBack = title.getNoBack();
                    // read title.subTitle
                    titleSubTitle = title.getSubTitle();
                    // read title.leftIcon1
                    titleLeftIcon1 = title.getLeftIcon1();
                    // read title.leftIcon
                    titleLeftIcon = title.getLeftIcon();
                    // read title.rightIcon1
                    titleRightIcon1 = title.getRightIcon1();
                    // read title.leftIcon1Click
                    titleLeftIcon1Click = title.getLeftIcon1Click();
                    // read title.rightTextColorRes
                    titleRightTextColorRes = title.getRightTextColorRes();
                    // read title.rightIconClick
                    titleRightIconClick = title.getRightIconClick();
                    // read title.rightIcon1Click
                    titleRightIcon1Click = title.getRightIcon1Click();
                    // read title.rightIcon
                    titleRightIcon = title.getRightIcon();
                    // read title.rightContainerClick
                    titleRightContainerClick = title.getRightContainerClick();
                    // read title.rightTextEnabled
                    titleRightTextEnabled = title.getRightTextEnabled();
                    // read title.rightTextClick
                    titleRightTextClick = title.getRightTextClick();
                    // read title.titleIsBold
                    titleTitleIsBold = title.getTitleIsBold();
                    // read title.hasDivider
                    titleHasDivider = title.getHasDivider();
                    // read title.leftTextClick
                    titleLeftTextClick = title.getLeftTextClick();
                    // read title.leftIconClick
                    titleLeftIconClick = title.getLeftIconClick();
                    // read title.mainTitle
                    titleMainTitle = title.getMainTitle();
                }


            // read !title.noBack
            baseIvLeftVisibleNoBack = !titleNoBack;
            // read !title.noTitle
            rootLayoutVisibleNoTitle = !titleNoTitle;
        }
        // Uses the same mask as the read block, so views are only pushed right after fresh values
        // were read, and every view is set on each such pass.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingViewKt.bindBackground(this.baseClRight, titleRightBackground);
            BindingViewKt.bindClick(this.baseClRight, titleRightContainerClick);
            BindingViewKt.bindClick(this.baseIvLeft, titleLeftIconClick);
            BindingImageKt.bindSrc(this.baseIvLeft, titleLeftIcon);
            BindingViewKt.isVisible(this.baseIvLeft, baseIvLeftVisibleNoBack);
            BindingViewKt.bindClick(this.baseIvLeft1, titleLeftIcon1Click);
            BindingImageKt.bindSrc(this.baseIvLeft1, titleLeftIcon1);
            BindingViewKt.bindClick(this.baseIvRight, titleRightIcon1Click);
            BindingImageKt.bindSrc(this.baseIvRight, titleRightIcon1);
            BindingViewKt.bindClick(this.baseIvRight2, titleRightIconClick);
            BindingImageKt.bindSrc(this.baseIvRight2, titleRightIcon);
            BindingViewKt.bindClick(this.baseTvLeft, titleLeftTextClick);
            BindingTextViewKt.bindText(this.baseTvLeft, titleLeftText, 0);
            BindingTextViewKt.bindIsBold(this.baseTvMainTitle, titleTitleIsBold);
            BindingTextViewKt.bindText(this.baseTvMainTitle, titleMainTitle, 0);
            BindingViewKt.bindClick(this.baseTvRight, titleRightTextClick);
            // The enabled state is set straight on the view rather than through a binding helper.
            this.baseTvRight.setEnabled(titleRightTextEnabled);
            // A colour resource id; 0 keeps the layout's colour.
            if (titleRightTextColorRes != 0) this.baseTvRight.setTextColor(androidx.core.content.ContextCompat.getColor(getRoot().getContext(), titleRightTextColorRes));
            BindingTextViewKt.bindText(this.baseTvRight, titleRightText, 0);
            BindingTextViewKt.bindText(this.baseTvSubTitle, titleSubTitle, 0);
            // The bar's visibility is the negation of noTitle, so noTitle true hides the whole
            // bar, while the divider follows hasDivider directly.
            BindingViewKt.isVisible(this.rootLayout, rootLayoutVisibleNoTitle);
            BindingViewKt.isVisible(this.divider, titleHasDivider);
        }
    }
}
