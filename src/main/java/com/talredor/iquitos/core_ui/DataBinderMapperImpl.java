/*
 * Maps this module's eight data-bound layouts to their generated binding classes. A static table
 * turns each R.layout id into a case number. getDataBinder switches on that number, checks the
 * root view's tag against the tag expected for that layout, and constructs the matching binding.
 * collectDependencies returns the base adapters mapper. The table is filled once when the class
 * loads and is only read afterwards.
 */
package com.talredor.iquitos.core_ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.adcolony.sdk.b1_2;
import com.lormevio.whatsweb.R;

import java.util.ArrayList;
import java.util.List;

import coreuibinding.ActivityPreviewBinding;
import coreuibinding.ListItemViewPagerAudioPreviewBinding;
import coreuibinding.ListItemViewPagerDocumentPreviewBinding;
import coreuibinding.ListItemViewPagerGifPreviewBinding;
import coreuibinding.ListItemViewPagerImagePreviewBinding;
import coreuibinding.ListItemViewPagerOtherPreviewBinding;
import coreuibinding.ListItemViewPagerVideoPreviewBinding;
import coreuibinding.PlayerControlViewBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the case numbers 1 to 8 used by the switch below.
   * SparseIntArray.get returns 0 for an absent key, which is why no layout is numbered 0. The
   * capacity of 8 matches the entries.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    layoutIds.put(R.layout.activity_preview, 1);
    layoutIds.put(R.layout.list_item_view_pager_audio_preview, 2);
    layoutIds.put(R.layout.list_item_view_pager_document_preview, 3);
    layoutIds.put(R.layout.list_item_view_pager_gif_preview, 4);
    layoutIds.put(R.layout.list_item_view_pager_image_preview, 5);
    layoutIds.put(R.layout.list_item_view_pager_other_preview, 6);
    layoutIds.put(R.layout.list_item_view_pager_video_preview, 7);
    // When adding a layout, add both an entry here and a switch case with the same number in
    // getDataBinder.
    layoutIds.put(R.layout.player_control_view, 8);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table yields 0, so the method skips to return null. For example, a main app
    // layout such as activity_debug gives 0 here, and this mapper builds no binding for it.
    final int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is required because the binding class is chosen from it. A known layout with an
      // untagged root throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Each case accepts only its layout's default-folder tag with the _0 suffix. Any other
          // tag, including a non-string object, fails equals and reaches the throw below.
          if ("layout/activity_preview_0".equals(tag)) {
            return new ActivityPreviewBinding(component, view);
          }
          throw new IllegalArgumentException(b1_2.c("The tag for activity_preview is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/list_item_view_pager_audio_preview_0".equals(tag)) {
            return new ListItemViewPagerAudioPreviewBinding(component, view);
          }
          throw new IllegalArgumentException(b1_2.c("The tag for list_item_view_pager_audio_preview is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/list_item_view_pager_document_preview_0".equals(tag)) {
            return new ListItemViewPagerDocumentPreviewBinding(component, view);
          }
          throw new IllegalArgumentException(b1_2.c("The tag for list_item_view_pager_document_preview is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/list_item_view_pager_gif_preview_0".equals(tag)) {
            return new ListItemViewPagerGifPreviewBinding(component, view);
          }
          throw new IllegalArgumentException(b1_2.c("The tag for list_item_view_pager_gif_preview is invalid. Received: ", tag));
        }
        case  5: {
          if ("layout/list_item_view_pager_image_preview_0".equals(tag)) {
            return new ListItemViewPagerImagePreviewBinding(component, view);
          }
          throw new IllegalArgumentException(b1_2.c("The tag for list_item_view_pager_image_preview is invalid. Received: ", tag));
        }
        case  6: {
          if ("layout/list_item_view_pager_other_preview_0".equals(tag)) {
            return new ListItemViewPagerOtherPreviewBinding(component, view);
          }
          throw new IllegalArgumentException(b1_2.c("The tag for list_item_view_pager_other_preview is invalid. Received: ", tag));
        }
        case  7: {
          if ("layout/list_item_view_pager_video_preview_0".equals(tag)) {
            return new ListItemViewPagerVideoPreviewBinding(component, view);
          }
          throw new IllegalArgumentException(b1_2.c("The tag for list_item_view_pager_video_preview is invalid. Received: ", tag));
        }
        case  8: {
          if ("layout/player_control_view_0".equals(tag)) {
            return new PlayerControlViewBinding(component, view);
          }
          throw new IllegalArgumentException(b1_2.c("The tag for player_control_view is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for ids absent from the table, since every case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a known id. No binding is built here,
      // so every path of this overload that does not throw returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
