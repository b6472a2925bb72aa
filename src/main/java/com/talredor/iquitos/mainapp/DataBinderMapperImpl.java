/*
 * Turns a layout resource id and an inflated root view into the generated binding for that view.
 * The static table gives each main app layout a case number. getDataBinder switches on that number
 * and compares the root's tag with the tags of that layout's variants. The views-array overload
 * only validates its input. Lookups that find no table entry return null. The table is written
 * once in the static initializer and only read afterwards.
 */
package com.talredor.iquitos.mainapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.adcolony.sdk.b1_2;
import com.lormevio.whatsweb.R;

import java.util.ArrayList;
import java.util.List;

import appbinding.ActivityCustomWebViewBinding;
import appbinding.ActivityDebugBinding;
import appbinding.ActivityDirectChatBinding;
import appbinding.ActivityPurchasePremiumBinding;
import appbinding.ActivityPurchasePremiumLandBinding;
import appbinding.ActivitySettingsBinding;
import appbinding.ActivityStatusSaverBinding;
import appbinding.ActivityWebViewActionbarBinding;
import appbinding.ActivityWebViewActionbarItemBinding;
import appbinding.ActivityWebViewBinding;
import appbinding.ActivityWhatswebmainBinding;
import appbinding.ActivityWhatswebmainItemBinding;
import appbinding.BannerAdViewBinding;
import appbinding.FragmentStatusBinding;
import appbinding.FragmentStatusSaverBinding;
import appbinding.ListItemSavedStatusBinding;

