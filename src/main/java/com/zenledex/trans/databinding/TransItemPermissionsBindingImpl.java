/*
 * Fills a permission row from a PermissionsBean and sends the row's button clicks to
 * PermissionsViewModel.onOpenClick. Dirty bits are 0x1 for the item, 0x2 for the view model and
 * 0x4 for a full invalidate. Each setter ORs in its bit, notifies listeners and requests a rebind;
 * executeBindings takes and clears the flags under the lock. Under mask 0x5 it writes texts, icon,
 * loading state and two visibilities from the item. Only under 0x4 does it attach mCallback1 to
 * btnOpen. A view-model-only change sets 0x2, which is outside both masks, so it rewrites no view.
 * The click handler reads the current view model when the click happens.
 */
package com.zenledex.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenledex.business.permissions.bean.PermissionsBean;
import com.zenledex.business.permissions.viewmodel.PermissionsViewModel;
import com.zenledex.trans.BR;
import com.zenledex.trans.generated.callback.OnClickListener;

public class TransItemPermissionsBindingImpl extends TransItemPermissionsBinding implements OnClickListener.Listener {

  @Nullable
  public static androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No id-only lookups are needed: all seven views are found through binding tags into slots 0
    // to 6.
    sViewsWithIds = null;
  }

  /**
   * The one click listener for btnOpen. Its id 1 comes back as sourceId in
   * _internalCallbackOnClick.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  public TransItemPermissionsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public TransItemPermissionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass expects button, root, icon, loading, pass, content, title, so the slots are
    // passed as 6, 0, 1, 5, 4, 3, 2.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.btnOpen.setTag(null);
    this.clPermissionsItem.setTag(null);
    this.ivIcon.setTag(null);
    this.ivLoading.setTag(null);
    this.ivPass.setTag(null);
    this.tvContent.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 0x4 drops older bits. It covers both masks, so the first pass sets the listener
      // and every item-driven view.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other variable id returns false, so the caller can tell the variable does not belong to
    // this layout.
    if (BR.item == variableId) {
      setItem((com.zenledex.business.permissions.bean.PermissionsBean) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.zenledex.business.permissions.viewmodel.PermissionsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable PermissionsBean Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable PermissionsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 falls outside both masks in executeBindings, so this call stores the view model
      // and notifies listeners but rewrites no view.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one locked step means a setter that runs during this pass sets a
      // fresh bit and gets its own rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.zenledex.business.permissions.bean.PermissionsBean item = mItem;
    boolean itemLoading = false;
    int itemIcon = 0;
    int itemPermissionsType = 0;
    java.lang.String itemTitle = null;
    java.lang.String itemBtnName = null;
    boolean itemPermissionsTypeNotOne = false;
    int ivPassVisibility = 0;
    java.lang.String itemContent = null;
    boolean showBtnOpen = false;
    int btnOpenVisibility = 0;

    if ((dirtyFlags & 0x5L) != 0) {

      // With a null item every value stays at its default: type 0, loading false, texts null and
      // icon 0.
      if (item != null) {
        // read item.loading
        itemLoading = item.isLoading();
        // read item.icon
        itemIcon = item.getIcon();
        // read item.permissionsType
        itemPermissionsType = item.getPermissionsType();
        // read item.title
        itemTitle = item.getTitle();
        // read item.btnName
        itemBtnName = item.getBtnName();
        // read item.content
        itemContent = item.getContent();
      }


      itemPermissionsTypeNotOne = itemPermissionsType != 1;
      // item.permissionsType == 1 ? View.VISIBLE : View.GONE
      ivPassVisibility = ((itemPermissionsType == 1) ? (View.VISIBLE) : (View.GONE));
      // the open button is shown only when the type is not 1 and the item is not loading
      showBtnOpen = itemPermissionsTypeNotOne && !itemLoading;
      // Examples: type 1 shows ivPass and hides the button; type 2 and not loading shows the
      // button and hides ivPass; type 2 while loading hides both. A null item has type 0, so the
      // button shows and ivPass is hidden.
      btnOpenVisibility = ((showBtnOpen) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // The listener is attached only on a full invalidate. Because it reads the view model at
      // click time, it never needs to be reattached.
      this.btnOpen.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnOpen, itemBtnName);
      this.btnOpen.setVisibility(btnOpenVisibility);
      this.ivIcon.setImageResource(itemIcon);
      com.zenledex.base.binding.BindingImageKt.loadingAnim(this.ivLoading, itemLoading);
      this.ivPass.setVisibility(ivPassVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, itemContent);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // sourceId is not checked because mCallback1 is the only listener. A null view model makes the
    // click do nothing, and a null item is passed on unchanged.
    com.zenledex.business.permissions.viewmodel.PermissionsViewModel viewModel = mViewModel;
    boolean viewModelNotNull = false;
    com.zenledex.business.permissions.bean.PermissionsBean item = mItem;


    viewModelNotNull = (viewModel) != (null);
    if (viewModelNotNull) {


      viewModel.onOpenClick(item);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
