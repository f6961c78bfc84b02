/*
 * Resolves a layout resource id to the binding class generated for it and builds that binding over
 * an inflated root. A static block fills three tables once, at class load, through add: layout id
 * to root tag, layout id to factory, and tag back to layout id. getDataBinder looks up the
 * factory, then checks the root's tag against the expected one before constructing, while
 * getLayoutId serves the reverse lookup from a tag string. Every lookup that misses returns null
 * or 0 rather than throwing, so the merged mapper can keep asking other mappers.
 */
package com.alnero.meater_app;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

import com.alnero.meater_app.databinding.*;

import java.util.HashMap;

/**
 * The app's layout-to-binding table, as the data-binding compiler would leave it: each binding
 * layout, the tag its root carries ("layout/<name>_0") and the binding class made for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds one binding for a single inflated root; the constructor references in the static block
   * fit it directly, and the one multi-root layout adapts through a lambda.
   */
  private interface Factory {
    ViewDataBinding create(DataBindingComponent component, View root);
  }

  /**
   * Keyed by layout id; checkTag reads the tag it expects for a layout from here.
   */
  private static final SparseArray<String> TAGS = new SparseArray<>();
  /**
   * A layout id is bound by getDataBinder only if it has an entry here; a missing entry is how an
   * unknown layout is recognised.
   */
  private static final SparseArray<Factory> FACTORIES = new SparseArray<>();
  /**
   * Reverse of TAGS, used by getLayoutId; the string key must match a root's tag exactly.
   */
  private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

  /**
   * Fills all three tables for one layout so they always hold the same set of layouts. Registering
   * a layout id twice replaces its tag and factory, and a second layout with the same name would
   * repoint the tag to the later id while the first keeps its tag.
   */
  private static void add(int layoutId, String name, Factory factory) {
    // For example, the name activity_alert gives the tag "layout/activity_alert_0", which is the
    // exact string a root view must carry.
    String tag = "layout/" + name + "_0";
    TAGS.put(layoutId, tag);
    FACTORIES.put(layoutId, factory);
    LAYOUT_IDS.put(tag, layoutId);
  }

  static {
    // Runs once when the class loads, so the tables are complete before any instance can answer a
    // lookup; a layout missing here is never bound by this mapper.
    add(R.layout.activity_account_detail, "activity_account_detail", ActivityAccountDetailBindingImpl::new);
    add(R.layout.activity_alert, "activity_alert", ActivityAlertBindingImpl::new);
    add(R.layout.activity_cook_history, "activity_cook_history", ActivityCookHistoryBindingImpl::new);
    add(R.layout.activity_device_connection, "activity_device_connection", ActivityDeviceConnectionBindingImpl::new);
    add(R.layout.activity_finish_register, "activity_finish_register", ActivityFinishRegisterBindingImpl::new);
    add(R.layout.activity_gmail_fb_register, "activity_gmail_fb_register", ActivityGmailFbRegisterBindingImpl::new);
    add(R.layout.activity_help, "activity_help", ActivityHelpBindingImpl::new);
    add(R.layout.activity_juicy_videos, "activity_juicy_videos", ActivityJuicyVideosBindingImpl::new);
    add(R.layout.activity_meater_plus_firmware, "activity_meater_plus_firmware", ActivityMeaterPlusFirmwareBindingImpl::new);
    add(R.layout.activity_meater_setup, "activity_meater_setup", ActivityMeaterSetupBindingImpl::new);
    add(R.layout.activity_product_registration, "activity_product_registration", ActivityProductRegistrationBindingImpl::new);
    add(R.layout.activity_register, "activity_register", ActivityRegisterBindingImpl::new);
    add(R.layout.activity_setting, "activity_setting", ActivitySettingBindingImpl::new);
    add(R.layout.activity_share_graph, "activity_share_graph", ActivityShareGraphBindingImpl::new);
    add(R.layout.activity_sign_in, "activity_sign_in", ActivitySignInBindingImpl::new);
    add(R.layout.activity_sign_in_email, "activity_sign_in_email", ActivitySignInEmailBindingImpl::new);
    add(R.layout.add_password_screen, "add_password_screen", AddPasswordScreenBindingImpl::new);
    add(R.layout.alert_view_row, "alert_view_row", AlertViewRowBindingImpl::new);
    add(R.layout.block_expected_range, "block_expected_range", BlockExpectedRangeBindingImpl::new);
    add(R.layout.block_firmware_update_activity, "block_firmware_update_activity", BlockFirmwareUpdateActivityBindingImpl::new);
    add(R.layout.block_images_animation, "block_images_animation", BlockImagesAnimationBindingImpl::new);
    add(R.layout.charger_anatomy_view, "charger_anatomy_view", ChargerAnatomyViewBindingImpl::new);
    add(R.layout.circle_ripple_view, "circle_ripple_view", CircleRippleViewBindingImpl::new);
    add(R.layout.connect_to_device_view, "connect_to_device_view", ConnectToDeviceViewBindingImpl::new);
    add(R.layout.cook_row_item, "cook_row_item", CookRowItemBindingImpl::new);
    add(R.layout.cooking_state_view, "cooking_state_view", CookingStateViewBindingImpl::new);
    add(R.layout.device_info_row, "device_info_row", DeviceInfoRowBindingImpl::new);
    add(R.layout.devices_activity, "devices_activity", DevicesActivityBindingImpl::new);
    add(R.layout.devices_list_row, "devices_list_row", DevicesListRowBindingImpl::new);
    add(R.layout.dial_component, "dial_component", DialComponentBindingImpl::new);
    add(R.layout.empty_container, "empty_container", EmptyContainerBindingImpl::new);
    add(R.layout.fire_layer, "fire_layer", FireLayerBindingImpl::new);
    add(R.layout.fragment_confirm_setup_instruction, "fragment_confirm_setup_instruction", FragmentConfirmSetupInstructionBindingImpl::new);
    add(R.layout.fragment_meater_details, "fragment_meater_details", FragmentMeaterDetailsBindingImpl::new);
    add(R.layout.fragment_network_list, "fragment_network_list", FragmentNetworkListBindingImpl::new);
    add(R.layout.fragment_previous_cooks, "fragment_previous_cooks", FragmentPreviousCooksBindingImpl::new);
    add(R.layout.fragment_setup_confirm, "fragment_setup_confirm", FragmentSetupConfirmBindingImpl::new);
    add(R.layout.fragment_setup_previous_cook, "fragment_setup_previous_cook", FragmentSetupPreviousCookBindingImpl::new);
    add(R.layout.fragment_temperature_graph, "fragment_temperature_graph", FragmentTemperatureGraphBindingImpl::new);
    add(R.layout.fragment_wifi_sign_in, "fragment_wifi_sign_in", FragmentWifiSignInBindingImpl::new);
    add(R.layout.guide_block_activity, "guide_block_activity", GuideBlockActivityBindingImpl::new);
    add(R.layout.guide_block_animation_views, "guide_block_animation_views", GuideBlockAnimationViewsBindingImpl::new);
    add(R.layout.guide_devices_list_screen, "guide_devices_list_screen", GuideDevicesListScreenBindingImpl::new);
    add(R.layout.guide_dial_view, "guide_dial_view", GuideDialViewBindingImpl::new);
    add(R.layout.guide_meater_activity, "guide_meater_activity", GuideMeaterActivityBindingImpl::new);
    add(R.layout.guide_screen, "guide_screen", GuideScreenBindingImpl::new);
    add(R.layout.image_dot_animation_with_wifi, "image_dot_animation_with_wifi", ImageDotAnimationWithWifiBindingImpl::new);
    add(R.layout.image_with_label, "image_with_label", ImageWithLabelBindingImpl::new);
    add(R.layout.image_with_vertical_dot_animation, "image_with_vertical_dot_animation", ImageWithVerticalDotAnimationBindingImpl::new);
    add(R.layout.intro_view, "intro_view", IntroViewBindingImpl::new);
    add(R.layout.item_meater_cards, "item_meater_cards", ItemMeaterCardsBindingImpl::new);
    add(R.layout.item_meater_with_container, "item_meater_with_container", ItemMeaterWithContainerBindingImpl::new);
    add(R.layout.juicy_recyler_adapter, "juicy_recyler_adapter", JuicyRecylerAdapterBindingImpl::new);
    add(R.layout.list_cooking_state_view, "list_cooking_state_view", ListCookingStateViewBindingImpl::new);
    add(R.layout.list_no_setup_view, "list_no_setup_view", ListNoSetupViewBindingImpl::new);
    add(R.layout.list_over_cook_state_view, "list_over_cook_state_view", ListOverCookStateViewBindingImpl::new);
    add(R.layout.list_ready_state_view, "list_ready_state_view", ListReadyStateViewBindingImpl::new);
    add(R.layout.list_ready_to_rest_view, "list_ready_to_rest_view", ListReadyToRestViewBindingImpl::new);
    add(R.layout.list_resting_state_view, "list_resting_state_view", ListRestingStateViewBindingImpl::new);
    add(R.layout.list_s_over_done_state_view, "list_s_over_done_state_view", ListSOverDoneStateViewBindingImpl::new);
    add(R.layout.meater_account_activity, "meater_account_activity", MeaterAccountActivityBindingImpl::new);
    add(R.layout.meater_expected_range, "meater_expected_range", MeaterExpectedRangeBindingImpl::new);
    add(R.layout.meater_extended_range, "meater_extended_range", MeaterExtendedRangeBindingImpl::new);
    add(R.layout.meater_list_view, "meater_list_view", MeaterListViewBindingImpl::new);
    add(R.layout.network_list_adapter, "network_list_adapter", NetworkListAdapterBindingImpl::new);
    add(R.layout.password_feild_component, "password_feild_component", PasswordFeildComponentBindingImpl::new);
    add(R.layout.permission_view, "permission_view", PermissionViewBindingImpl::new);
    add(R.layout.preset_row, "preset_row", PresetRowBindingImpl::new);
    add(R.layout.progress_circle, "progress_circle", ProgressCircleBindingImpl::new);
    add(R.layout.ready_state_view, "ready_state_view", ReadyStateViewBindingImpl::new);
    add(R.layout.ready_to_rest_view, "ready_to_rest_view", ReadyToRestViewBindingImpl::new);
    add(R.layout.resting_state_view, "resting_state_view", RestingStateViewBindingImpl::new);
    add(R.layout.single_heading_row, "single_heading_row", SingleHeadingRowBindingImpl::new);
    add(R.layout.single_text_row, "single_text_row", SingleTextRowBindingImpl::new);
    add(R.layout.text_with_image_row, "text_with_image_row", TextWithImageRowBindingImpl::new);
    add(R.layout.turn_on_block_view, "turn_on_block_view", TurnOnBlockViewBindingImpl::new);
    add(R.layout.view_dial_test, "view_dial_test", ViewDialTestBindingImpl::new);
    add(R.layout.view_meater, "view_meater", ViewMeaterBindingImpl::new);
    add(R.layout.view_meater_list, "view_meater_list", ViewMeaterListBindingImpl::new);
    // Its binding class takes an array of roots, so the single root handed to the one-view
    // overload is wrapped in a one-element array.
    add(R.layout.view_outer_dial_indicator, "view_outer_dial_indicator", (c, v) -> new ViewOuterDialIndicatorBindingImpl(c, new View[] {v}));
    add(R.layout.view_temperature_indicator, "view_temperature_indicator", ViewTemperatureIndicatorBindingImpl::new);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A SparseArray miss yields null, which marks the layout as not belonging to this mapper.
    Factory factory = FACTORIES.get(layoutId);
    if (factory == null) {
      return null;
    }
    // The tag is checked before the factory runs, so a root inflated from a different layout fails
    // with an exception instead of being bound as the wrong layout.
    checkTag(view, layoutId);
    return factory.create(component, view);
  }

  /** Only view_outer_dial_indicator is bound from a list of root views. */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null as well, so views[0] below always exists.
    if (views == null || views.length == 0 || layoutId != R.layout.view_outer_dial_indicator) {
      return null;
    }
    // Only the first root's tag is compared; the remaining roots go to the binding unchecked.
    checkTag(views[0], layoutId);
    return new ViewOuterDialIndicatorBindingImpl(component, views);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is treated as absent rather than passed to the map, and an unregistered tag also
    // finds nothing.
    Integer layoutId = tag == null ? null : LAYOUT_IDS.get(tag);
    // 0 stands for no layout; for instance a tag of "layout/help_0", which add never built,
    // returns 0.
    return layoutId == null ? 0 : layoutId;
  }

  private static void checkTag(View view, int layoutId) {
    // Callers reach here only for layout ids with a TAGS entry, so the expected tag below is never
    // null.
    Object tag = view.getTag();
    // An untagged root fails with a plain RuntimeException, distinct from the mismatch error
    // below.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // equals is called on the expected string, so a tag of any other type, or another layout's tag
    // such as "layout/activity_help_0" when activity_alert is wanted, is rejected with both values
    // in the message.
    if (!TAGS.get(layoutId).equals(tag)) {
      throw new IllegalArgumentException("The tag for " + TAGS.get(layoutId) + " is invalid. Received: " + tag);
    }
  }
}
