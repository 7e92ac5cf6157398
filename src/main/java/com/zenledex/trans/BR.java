/*
 * Integer ids, 0 to 6, for bindable variables; setVariable in the binding classes matches on them,
 * such as status as 3.
 */
package com.zenledex.trans;

/**
 * Binding variable ids, as DataBinderMapperImpl.InnerBrLookup names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int info = 1;

  public static final int item = 2;

  public static final int status = 3;

  public static final int title = 4;

  public static final int viewModel = 5;

  public static final int wifiViewModel = 6;
}
