/*
 * Declares the typed binding for R.layout.activity_main: fifteen final view fields set once by the
 * constructor and a view model field read by getViewModel. Callers get an instance through the
 * static inflate and bind methods, which pass the layout id to ViewDataBinding's inflateInternal
 * or bind. The overloads without a component argument supply DataBindingUtil's default component
 * and delegate to the deprecated ones that take it.
 */
package com.zenledex.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenledex.trans.R;
import com.zenledex.trans.viewmodel.MainViewModel;

/**
 * Binding for R.layout.activity_main: the user settings inputs, the password input and the
 * buttons of the test screen, plus the MainViewModel variable whose setter a subclass supplies.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final EditText NameTv;

  @NonNull
  public final Button Ok;

  @NonNull
  public final EditText UserIndex;

  @NonNull
  public final Button btSelectAppBundle;

  @NonNull
  public final Button btSelectDirectory;

  @NonNull
  public final Button btSelectFile;

  @NonNull
  public final Button btnFileSuccess;

  @NonNull
  public final Button btnPermissions;

  @NonNull
  public final AppCompatEditText loginIncludePasswordInput;

  @NonNull
  public final LinearLayout loginIncludePasswordInputLay;

  @NonNull
  public final TextView mainTv;

  @NonNull
  public final Button nioSocketPage;

  @NonNull
  public final Button wifiBtnStartConnect;

  @NonNull
  public final Button wifiBtnStartCreate;

  @NonNull
  public final Button wifiBtnStartMain;

  /**
   * Null until a subclass's setViewModel stores a value here; getViewModel returns whatever is
   * held.
   */
  @Bindable
  public MainViewModel mViewModel;

  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText NameTv, Button Ok, EditText UserIndex, Button btSelectAppBundle,
      Button btSelectDirectory, Button btSelectFile, Button btnFileSuccess, Button btnPermissions,
      AppCompatEditText loginIncludePasswordInput, LinearLayout loginIncludePasswordInputLay,
      TextView mainTv, Button nioSocketPage, Button wifiBtnStartConnect, Button wifiBtnStartCreate,
      Button wifiBtnStartMain) {
    // _localFieldCount goes to ViewDataBinding unchanged; the view arguments are then copied into
    // the matching final fields, so none can change after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.NameTv = NameTv;
    this.Ok = Ok;
    this.UserIndex = UserIndex;
    this.btSelectAppBundle = btSelectAppBundle;
    this.btSelectDirectory = btSelectDirectory;
    this.btSelectFile = btSelectFile;
    this.btnFileSuccess = btnFileSuccess;
    this.btnPermissions = btnPermissions;
    this.loginIncludePasswordInput = loginIncludePasswordInput;
    this.loginIncludePasswordInputLay = loginIncludePasswordInputLay;
    this.mainTv = mainTv;
    this.nioSocketPage = nioSocketPage;
    this.wifiBtnStartConnect = wifiBtnStartConnect;
    this.wifiBtnStartCreate = wifiBtnStartCreate;
    this.wifiBtnStartMain = wifiBtnStartMain;
  }

  /**
   * getViewModel reads mViewModel, so an implementation that does not store the argument there
   * leaves getViewModel returning the earlier value.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root, as with LayoutInflater; with
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return ActivityMainBinding without a cast
    // here.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Path for callers without a parent view, ending in the null-parent inflateInternal call
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must attach the returned binding's root view
    // itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Binds an already-inflated view using DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_main layout, or the bind or the cast fails.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
