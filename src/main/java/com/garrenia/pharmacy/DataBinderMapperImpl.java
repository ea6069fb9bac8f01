/*
 * Maps layout resource ids to data-binding classes for fifteen layouts. INTERNAL_LAYOUT_ID_LOOKUP
 * turns an R.layout id into a local number from 1 to 15, and the single-view getDataBinder
 * switches on that number. Before constructing the matching binding, it checks the root view's tag
 * against the expected "layout/<name>_0" string. getLayoutId goes the other way, from such a tag
 * string to the R.layout id, through InnerLayoutIdLookup. convertBrIdToString reads the one-entry
 * table in InnerBrLookup. collectDependencies returns a one-element list holding the library's
 * base adapters mapper.
 */
package com.garrenia.pharmacy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.garrenia.pharmacy.databinding.ActivityDeliveryEditProfileBindingImpl;
import com.garrenia.pharmacy.databinding.ActivityDeliveryProfileBindingImpl;
import com.garrenia.pharmacy.databinding.ActivityForgotPasswordPageBindingImpl;
import com.garrenia.pharmacy.databinding.ActivityLoginPageBindingImpl;
import com.garrenia.pharmacy.databinding.ActivityOtppageBindingImpl;
import com.garrenia.pharmacy.databinding.ActivityRegisterPageBindingImpl;
import com.garrenia.pharmacy.databinding.AllAddressUserLayoutBindingImpl;
import com.garrenia.pharmacy.databinding.CanceledorderlistLayoutBindingImpl;
import com.garrenia.pharmacy.databinding.ComporderlistLayoutBindingImpl;
import com.garrenia.pharmacy.databinding.DcompOrderlistLayoutBindingImpl;
import com.garrenia.pharmacy.databinding.DrejectOrderlistLayoutBindingImpl;
import com.garrenia.pharmacy.databinding.OntrackOrderlistLayoutBindingImpl;
import com.garrenia.pharmacy.databinding.OrderlistLayoutBindingImpl;
import com.garrenia.pharmacy.databinding.PendingOrderlistLayoutBindingImpl;
import com.garrenia.pharmacy.databinding.SearchdateLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keyed by R.layout id. SparseIntArray.get returns 0 for a missing key, which is why local
   * numbers start at 1 and callers test for a value above 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Example: activity_login_page maps to 4, so getDataBinder called with its id reaches case 4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delivery_edit_profile, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delivery_profile, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password_page, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_page, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otppage, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_page, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_address_user_layout, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.canceledorderlist_layout, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comporderlist_layout, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dcomp_orderlist_layout, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dreject_orderlist_layout, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ontrack_orderlist_layout, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.orderlist_layout, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pending_orderlist_layout, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.searchdate_layout, 15);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id missing from the table yields 0, skips the whole block and returns null
    // without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every listed layout must carry a tag; a null tag throws RuntimeException before any
      // layout-specific check.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The literal is compared with equals, so a non-String tag or a tag with any other text
          // falls through to an IllegalArgumentException that names the layout and the received
          // tag.
          if ("layout/activity_delivery_edit_profile_0".equals(tag)) {
            return new ActivityDeliveryEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delivery_edit_profile is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_delivery_profile_0".equals(tag)) {
            return new ActivityDeliveryProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delivery_profile is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_forgot_password_page_0".equals(tag)) {
            return new ActivityForgotPasswordPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password_page is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_login_page_0".equals(tag)) {
            return new ActivityLoginPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_page is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_otppage_0".equals(tag)) {
            return new ActivityOtppageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_otppage is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_register_page_0".equals(tag)) {
            return new ActivityRegisterPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_page is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/all_address_user_layout_0".equals(tag)) {
            return new AllAddressUserLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for all_address_user_layout is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/canceledorderlist_layout_0".equals(tag)) {
            return new CanceledorderlistLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for canceledorderlist_layout is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/comporderlist_layout_0".equals(tag)) {
            return new ComporderlistLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comporderlist_layout is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/dcomp_orderlist_layout_0".equals(tag)) {
            return new DcompOrderlistLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dcomp_orderlist_layout is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/dreject_orderlist_layout_0".equals(tag)) {
            return new DrejectOrderlistLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dreject_orderlist_layout is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/ontrack_orderlist_layout_0".equals(tag)) {
            return new OntrackOrderlistLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ontrack_orderlist_layout is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/orderlist_layout_0".equals(tag)) {
            return new OrderlistLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for orderlist_layout is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/pending_orderlist_layout_0".equals(tag)) {
            return new PendingOrderlistLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pending_orderlist_layout is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/searchdate_layout_0".equals(tag)) {
            return new SearchdateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for searchdate_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unlisted layouts, since each listed case either returns a binding or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; a null tag still throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a listed layout with a tagged first view this method falls
      // through and returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids a NullPointerException when unboxing for a tag not in the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, the only entry in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because it shares the simple name DataBinderMapperImpl with this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping each table in a nested class means it is built only when first used, during that
   * class's own initialization.
   */
  private static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Only id 0 is registered, mapped to the name "_all".
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps each tag string to its R.layout id. These strings must match the tags tested in
     * getDataBinder, or getLayoutId and getDataBinder will disagree.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      // Example: getLayoutId("layout/activity_login_page_0") returns R.layout.activity_login_page.
      sKeys.put("layout/activity_delivery_edit_profile_0", R.layout.activity_delivery_edit_profile);
      sKeys.put("layout/activity_delivery_profile_0", R.layout.activity_delivery_profile);
      sKeys.put("layout/activity_forgot_password_page_0", R.layout.activity_forgot_password_page);
      sKeys.put("layout/activity_login_page_0", R.layout.activity_login_page);
      sKeys.put("layout/activity_otppage_0", R.layout.activity_otppage);
      sKeys.put("layout/activity_register_page_0", R.layout.activity_register_page);
      sKeys.put("layout/all_address_user_layout_0", R.layout.all_address_user_layout);
      sKeys.put("layout/canceledorderlist_layout_0", R.layout.canceledorderlist_layout);
      sKeys.put("layout/comporderlist_layout_0", R.layout.comporderlist_layout);
      sKeys.put("layout/dcomp_orderlist_layout_0", R.layout.dcomp_orderlist_layout);
      sKeys.put("layout/dreject_orderlist_layout_0", R.layout.dreject_orderlist_layout);
      sKeys.put("layout/ontrack_orderlist_layout_0", R.layout.ontrack_orderlist_layout);
      sKeys.put("layout/orderlist_layout_0", R.layout.orderlist_layout);
      sKeys.put("layout/pending_orderlist_layout_0", R.layout.pending_orderlist_layout);
      sKeys.put("layout/searchdate_layout_0", R.layout.searchdate_layout);
    }
  }
}
