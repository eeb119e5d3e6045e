/*
 * Maps this app's data-binding layouts to their binding classes. A layout resource id is first
 * turned into a dispatch code from 1 to 20 through layoutIds. The root view's tag is then checked
 * against the one exact tag string for that layout before the matching binding class is built.
 * getLayoutId goes the other way, from tag string to layout id, through LayoutIdLookup.
 * convertBrIdToString names binding variable ids through BrIdLookup. The static tables are filled
 * in static initializers, so each is complete before any method reads it.
 */
package com.obnotro.nshs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityCameraBindingImpl;
import unnamed.ActivityLoginBindingImpl;
import unnamed.ActivityMainTabBarBindingImpl;
import unnamed.ActivitySplashBindingImpl;
import unnamed.ActivityWebBindingImpl;
import unnamed.FragmentFeedBackBindingImpl;
import unnamed.FragmentHouseDetailBindingImpl;
import unnamed.HouseListBindingImpl;
import unnamed.MsgTypeListBindingImpl;
import unnamed.SelectedHouseListBinding;
import unnamed.FragmentTabBarHomeBindingImpl;
import unnamed.MeFragmentBinding;
import unnamed.ItemHomeNewsBindingImpl;
import unnamed.ItemHouseConfirmListBindingImpl;
import unnamed.HouseInfoItemBinding;
import unnamed.PreliminarySelectionItemBinding;
import unnamed.MsgTypeItemBinding;
import unnamed.SelectPictureItemBinding;
import unnamed.ItemSelectedHouseBindingImpl;
import unnamed.LayoutToolbarBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Maps a layout resource id to a dispatch code. Codes start at 1 because SparseIntArray.get
    * returns 0 for a missing key, and getDataBinder reads 0 as a layout this mapper does not
    * handle. A layout added here also needs a case in getDataBinder and a tag entry in
    * LayoutIdLookup, or the lookups will disagree.
    */
   private static final SparseIntArray layoutIds = new SparseIntArray(20);

   static {
      // A code only has to match its case label in getDataBinder. The order of the codes carries
      // no other meaning.
      layoutIds.put(R.layout.activity_camera, 1);
      layoutIds.put(R.layout.activity_login, 2);
      layoutIds.put(R.layout.activity_main_tab_bar, 3);
      layoutIds.put(R.layout.activity_splash, 4);
      layoutIds.put(R.layout.activity_web, 5);
      layoutIds.put(R.layout.fragment_feed_back, 6);
      layoutIds.put(R.layout.fragment_house_detail, 7);
      layoutIds.put(R.layout.fragment_house_list, 8);
      layoutIds.put(R.layout.fragment_msg_type_list, 9);
      layoutIds.put(R.layout.fragment_selected_hourse_list, 10);
      layoutIds.put(R.layout.fragment_tab_bar_home, 11);
      layoutIds.put(R.layout.fragment_tab_bar_me, 12);
      layoutIds.put(R.layout.item_home_news, 13);
      layoutIds.put(R.layout.item_house_confirm_list, 14);
      layoutIds.put(R.layout.item_house_list, 15);
      layoutIds.put(R.layout.item_house_preliminary_selection_list, 16);
      layoutIds.put(R.layout.item_msg_type_list, 17);
      layoutIds.put(R.layout.item_select_picture, 18);
      layoutIds.put(R.layout.item_selected_house_list, 19);
      layoutIds.put(R.layout.layout_toolbar, 20);
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // For example, R.layout.activity_login gives 2, which selects case 2 and needs the tag
      // "layout/activity_login_0". An id not in the table gives 0, skips the switch and ends at
      // return null.
      int layoutType = layoutIds.get(layoutId);
      if(layoutType > 0) {
         Object tag = view.getTag();
         // A known layout whose root view has no tag cannot be checked, so it fails here with a
         // RuntimeException instead of returning null.
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         // Each case accepts only its one exact tag string and builds that binding from the given
         // component and view. Any other tag throws IllegalArgumentException, naming the layout
         // and the tag received.
         switch(layoutType) {
         case 1:
            // equals is called on the string literal, so a tag that is not a String just fails the
            // match and reaches the exception below, with no ClassCastException.
            if("layout/activity_camera_0".equals(tag)) {
               return new ActivityCameraBindingImpl(component, view);
            }

            // The whole switch body is one scope, so this message variable stays visible in the
            // later cases, and they reassign it rather than declare a new one.
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_camera is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 2:
            if("layout/activity_login_0".equals(tag)) {
               return new ActivityLoginBindingImpl(component, view);
            }

            StringBuilder loginMessage = new StringBuilder();
            loginMessage.append("The tag for activity_login is invalid. Received: ");
            loginMessage.append(tag);
            throw new IllegalArgumentException(loginMessage.toString());
         case 3:
            if("layout/activity_main_tab_bar_0".equals(tag)) {
               return new ActivityMainTabBarBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for activity_main_tab_bar is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 4:
            if("layout/activity_splash_0".equals(tag)) {
               return new ActivitySplashBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for activity_splash is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 5:
            if("layout/activity_web_0".equals(tag)) {
               return new ActivityWebBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for activity_web is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 6:
            if("layout/fragment_feed_back_0".equals(tag)) {
               return new FragmentFeedBackBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for fragment_feed_back is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 7:
            if("layout/fragment_house_detail_0".equals(tag)) {
               return new FragmentHouseDetailBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for fragment_house_detail is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 8:
            if("layout/fragment_house_list_0".equals(tag)) {
               return new HouseListBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for fragment_house_list is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 9:
            if("layout/fragment_msg_type_list_0".equals(tag)) {
               return new MsgTypeListBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for fragment_msg_type_list is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 10:
            if("layout/fragment_selected_hourse_list_0".equals(tag)) {
               return new SelectedHouseListBinding(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for fragment_selected_hourse_list is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 11:
            if("layout/fragment_tab_bar_home_0".equals(tag)) {
               return new FragmentTabBarHomeBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for fragment_tab_bar_home is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 12:
            if("layout/fragment_tab_bar_me_0".equals(tag)) {
               return new MeFragmentBinding(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for fragment_tab_bar_me is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 13:
            if("layout/item_home_news_0".equals(tag)) {
               return new ItemHomeNewsBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for item_home_news is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 14:
            if("layout/item_house_confirm_list_0".equals(tag)) {
               return new ItemHouseConfirmListBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for item_house_confirm_list is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 15:
            if("layout/item_house_list_0".equals(tag)) {
               return new HouseInfoItemBinding(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for item_house_list is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 16:
            if("layout/item_house_preliminary_selection_list_0".equals(tag)) {
               return new PreliminarySelectionItemBinding(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for item_house_preliminary_selection_list is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 17:
            if("layout/item_msg_type_list_0".equals(tag)) {
               return new MsgTypeItemBinding(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for item_msg_type_list is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 18:
            if("layout/item_select_picture_0".equals(tag)) {
               return new SelectPictureItemBinding(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for item_select_picture is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 19:
            if("layout/item_selected_house_list_0".equals(tag)) {
               return new ItemSelectedHouseBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for item_selected_house_list is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 20:
            if("layout/layout_toolbar_0".equals(tag)) {
               return new LayoutToolbarBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for layout_toolbar is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
      }

      // Reached only when layoutIds has no entry for layoutId, so the caller gets null rather than
      // an exception.
      return null;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      int firstIndex = 0;
      // This path never builds a binding. It returns null unless views is non-empty, the layout id
      // is in layoutIds and the first view has no tag; in that case it throws. A known layout
      // whose first view has a tag therefore still gets null.
      if(views != null && views.length != 0) {
         if(layoutIds.get(layoutId) > 0 && views[firstIndex].getTag() == null) {
            throw new RuntimeException("view must have a tag");
         } else {
            return null;
         }
      } else {
         return null;
      }
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      ArrayList dependencies = new ArrayList(2);
      dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      dependencies.add(new com.obnotro.nshs.DataBinderMapperImpl());
      return dependencies;
   }

   @Override
   public int getLayoutId(String tag) {
      // The result is 0 for a null tag and for a tag missing from idsByTag; otherwise it is the
      // R.layout id. For example, "layout/activity_web_0" gives R.layout.activity_web.
      int layoutId = 0;
      if(tag == null) {
         return 0;
      } else {
         // The map holds boxed Integers and returns null on a miss. The null check keeps the
         // unboxing from throwing a NullPointerException.
         Integer found = LayoutIdLookup.idsByTag.get(tag);
         if(found != null) {
            layoutId = found.intValue();
         }

         return layoutId;
      }
   }

   /**
    * Returns the variable name for a BR id, or null for ids not listed.
    */
   @Override
   public String convertBrIdToString(int brId) {
      // SparseArray.get returns null for a key it does not hold, which is where the null for
      // unlisted ids comes from.
      return BrIdLookup.brNames.get(brId);
   }

   /**
    * Maps BR variable ids to their names. As a nested class, it is loaded and filled on the first
    * call to convertBrIdToString.
    */
   private static class BrIdLookup {
      static final SparseArray<String> brNames = new SparseArray(5);

      static {
         brNames.put(BR._all, "_all");
         brNames.put(BR.toolbarViewModel, "toolbarViewModel");
         brNames.put(BR.adapter, "adapter");
         brNames.put(BR.viewModel, "viewModel");
      }
   }

   /**
    * Maps tag strings to layout resource ids, the reverse of the tags checked in getDataBinder.
    * Each key must match the string in its case exactly, or getLayoutId and getDataBinder will
    * disagree about a layout. The table is loaded on the first getLayoutId call with a non-null
    * tag.
    */
   private static class LayoutIdLookup {
      static final HashMap<String, Integer> idsByTag = new HashMap(20);

      static {
         idsByTag.put("layout/activity_camera_0", Integer.valueOf(R.layout.activity_camera));
         idsByTag.put("layout/activity_login_0", Integer.valueOf(R.layout.activity_login));
         idsByTag.put("layout/activity_main_tab_bar_0", Integer.valueOf(R.layout.activity_main_tab_bar));
         idsByTag.put("layout/activity_splash_0", Integer.valueOf(R.layout.activity_splash));
         idsByTag.put("layout/activity_web_0", Integer.valueOf(R.layout.activity_web));
         idsByTag.put("layout/fragment_feed_back_0", Integer.valueOf(R.layout.fragment_feed_back));
         idsByTag.put("layout/fragment_house_detail_0", Integer.valueOf(R.layout.fragment_house_detail));
         idsByTag.put("layout/fragment_house_list_0", Integer.valueOf(R.layout.fragment_house_list));
         idsByTag.put("layout/fragment_msg_type_list_0", Integer.valueOf(R.layout.fragment_msg_type_list));
         idsByTag.put("layout/fragment_selected_hourse_list_0", Integer.valueOf(R.layout.fragment_selected_hourse_list));
         idsByTag.put("layout/fragment_tab_bar_home_0", Integer.valueOf(R.layout.fragment_tab_bar_home));
         idsByTag.put("layout/fragment_tab_bar_me_0", Integer.valueOf(R.layout.fragment_tab_bar_me));
         idsByTag.put("layout/item_home_news_0", Integer.valueOf(R.layout.item_home_news));
         idsByTag.put("layout/item_house_confirm_list_0", Integer.valueOf(R.layout.item_house_confirm_list));
         idsByTag.put("layout/item_house_list_0", Integer.valueOf(R.layout.item_house_list));
         idsByTag.put("layout/item_house_preliminary_selection_list_0", Integer.valueOf(R.layout.item_house_preliminary_selection_list));
         idsByTag.put("layout/item_msg_type_list_0", Integer.valueOf(R.layout.item_msg_type_list));
         idsByTag.put("layout/item_select_picture_0", Integer.valueOf(R.layout.item_select_picture));
         idsByTag.put("layout/item_selected_house_list_0", Integer.valueOf(R.layout.item_selected_house_list));
         idsByTag.put("layout/layout_toolbar_0", Integer.valueOf(R.layout.layout_toolbar));
      }
   }
}
