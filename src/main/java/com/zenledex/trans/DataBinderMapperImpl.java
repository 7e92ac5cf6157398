/*
 * Maps Android layout resource IDs and view tags to concrete data-binding classes for this
 * module's 28 layouts. getDataBinder turns an R.layout ID into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against the one string that layout
 * accepts before building its binding. getLayoutId works the other way, from a tag string back to
 * the R.layout ID, using InnerLayoutIdLookup. convertBrIdToString names binding variable IDs
 * through InnerBrLookup. collectDependencies lists two more mappers so that layouts from those
 * libraries can be resolved too.
 */
package com.zenledex.trans;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenledex.trans.databinding.ActivityBaseVmBindingImpl;
import com.zenledex.trans.databinding.ActivityMainBindingImpl;
import com.zenledex.trans.databinding.ActivityRoomBindingImpl;
import com.zenledex.trans.databinding.ActivityWifiConnectBindingImpl;
import com.zenledex.trans.databinding.ActivityWifiCreateBindingImpl;
import com.zenledex.trans.databinding.BaseDividerBindingImpl;
import com.zenledex.trans.databinding.BaseFragmentVmBindingImpl;
import com.zenledex.trans.databinding.BaseLayoutEmptyBindingImpl;
import com.zenledex.trans.databinding.BaseLayoutErrorBindingImpl;
import com.zenledex.trans.databinding.BaseLayoutLoadingBindingImpl;
import com.zenledex.trans.databinding.BaseLayoutSearchEmptyBindingImpl;
import com.zenledex.trans.databinding.BaseLayoutTitleBindingImpl;
import com.zenledex.trans.databinding.BaseTipViewBindingImpl;
import com.zenledex.trans.databinding.BusinessFootViewBindingImpl;
import com.zenledex.trans.databinding.DialongWifiConnectDeviceBindingImpl;
import com.zenledex.trans.databinding.ItemOneTapBindingImpl;
import com.zenledex.trans.databinding.TransActivityPermissionsBindingImpl;
import com.zenledex.trans.databinding.TransActivityTransferVmBindingImpl;
import com.zenledex.trans.databinding.TransBaseToolbarBindingImpl;
import com.zenledex.trans.databinding.TransDialogConnectTimeOutBindingImpl;
import com.zenledex.trans.databinding.TransDialogNoFourCodeBindingImpl;
import com.zenledex.trans.databinding.TransDialogNoSenderAvatarBindingImpl;
import com.zenledex.trans.databinding.TransIncludeTransferTopBindingImpl;
import com.zenledex.trans.databinding.TransItemLeftTransferFilesBindingImpl;
import com.zenledex.trans.databinding.TransItemPermissionsBindingImpl;
import com.zenledex.trans.databinding.TransItemRightTransferFilesBindingImpl;
import com.zenledex.trans.databinding.TransItemTransferFilesBindingImpl;
import com.zenledex.trans.databinding.WifiBleFourcodeDialogLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static and filled once in static initialisers, so
 * instances can be created freely and share the same lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 28 with no gaps or repeats. They must stay above zero,
   * because getDataBinder reads a lookup result of 0 as "layout not handled here". Each number is
   * used by exactly one put in the static block and one case in the switch, so adding a layout
   * means touching all three places.
   */
  private static final int LAYOUT_ACTIVITYBASEVM = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYROOM = 3;

  private static final int LAYOUT_ACTIVITYWIFICONNECT = 4;

  private static final int LAYOUT_ACTIVITYWIFICREATE = 5;

  private static final int LAYOUT_BASEDIVIDER = 6;

  private static final int LAYOUT_BASEFRAGMENTVM = 7;

  private static final int LAYOUT_BASELAYOUTEMPTY = 8;

  private static final int LAYOUT_BASELAYOUTERROR = 9;

  private static final int LAYOUT_BASELAYOUTLOADING = 10;

  private static final int LAYOUT_BASELAYOUTSEARCHEMPTY = 11;

  private static final int LAYOUT_BASELAYOUTTITLE = 12;

  private static final int LAYOUT_BASETIPVIEW = 13;

  private static final int LAYOUT_BUSINESSFOOTVIEW = 14;

  private static final int LAYOUT_DIALONGWIFICONNECTDEVICE = 15;

  private static final int LAYOUT_ITEMONETAP = 16;

  private static final int LAYOUT_TRANSACTIVITYPERMISSIONS = 17;

  private static final int LAYOUT_TRANSACTIVITYTRANSFERVM = 18;

  private static final int LAYOUT_TRANSBASETOOLBAR = 19;

  private static final int LAYOUT_TRANSDIALOGCONNECTTIMEOUT = 20;

  private static final int LAYOUT_TRANSDIALOGNOFOURCODE = 21;

  private static final int LAYOUT_TRANSDIALOGNOSENDERAVATAR = 22;

  private static final int LAYOUT_TRANSINCLUDETRANSFERTOP = 23;

  private static final int LAYOUT_TRANSITEMLEFTTRANSFERFILES = 24;

  private static final int LAYOUT_TRANSITEMPERMISSIONS = 25;

  private static final int LAYOUT_TRANSITEMRIGHTTRANSFERFILES = 26;

  private static final int LAYOUT_TRANSITEMTRANSFERFILES = 27;

  private static final int LAYOUT_WIFIBLEFOURCODEDIALOGLAYOUT = 28;

  /**
   * Keys are R.layout resource IDs and values are the local numbers above. SparseIntArray.get
   * returns 0 for a missing key, and that 0 is what lets getDataBinder reject foreign layouts
   * without a separate contains check. The initial capacity matches the 28 entries put below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each put pairs one layout resource with its local number. A layout missing here is never
    // bound by this mapper even if it has a case in the switch, because the lookup would return 0
    // first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_vm, LAYOUT_ACTIVITYBASEVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room, LAYOUT_ACTIVITYROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_connect, LAYOUT_ACTIVITYWIFICONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_create, LAYOUT_ACTIVITYWIFICREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_divider, LAYOUT_BASEDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_fragment_vm, LAYOUT_BASEFRAGMENTVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_layout_empty, LAYOUT_BASELAYOUTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_layout_error, LAYOUT_BASELAYOUTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_layout_loading, LAYOUT_BASELAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_layout_search_empty, LAYOUT_BASELAYOUTSEARCHEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_layout_title, LAYOUT_BASELAYOUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_tip_view, LAYOUT_BASETIPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.business_foot_view, LAYOUT_BUSINESSFOOTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialong_wifi_connect_device, LAYOUT_DIALONGWIFICONNECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_one_tap, LAYOUT_ITEMONETAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trans_activity_permissions, LAYOUT_TRANSACTIVITYPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trans_activity_transfer_vm, LAYOUT_TRANSACTIVITYTRANSFERVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trans_base_toolbar, LAYOUT_TRANSBASETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trans_dialog_connect_time_out, LAYOUT_TRANSDIALOGCONNECTTIMEOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trans_dialog_no_four_code, LAYOUT_TRANSDIALOGNOFOURCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trans_dialog_no_sender_avatar, LAYOUT_TRANSDIALOGNOSENDERAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trans_include_transfer_top, LAYOUT_TRANSINCLUDETRANSFERTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trans_item_left_transfer_files, LAYOUT_TRANSITEMLEFTTRANSFERFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trans_item_permissions, LAYOUT_TRANSITEMPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trans_item_right_transfer_files, LAYOUT_TRANSITEMRIGHTTRANSFERFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trans_item_transfer_files, LAYOUT_TRANSITEMTRANSFERFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_ble_fourcode_dialog_layout, LAYOUT_WIFIBLEFOURCODEDIALOGLAYOUT);
  }

  /**
   * Resolves the binding for a single root view. The layout ID picks the switch branch and the
   * view's tag confirms the layout, so both must agree before an instance is made.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an ID not in the table this yields 0, not an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts registered above go on to read the view's tag. Any other ID falls straight
    // through to return null, so another mapper can claim it.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. A null view therefore
      // throws only for a handled layout ID.
      final Object tag = view.getTag();
      // A handled layout whose root view carries no tag cannot be checked against its expected
      // string, so this is treated as a hard error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // All 28 local numbers have a case, and each case either returns a new binding or throws. No
      // handled layout reaches the final return null by this path.
      switch(localizedLayoutId) {
        // Worked example for the shape every case follows. Given R.layout.activity_main, the
        // lookup returns 2, so control reaches LAYOUT_ACTIVITYMAIN. If the tag is exactly
        // "layout/activity_main_0", an ActivityMainBindingImpl is returned. If the tag is
        // "layout/activity_room_0", the IllegalArgumentException below fires and its message
        // includes that received tag.
        case  LAYOUT_ACTIVITYBASEVM: {
          // The check is an exact, case-sensitive equals on the string, with the literal on the
          // left. A tag that is not a String, or that differs in any character, fails the match.
          if ("layout/activity_base_vm_0".equals(tag)) {
            return new ActivityBaseVmBindingImpl(component, view);
          }
          // This throw is reached when the layout ID and the tag point at different layouts, which
          // stops a binding from being attached to a view tree it was not built for.
          throw new IllegalArgumentException("The tag for activity_base_vm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROOM: {
          if ("layout/activity_room_0".equals(tag)) {
            return new ActivityRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFICONNECT: {
          if ("layout/activity_wifi_connect_0".equals(tag)) {
            return new ActivityWifiConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFICREATE: {
          if ("layout/activity_wifi_create_0".equals(tag)) {
            return new ActivityWifiCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_create is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEDIVIDER: {
          if ("layout/base_divider_0".equals(tag)) {
            return new BaseDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEFRAGMENTVM: {
          if ("layout/base_fragment_vm_0".equals(tag)) {
            return new BaseFragmentVmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_fragment_vm is invalid. Received: " + tag);
        }
        case  LAYOUT_BASELAYOUTEMPTY: {
          if ("layout/base_layout_empty_0".equals(tag)) {
            return new BaseLayoutEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_layout_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_BASELAYOUTERROR: {
          if ("layout/base_layout_error_0".equals(tag)) {
            return new BaseLayoutErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_layout_error is invalid. Received: " + tag);
        }
        case  LAYOUT_BASELAYOUTLOADING: {
          if ("layout/base_layout_loading_0".equals(tag)) {
            return new BaseLayoutLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_layout_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_BASELAYOUTSEARCHEMPTY: {
          if ("layout/base_layout_search_empty_0".equals(tag)) {
            return new BaseLayoutSearchEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_layout_search_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_BASELAYOUTTITLE: {
          if ("layout/base_layout_title_0".equals(tag)) {
            return new BaseLayoutTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_layout_title is invalid. Received: " + tag);
        }
        case  LAYOUT_BASETIPVIEW: {
          if ("layout/base_tip_view_0".equals(tag)) {
            return new BaseTipViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_tip_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSINESSFOOTVIEW: {
          if ("layout/business_foot_view_0".equals(tag)) {
            return new BusinessFootViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for business_foot_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALONGWIFICONNECTDEVICE: {
          if ("layout/dialong_wifi_connect_device_0".equals(tag)) {
            return new DialongWifiConnectDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialong_wifi_connect_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONETAP: {
          if ("layout/item_one_tap_0".equals(tag)) {
            return new ItemOneTapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_one_tap is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIVITYPERMISSIONS: {
          if ("layout/trans_activity_permissions_0".equals(tag)) {
            return new TransActivityPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trans_activity_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIVITYTRANSFERVM: {
          if ("layout/trans_activity_transfer_vm_0".equals(tag)) {
            return new TransActivityTransferVmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trans_activity_transfer_vm is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSBASETOOLBAR: {
          if ("layout/trans_base_toolbar_0".equals(tag)) {
            return new TransBaseToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trans_base_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSDIALOGCONNECTTIMEOUT: {
          if ("layout/trans_dialog_connect_time_out_0".equals(tag)) {
            return new TransDialogConnectTimeOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trans_dialog_connect_time_out is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSDIALOGNOFOURCODE: {
          if ("layout/trans_dialog_no_four_code_0".equals(tag)) {
            return new TransDialogNoFourCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trans_dialog_no_four_code is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSDIALOGNOSENDERAVATAR: {
          if ("layout/trans_dialog_no_sender_avatar_0".equals(tag)) {
            return new TransDialogNoSenderAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trans_dialog_no_sender_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSINCLUDETRANSFERTOP: {
          if ("layout/trans_include_transfer_top_0".equals(tag)) {
            return new TransIncludeTransferTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trans_include_transfer_top is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSITEMLEFTTRANSFERFILES: {
          if ("layout/trans_item_left_transfer_files_0".equals(tag)) {
            return new TransItemLeftTransferFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trans_item_left_transfer_files is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSITEMPERMISSIONS: {
          if ("layout/trans_item_permissions_0".equals(tag)) {
            return new TransItemPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trans_item_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSITEMRIGHTTRANSFERFILES: {
          if ("layout/trans_item_right_transfer_files_0".equals(tag)) {
            return new TransItemRightTransferFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trans_item_right_transfer_files is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSITEMTRANSFERFILES: {
          if ("layout/trans_item_transfer_files_0".equals(tag)) {
            return new TransItemTransferFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trans_item_transfer_files is invalid. Received: " + tag);
        }
        // Same pattern as the other cases. This tag string must match the key used for the same
        // layout in InnerLayoutIdLookup, or getLayoutId and getDataBinder will disagree.
        case  LAYOUT_WIFIBLEFOURCODEDIALOGLAYOUT: {
          if ("layout/wifi_ble_fourcode_dialog_layout_0".equals(tag)) {
            return new WifiBleFourcodeDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_ble_fourcode_dialog_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout ID is not in INTERNAL_LAYOUT_ID_LOOKUP. The null tells the
    // caller this mapper does not handle the layout.
    return null;
  }

  /**
   * Overload for layouts inflated as several root views; only the first view's tag is consulted.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same 0-for-missing rule applies here: an unhandled layout ID skips the tag read
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a handled layout, the first view must carry a tag, or the RuntimeException below is
      // thrown just as in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case labels are listed, so a handled layout with a tagged first view leaves the switch
      // without a match and reaches the null return below.
      switch(localizedLayoutId) {
      }
    }
    // Returned for an empty array, for an unhandled layout ID, and for any handled ID after the
    // tag check passes.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: it turns a tag string into the R.layout ID it
   * belongs to.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered with 0 before the map is touched. HashMap would accept a null key, but no
    // entry uses one.
    if (tag == null) {
      return 0;
    }
    // Unboxing a null Integer would throw, so the result is kept boxed until the null check. Both
    // a null tag and an unknown tag yield 0, which callers can treat as "no layout".
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable ID into its name via InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it lacks, so any ID outside 0 to 6 yields null rather
    // than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers whose layouts and variables should be searched along with these. A
   * fresh list with new mapper instances is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the androidx.databinding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the com.chad.library package, so layouts bound through that library resolve
    // alongside this module's.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding variable IDs to their names, filled once when the class is first used.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 7 matches the seven entries put below, with keys 0 through 6.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // ID 0 maps to "_all", and the named variables take 1 to 6 in alphabetical order of their
      // names.
      sKeys.put(0, "_all");
      sKeys.put(1, "info");
      sKeys.put(2, "item");
      sKeys.put(3, "status");
      sKeys.put(4, "title");
      sKeys.put(5, "viewModel");
      sKeys.put(6, "wifiViewModel");
    }
  }

  /**
   * Table from tag strings to R.layout IDs, used only by getLayoutId.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 28 matches the entries below, one per layout handled in getDataBinder.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Each key here is the same string that the matching switch case in getDataBinder checks, so
      // a tag accepted there resolves here to the same layout.
      sKeys.put("layout/activity_base_vm_0", com.zenledex.trans.R.layout.activity_base_vm);
      sKeys.put("layout/activity_main_0", com.zenledex.trans.R.layout.activity_main);
      sKeys.put("layout/activity_room_0", com.zenledex.trans.R.layout.activity_room);
      sKeys.put("layout/activity_wifi_connect_0", com.zenledex.trans.R.layout.activity_wifi_connect);
      sKeys.put("layout/activity_wifi_create_0", com.zenledex.trans.R.layout.activity_wifi_create);
      sKeys.put("layout/base_divider_0", com.zenledex.trans.R.layout.base_divider);
      sKeys.put("layout/base_fragment_vm_0", com.zenledex.trans.R.layout.base_fragment_vm);
      sKeys.put("layout/base_layout_empty_0", com.zenledex.trans.R.layout.base_layout_empty);
      sKeys.put("layout/base_layout_error_0", com.zenledex.trans.R.layout.base_layout_error);
      sKeys.put("layout/base_layout_loading_0", com.zenledex.trans.R.layout.base_layout_loading);
      sKeys.put("layout/base_layout_search_empty_0", com.zenledex.trans.R.layout.base_layout_search_empty);
      sKeys.put("layout/base_layout_title_0", com.zenledex.trans.R.layout.base_layout_title);
      sKeys.put("layout/base_tip_view_0", com.zenledex.trans.R.layout.base_tip_view);
      sKeys.put("layout/business_foot_view_0", com.zenledex.trans.R.layout.business_foot_view);
      sKeys.put("layout/dialong_wifi_connect_device_0", com.zenledex.trans.R.layout.dialong_wifi_connect_device);
      sKeys.put("layout/item_one_tap_0", com.zenledex.trans.R.layout.item_one_tap);
      sKeys.put("layout/trans_activity_permissions_0", com.zenledex.trans.R.layout.trans_activity_permissions);
      sKeys.put("layout/trans_activity_transfer_vm_0", com.zenledex.trans.R.layout.trans_activity_transfer_vm);
      sKeys.put("layout/trans_base_toolbar_0", com.zenledex.trans.R.layout.trans_base_toolbar);
      sKeys.put("layout/trans_dialog_connect_time_out_0", com.zenledex.trans.R.layout.trans_dialog_connect_time_out);
      sKeys.put("layout/trans_dialog_no_four_code_0", com.zenledex.trans.R.layout.trans_dialog_no_four_code);
      sKeys.put("layout/trans_dialog_no_sender_avatar_0", com.zenledex.trans.R.layout.trans_dialog_no_sender_avatar);
      sKeys.put("layout/trans_include_transfer_top_0", com.zenledex.trans.R.layout.trans_include_transfer_top);
      sKeys.put("layout/trans_item_left_transfer_files_0", com.zenledex.trans.R.layout.trans_item_left_transfer_files);
      sKeys.put("layout/trans_item_permissions_0", com.zenledex.trans.R.layout.trans_item_permissions);
      sKeys.put("layout/trans_item_right_transfer_files_0", com.zenledex.trans.R.layout.trans_item_right_transfer_files);
      sKeys.put("layout/trans_item_transfer_files_0", com.zenledex.trans.R.layout.trans_item_transfer_files);
      // The last of the 28 entries. A new layout needs a line here as well as a lookup entry and a
      // switch case, or getLayoutId returns 0 for its tag.
      sKeys.put("layout/wifi_ble_fourcode_dialog_layout_0", com.zenledex.trans.R.layout.wifi_ble_fourcode_dialog_layout);
    }
  }
}
