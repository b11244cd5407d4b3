/*
 * Maps layout resource ids and root-view tags to the binding classes for 22 layouts. getDataBinder
 * first turns a resource id into a local number from 1 to 22 through layoutIds. It then switches
 * on that number and builds the binding only when the root view's tag equals that layout's
 * "layout/<name>_0" string, and throws when it does not. InnerLayoutIdLookup.sKeys goes the other
 * way, from such a tag string back to the resource id, for getLayoutId. Layout ids or tags missing
 * from these tables give null or 0 rather than an error.
 */
package com.galdavex.videoet;

import android.util.SparseIntArray;
import android.view.View;

import com.free.screenrecorder.videoeditor.R;

import app.binding.AboutBinding;
import app.binding.AllowTextBinding;
import app.binding.AudioAppBinding2;
import app.binding.AudioSettingBinding;
import app.binding.DemoBinding;
import app.binding.FeedBackBinding;
import app.binding.FloatRecordWidgetBinding;
import app.binding.HomeToolsBinding;
import app.binding.ImageDetailBinding;
import app.binding.ImageEditBindingImpl;
import app.binding.IncludeToolbarWebBinding;
import app.binding.LanguageActivityBinding;
import app.binding.LottieProBinding;
import app.binding.LottieProBindingImpl;
import app.binding.PlayerBinding;
import app.binding.RecordPrepareBinding2;
import app.binding.RecordResultBinding;
import app.binding.SaveResultBinding2;
import app.binding.SelectMediumBindingImpl;
import app.binding.SettingsFragmentBinding;
import app.binding.ToolbarBinding;
import app.binding.VideoSettingBinding;

