/*
 * Fills a user row from a TransferInfoBean. executeBindings reads the user name and head value
 * from mItem, passes the head value to UserUtils.getUserAvatar, and then writes the avatar into
 * ivUserHead and the name into tvUsername. setItem ORs bit 0x1 into mDirtyFlags and invalidateAll
 * sets bit 0x4; both then request a rebind. executeBindings takes and clears the bits under the
 * object lock and updates the views only when the mask 0x5 matches. The view model is stored but
 * never read, and listFile is not touched.
 */
package com.zenledex.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenledex.trans.BR;
import com.zenledex.trans.R;
import com.zenledex.webserver.bean.TransferInfoBean;
import com.zenledex.webserver.viewmodel.TransferViewModel;

public class TransItemLeftTransferFilesBindingImpl extends TransItemLeftTransferFilesBinding {

  @Nullable
  public static androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Only list_file needs an explicit slot here, slot 3. The root, head image and name view are
    // found through their binding tags in slots 0 to 2, and the constructor clears those tags
    // afterwards.
    sViewsWithIds.put(R.id.list_file, 3);
  }

  public TransItemLeftTransferFilesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root, the head image, the name text and the list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public TransItemLeftTransferFilesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass expects root, head, list, name, so the slots are passed as 0, 1, 3, 2.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.clPermissionsItem.setTag(null);
    this.ivUserHead.setTag(null);
    this.tvUsername.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-invalidate bit. It falls inside the 0x5 mask, so the first pass updates
      // the avatar and name even if no item was ever set.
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
    // Returns false for any other variable id, which tells the caller the variable does not belong
    // to this layout.
    if (BR.item == variableId) {
      setItem((com.zenledex.webserver.bean.TransferInfoBean) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.zenledex.webserver.viewmodel.TransferViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable TransferInfoBean Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR keeps a pending 0x4 intact, so a full invalidate waiting in the queue is not lost when
      // an item arrives.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable TransferViewModel ViewModel) {
    // Stores the reference only: no dirty bit is set, because no expression in executeBindings
    // depends on the view model.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared in one locked step. A setter that runs during this pass
      // sets a fresh bit and gets its own rebind instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemUserName = null;
    int itemUserHead = 0;
    int userAvatar = 0;
    com.zenledex.webserver.bean.TransferInfoBean item = mItem;

    // With a null item the name stays null and the head value stays 0, and getUserAvatar is still
    // called with 0.
    if ((dirtyFlags & 0x5L) != 0) {

      if (item != null) {
        // read item.userName
        itemUserName = item.getUserName();
        // read item.userHead
        itemUserHead = item.getUserHead();
      }


      // read UserUtils.INSTANCE.getUserAvatar(item.userHead)
      userAvatar = com.zenledex.business.utils.UserUtils.INSTANCE.getUserAvatar(itemUserHead);
    }
    // Example: after only setItem, dirtyFlags is 0x1, and 0x1 & 0x5 is nonzero, so both views are
    // rewritten.
    if ((dirtyFlags & 0x5L) != 0) {

      com.zenledex.base.binding.BindingImageKt.bindSrc(this.ivUserHead, userAvatar);
      com.zenledex.base.binding.BindingTextViewKt.bindText(this.tvUsername, itemUserName, 0);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