/**
 * Maps the main app's fifteen layouts. The core_ui layouts are resolved through
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 15 matches the entries below. When adding a layout, add both the table entry and a
   * switch case with the same number.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(15);

  static {
    // Numbers follow the switch cases, not alphabetical order: activity_custom_web_view takes 15
    // at the end. Renumbering an entry means renumbering its case too.
    layoutIds.put(R.layout.activity_debug, 1);
    layoutIds.put(R.layout.activity_direct_chat, 2);
    layoutIds.put(R.layout.activity_purchase_premium, 3);
    layoutIds.put(R.layout.activity_settings, 4);
    layoutIds.put(R.layout.activity_status_saver, 5);
    layoutIds.put(R.layout.activity_web_view, 6);
    layoutIds.put(R.layout.activity_web_view_actionbar, 7);
    layoutIds.put(R.layout.activity_web_view_actionbar_item, 8);
    layoutIds.put(R.layout.activity_whatswebmain, 9);
    layoutIds.put(R.layout.activity_whatswebmain_item, 10);
    layoutIds.put(R.layout.banner_ad_view, 11);
    layoutIds.put(R.layout.fragment_status, 12);
    layoutIds.put(R.layout.fragment_status_saver, 13);
    layoutIds.put(R.layout.list_item_saved_status, 14);
    layoutIds.put(R.layout.activity_custom_web_view, 15);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for ids not in this table, such as the core_ui layout
    // player_control_view. Those skip the switch and reach the final return null.
    final int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root throws here instead of returning null, because the
      // tag is what selects the binding class.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Each case accepts its layout's default-folder tag with the _0 suffix. Any other tag,
          // including a non-string object, fails equals and reaches that case's throw.
          if ("layout/activity_debug_0".equals(tag)) {
            return new ActivityDebugBinding(component, view);
          }
          throw new IllegalArgumentException(b1_2.c("The tag for activity_debug is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/activity_direct_chat_0".equals(tag)) {
            return new ActivityDirectChatBinding(component, view);
          }
          throw new IllegalArgumentException(b1_2.c("The tag for activity_direct_chat is invalid. Received: ", tag));
        }
        case  3: {
          // activity_purchase_premium has two variants under one case number. The default-folder
          // tag gives ActivityPurchasePremiumBinding, and the layout-land tag, checked next, gives
          // ActivityPurchasePremiumLandBinding.
          if ("layout/activity_purchase_premium_0".equals(tag)) {
            return new ActivityPurchasePremiumBinding(component, view);
          }
          if ("layout-land/activity_purchase_premium_0".equals(tag)) {
            return new ActivityPurchasePremiumLandBinding(component, view);
          }
          // Reached only when the tag matches neither variant of activity_purchase_premium.
          throw new IllegalArgumentException(b1_2.c("The tag for activity_purchase_premium is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBinding(component, view);
          }
          throw new IllegalArgumentException(b1_2.c("The tag for activity_settings is invalid. Received: ", tag));
        }
        case  5: {
          if ("layout/activity_status_saver_0".equals(tag)) {
            return new ActivityStatusSaverBinding(component, view);
          }
          throw new IllegalArgumentException(b1_2.c("The tag for activity_status_saver is invalid. Received: ", tag));
        }
        case  6: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBinding(component, view);
          }
          throw new IllegalArgumentException(b1_2.c("The tag for activity_web_view is invalid. Received: ", tag));
        }
        case  7: {
          if ("layout/activity_web_view_actionbar_0".equals(tag)) {
            return new ActivityWebViewActionbarBinding(component, view);
          }
          throw new IllegalArgumentException(b1_2.c("The tag for activity_web_view_actionbar is invalid. Received: ", tag));
        }
        case  8: {
          if ("layout/activity_web_view_actionbar_item_0".equals(tag)) {
            return new ActivityWebViewActionbarItemBinding(component, view);
          }
          throw new IllegalArgumentException(b1_2.c("The tag for activity_web_view_actionbar_item is invalid. Received: ", tag));
        }
        case  9: {
          if ("layout/activity_whatswebmain_0".equals(tag)) {
            return new ActivityWhatswebmainBinding(component, view);
          }
          throw new IllegalArgumentException(b1_2.c("The tag for activity_whatswebmain is invalid. Received: ", tag));
        }
        case  10: {
          if ("layout/activity_whatswebmain_item_0".equals(tag)) {
            return new ActivityWhatswebmainItemBinding(component, view);
          }
          throw new IllegalArgumentException(b1_2.c("The tag for activity_whatswebmain_item is invalid. Received: ", tag));
        }
        case  11: {
          if ("layout/banner_ad_view_0".equals(tag)) {
            return new BannerAdViewBinding(component, view);
          }
          throw new IllegalArgumentException(b1_2.c("The tag for banner_ad_view is invalid. Received: ", tag));
        }
        case  12: {
          if ("layout/fragment_status_0".equals(tag)) {
            return new FragmentStatusBinding(component, view);
          }
          throw new IllegalArgumentException(b1_2.c("The tag for fragment_status is invalid. Received: ", tag));
        }
        case  13: {
          if ("layout/fragment_status_saver_0".equals(tag)) {
            return new FragmentStatusSaverBinding(component, view);
          }
          throw new IllegalArgumentException(b1_2.c("The tag for fragment_status_saver is invalid. Received: ", tag));
        }
        case  14: {
          if ("layout/list_item_saved_status_0".equals(tag)) {
            return new ListItemSavedStatusBinding(component, view);
          }
          throw new IllegalArgumentException(b1_2.c("The tag for list_item_saved_status is invalid. Received: ", tag));
        }
        // Case 15 must stay in step with the activity_custom_web_view entry added last to the
        // table.
        case  15: {
          if ("layout/activity_custom_web_view_0".equals(tag)) {
            return new ActivityCustomWebViewBinding(component, view);
          }
          throw new IllegalArgumentException(b1_2.c("The tag for activity_custom_web_view is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for ids absent from the table, since every case either returns a binding or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for an id in the table. No binding is
      // created, so every path of this overload that does not throw returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Listing the core_ui mapper here puts its eight layouts alongside these fifteen. Both files
    // key their tables on ids from the same imported R class.
    result.add(new com.talredor.iquitos.core_ui.DataBinderMapperImpl());
    return result;
  }
}