import app.fcm.FcmHelper;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds two static tables that are filled once in static initializers; the methods shown here only
 * read them afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder uses 0 to mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYAUDIOAPP = 2;

  private static final int LAYOUT_ACTIVITYAUDIOSETTING = 3;

  private static final int LAYOUT_ACTIVITYDEMO = 4;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 5;

  private static final int LAYOUT_ACTIVITYIMAGEDETAIL = 6;

  private static final int LAYOUT_ACTIVITYIMAGEEDIT = 7;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 8;

  private static final int LAYOUT_ACTIVITYRECORDENDLOADING = 9;

  private static final int LAYOUT_ACTIVITYRECORDPREPARE = 10;

  private static final int LAYOUT_ACTIVITYSAVERESULT = 11;

  private static final int LAYOUT_ACTIVITYSELECTMEDIUM = 12;

  private static final int LAYOUT_ACTIVITYSHOWRESULT = 13;

  private static final int LAYOUT_ACTIVITYVIDEODETAIL = 14;

  private static final int LAYOUT_ACTIVITYVIDEOSETTING = 15;

  private static final int LAYOUT_ACTIVITYWEB = 16;

  private static final int LAYOUT_DIALOGLOADING = 17;

  private static final int LAYOUT_FRAGMENTHOMESETTING = 18;

  private static final int LAYOUT_FRAGMENTHOMETOOLS = 19;

  private static final int LAYOUT_INCLUDETOOLBAR = 20;

  private static final int LAYOUT_WIDGETHOMEFLOATRECORD = 21;

  /**
   * The highest local number equals the entry count of 22, which matches the initial capacities
   * given to layoutIds and sKeys.
   */
  private static final int LAYOUT_WIDGETINTERVIEWPERMISSION = 22;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants above.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(22);

  static {
    // Each put pairs a resource id with its local number. A layout added here also needs a LAYOUT_
    // constant, a case in getDataBinder and an sKeys entry; without the case it falls through to
    // null, and without the sKeys entry getLayoutId gives 0 for its tag.
    layoutIds.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    layoutIds.put(R.layout.activity_audio_app, LAYOUT_ACTIVITYAUDIOAPP);
    layoutIds.put(R.layout.activity_audio_setting, LAYOUT_ACTIVITYAUDIOSETTING);
    layoutIds.put(R.layout.activity_demo, LAYOUT_ACTIVITYDEMO);
    layoutIds.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    layoutIds.put(R.layout.activity_image_detail, LAYOUT_ACTIVITYIMAGEDETAIL);
    layoutIds.put(R.layout.activity_image_edit, LAYOUT_ACTIVITYIMAGEEDIT);
    layoutIds.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    layoutIds.put(R.layout.activity_record_end_loading, LAYOUT_ACTIVITYRECORDENDLOADING);
    layoutIds.put(R.layout.activity_record_prepare, LAYOUT_ACTIVITYRECORDPREPARE);
    layoutIds.put(R.layout.activity_save_result, LAYOUT_ACTIVITYSAVERESULT);
    layoutIds.put(R.layout.activity_select_medium, LAYOUT_ACTIVITYSELECTMEDIUM);
    layoutIds.put(R.layout.activity_show_result, LAYOUT_ACTIVITYSHOWRESULT);
    layoutIds.put(R.layout.activity_video_detail, LAYOUT_ACTIVITYVIDEODETAIL);
    layoutIds.put(R.layout.activity_video_setting, LAYOUT_ACTIVITYVIDEOSETTING);
    layoutIds.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    layoutIds.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    layoutIds.put(R.layout.fragment_home_setting, LAYOUT_FRAGMENTHOMESETTING);
    layoutIds.put(R.layout.fragment_home_tools, LAYOUT_FRAGMENTHOMETOOLS);
    layoutIds.put(R.layout.include_toolbar, LAYOUT_INCLUDETOOLBAR);
    layoutIds.put(R.layout.widget_home_float_record, LAYOUT_WIDGETHOMEFLOATRECORD);
    layoutIds.put(R.layout.widget_interview_permission, LAYOUT_WIDGETINTERVIEWPERMISSION);
  }

  /**
   * Returns the two further mappers listed next to this one: the library's base adapters mapper
   * and the one in com.galdavex.videoetf.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galdavex.videoetf.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one root view, and component is passed unchanged into the binding's
   * constructor.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // A resource id missing from layoutIds gives 0, which skips the whole block and reaches the
    // final null. For example, R.layout.include_toolbar gives 20, and 20 selects the
    // ToolbarBinding case.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an untagged view from any other layout never
      // throws here.
      final Object tag = view.getTag();
      if(tag == null) {
        // For a known layout, a root with no tag is an error rather than a null result.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and throws IllegalArgumentException for any other
      // tag. The binding class names do not always follow the layout names (activity_web gives
      // IncludeToolbarWebBinding, for example), so the tag is what ties a view to its class.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // equals is called on the string constant, so a tag of any type can be compared; a
          // non-String tag simply fails to match and leads to the exception.
          if ("layout/activity_about_0".equals(tag)) {
            return new AboutBinding(view, component);
          }
          // The message is built from the fixed text and the tag that was received, so the bad
          // value can be seen in the error.
          throw new IllegalArgumentException(FcmHelper.concatWithObject("The tag for activity_about is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYAUDIOAPP: {
          if ("layout/activity_audio_app_0".equals(tag)) {
            return new AudioAppBinding2(view, component);
          }
          throw new IllegalArgumentException(FcmHelper.concatWithObject("The tag for activity_audio_app is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYAUDIOSETTING: {
          if ("layout/activity_audio_setting_0".equals(tag)) {
            return new AudioSettingBinding(view, component);
          }
          throw new IllegalArgumentException(FcmHelper.concatWithObject("The tag for activity_audio_setting is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYDEMO: {
          if ("layout/activity_demo_0".equals(tag)) {
            return new DemoBinding(view, component);
          }
          throw new IllegalArgumentException(FcmHelper.concatWithObject("The tag for activity_demo is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feed_back_0".equals(tag)) {
            return new FeedBackBinding(view, component);
          }
          throw new IllegalArgumentException(FcmHelper.concatWithObject("The tag for activity_feed_back is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYIMAGEDETAIL: {
          if ("layout/activity_image_detail_0".equals(tag)) {
            return new ImageDetailBinding(view, component);
          }
          throw new IllegalArgumentException(FcmHelper.concatWithObject("The tag for activity_image_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYIMAGEEDIT: {
          if ("layout/activity_image_edit_0".equals(tag)) {
            return new ImageEditBindingImpl(view, component);
          }
          throw new IllegalArgumentException(FcmHelper.concatWithObject("The tag for activity_image_edit is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYLANGUAGE: {
          if ("layout/activity_language_0".equals(tag)) {
            return new LanguageActivityBinding(view, component);
          }
          throw new IllegalArgumentException(FcmHelper.concatWithObject("The tag for activity_language is invalid. Received: ", tag));
        }
        // This layout and dialog_loading further down map to two different classes,
        // LottieProBindingImpl here and LottieProBinding there.
        case  LAYOUT_ACTIVITYRECORDENDLOADING: {
          if ("layout/activity_record_end_loading_0".equals(tag)) {
            return new LottieProBindingImpl(view, component);
          }
          throw new IllegalArgumentException(FcmHelper.concatWithObject("The tag for activity_record_end_loading is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYRECORDPREPARE: {
          if ("layout/activity_record_prepare_0".equals(tag)) {
            return new RecordPrepareBinding2(view, component);
          }
          throw new IllegalArgumentException(FcmHelper.concatWithObject("The tag for activity_record_prepare is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSAVERESULT: {
          if ("layout/activity_save_result_0".equals(tag)) {
            return new SaveResultBinding2(view, component);
          }
          throw new IllegalArgumentException(FcmHelper.concatWithObject("The tag for activity_save_result is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSELECTMEDIUM: {
          if ("layout/activity_select_medium_0".equals(tag)) {
            return new SelectMediumBindingImpl(view, component);
          }
          throw new IllegalArgumentException(FcmHelper.concatWithObject("The tag for activity_select_medium is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSHOWRESULT: {
          if ("layout/activity_show_result_0".equals(tag)) {
            return new RecordResultBinding(view, component);
          }
          throw new IllegalArgumentException(FcmHelper.concatWithObject("The tag for activity_show_result is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYVIDEODETAIL: {
          if ("layout/activity_video_detail_0".equals(tag)) {
            return new PlayerBinding(view, component);
          }
          throw new IllegalArgumentException(FcmHelper.concatWithObject("The tag for activity_video_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYVIDEOSETTING: {
          if ("layout/activity_video_setting_0".equals(tag)) {
            return new VideoSettingBinding(view, component);
          }
          throw new IllegalArgumentException(FcmHelper.concatWithObject("The tag for activity_video_setting is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new IncludeToolbarWebBinding(view, component);
          }
          throw new IllegalArgumentException(FcmHelper.concatWithObject("The tag for activity_web is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new LottieProBinding(view, component);
          }
          throw new IllegalArgumentException(FcmHelper.concatWithObject("The tag for dialog_loading is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTHOMESETTING: {
          if ("layout/fragment_home_setting_0".equals(tag)) {
            return new SettingsFragmentBinding(view, component);
          }
          throw new IllegalArgumentException(FcmHelper.concatWithObject("The tag for fragment_home_setting is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTHOMETOOLS: {
          if ("layout/fragment_home_tools_0".equals(tag)) {
            return new HomeToolsBinding(view, component);
          }
          throw new IllegalArgumentException(FcmHelper.concatWithObject("The tag for fragment_home_tools is invalid. Received: ", tag));
        }
        case  LAYOUT_INCLUDETOOLBAR: {
          if ("layout/include_toolbar_0".equals(tag)) {
            return new ToolbarBinding(view, component);
          }
          throw new IllegalArgumentException(FcmHelper.concatWithObject("The tag for include_toolbar is invalid. Received: ", tag));
        }
        case  LAYOUT_WIDGETHOMEFLOATRECORD: {
          if ("layout/widget_home_float_record_0".equals(tag)) {
            return new FloatRecordWidgetBinding(view, component);
          }
          throw new IllegalArgumentException(FcmHelper.concatWithObject("The tag for widget_home_float_record is invalid. Received: ", tag));
        }
        case  LAYOUT_WIDGETINTERVIEWPERMISSION: {
          if ("layout/widget_interview_permission_0".equals(tag)) {
            return new AllowTextBinding(view, component);
          }
          throw new IllegalArgumentException(FcmHelper.concatWithObject("The tag for widget_interview_permission is invalid. Received: ", tag));
        }
      }
    }
    // Reached for resource ids not in layoutIds, and also for any local number that has no case.
    return null;
  }

  /**
   * Handles the case where a layout's views come as an array. No layout has a case here, so every
   * path through this method returns null or throws.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array returns null before views[0] is read, which avoids an
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only the first view's tag is checked. A known layout whose first view has no tag still
    // throws, the same as in the single-view form.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Does the reverse of the tag check, turning a string such as "layout/activity_demo_0" into
   * R.layout.activity_demo.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag skips the map lookup and is handled the same way as an unknown tag.
    Integer tmpVal = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown or null tag returns 0, because a null Integer cannot be unboxed. A value that is
    // found is unboxed to the resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * No BR ids are named in this module.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * sKeys sits in a nested class, so it is built when that class is first used, not when
   * DataBinderMapperImpl loads.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Keys must be exactly the tag strings that getDataBinder compares against, so the two lists
     * have to change together.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_audio_app_0", R.layout.activity_audio_app);
      sKeys.put("layout/activity_audio_setting_0", R.layout.activity_audio_setting);
      sKeys.put("layout/activity_demo_0", R.layout.activity_demo);
      sKeys.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
      sKeys.put("layout/activity_image_detail_0", R.layout.activity_image_detail);
      sKeys.put("layout/activity_image_edit_0", R.layout.activity_image_edit);
      sKeys.put("layout/activity_language_0", R.layout.activity_language);
      sKeys.put("layout/activity_record_end_loading_0", R.layout.activity_record_end_loading);
      sKeys.put("layout/activity_record_prepare_0", R.layout.activity_record_prepare);
      sKeys.put("layout/activity_save_result_0", R.layout.activity_save_result);
      sKeys.put("layout/activity_select_medium_0", R.layout.activity_select_medium);
      sKeys.put("layout/activity_show_result_0", R.layout.activity_show_result);
      sKeys.put("layout/activity_video_detail_0", R.layout.activity_video_detail);
      sKeys.put("layout/activity_video_setting_0", R.layout.activity_video_setting);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/fragment_home_setting_0", R.layout.fragment_home_setting);
      sKeys.put("layout/fragment_home_tools_0", R.layout.fragment_home_tools);
      sKeys.put("layout/include_toolbar_0", R.layout.include_toolbar);
      sKeys.put("layout/widget_home_float_record_0", R.layout.widget_home_float_record);
      sKeys.put("layout/widget_interview_permission_0", R.layout.widget_interview_permission);
    }
  }
}
