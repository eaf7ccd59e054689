/*
 * Holds int identifier constants for dimension resources, keyed by resource name, for code that
 * looks sizes up through the Android resource system rather than hard-coding them. Fields are
 * listed alphabetically, not by value, and nothing here computes or changes state; callers simply
 * read each constant.
 */
package com.talrovo;

/**
 * Every field is a compile-time constant, so javac copies the value into each class that reads it;
 * changing a number here leaves already-compiled callers holding the old value until they are
 * rebuilt too.
 */
public final class R$dimen
{
  /**
   * No two fields in the class share a value, so an identifier maps back to only one name here;
   * lookups must be given these ids, not raw sizes.
   */
  public static final int abc_action_bar_content_inset_material = 2131296268;
  public static final int abc_action_bar_default_height_material = 2131296257;
  public static final int abc_action_bar_default_padding_end_material = 2131296270;
  public static final int abc_action_bar_default_padding_start_material = 2131296271;
  public static final int abc_action_bar_icon_vertical_padding_material = 2131296293;
  public static final int abc_action_bar_overflow_padding_end_material = 2131296294;
  public static final int abc_action_bar_overflow_padding_start_material = 2131296295;
  public static final int abc_action_bar_progress_bar_size = 2131296258;
  public static final int abc_action_bar_stacked_max_height = 2131296296;
  public static final int abc_action_bar_stacked_tab_max_width = 2131296297;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296298;
  public static final int abc_action_bar_subtitle_top_margin_material = 2131296299;
  public static final int abc_action_button_min_height_material = 2131296300;
  public static final int abc_action_button_min_width_material = 2131296301;
  public static final int abc_action_button_min_width_overflow_material = 2131296302;
  /**
   * This is the lowest value in the class, though it is listed midway; numeric order and
   * declaration order do not match, so position says nothing about neighbouring values.
   */
  public static final int abc_alert_dialog_button_bar_height = 2131296256;
  public static final int abc_button_inset_horizontal_material = 2131296303;
  public static final int abc_button_inset_vertical_material = 2131296304;
  public static final int abc_button_padding_horizontal_material = 2131296305;
  public static final int abc_button_padding_vertical_material = 2131296306;
  public static final int abc_config_prefDialogWidth = 2131296261;
  public static final int abc_control_corner_material = 2131296308;
  public static final int abc_control_inset_material = 2131296309;
  public static final int abc_control_padding_material = 2131296310;
  public static final int abc_dialog_list_padding_vertical_material = 2131296311;
  /**
   * The major and minor dialog widths hold adjacent values.
   */
  public static final int abc_dialog_min_width_major = 2131296266;
  public static final int abc_dialog_min_width_minor = 2131296267;
  public static final int abc_dialog_padding_material = 2131296312;
  public static final int abc_dialog_padding_top_material = 2131296313;
  /**
   * The alpha-named entries share the dimen identifier space with the sizes around them; the int
   * says nothing about the stored amount.
   */
  public static final int abc_disabled_alpha_material_dark = 2131296314;
  public static final int abc_disabled_alpha_material_light = 2131296315;
  public static final int abc_dropdownitem_icon_width = 2131296316;
  public static final int abc_dropdownitem_text_padding_left = 2131296317;
  public static final int abc_dropdownitem_text_padding_right = 2131296318;
  public static final int abc_edit_text_inset_bottom_material = 2131296319;
  public static final int abc_edit_text_inset_horizontal_material = 2131296320;
  public static final int abc_edit_text_inset_top_material = 2131296321;
  public static final int abc_floating_window_z = 2131296322;
  public static final int abc_list_item_padding_horizontal_material = 2131296323;
  public static final int abc_panel_menu_list_width = 2131296324;
  public static final int abc_search_view_preferred_width = 2131296327;
  public static final int abc_switch_padding = 2131296282;
  /**
   * The text-size ids rise by one through this block, except that one value is skipped after the
   * medium size and the two toolbar variants sit far lower.
   */
  public static final int abc_text_size_body_1_material = 2131296331;
  public static final int abc_text_size_body_2_material = 2131296332;
  public static final int abc_text_size_button_material = 2131296333;
  public static final int abc_text_size_caption_material = 2131296334;
  public static final int abc_text_size_display_1_material = 2131296335;
  public static final int abc_text_size_display_2_material = 2131296336;
  public static final int abc_text_size_display_3_material = 2131296337;
  public static final int abc_text_size_display_4_material = 2131296338;
  public static final int abc_text_size_headline_material = 2131296339;
  public static final int abc_text_size_large_material = 2131296340;
  public static final int abc_text_size_medium_material = 2131296341;
  public static final int abc_text_size_menu_material = 2131296343;
  public static final int abc_text_size_small_material = 2131296344;
  public static final int abc_text_size_subhead_material = 2131296345;
  public static final int abc_text_size_subtitle_material_toolbar = 2131296259;
  public static final int abc_text_size_title_material = 2131296346;
  public static final int abc_text_size_title_material_toolbar = 2131296260;
  public static final int disabled_alpha_material_dark = 2131296394;
  public static final int disabled_alpha_material_light = 2131296395;
  public static final int highlight_alpha_material_colored = 2131296398;
  public static final int highlight_alpha_material_dark = 2131296399;
  public static final int highlight_alpha_material_light = 2131296400;
  public static final int meta_size = 2131296418;
  /**
   * Name order stops tracking value here: this entry, listed after meta_size, has a much lower id.
   */
  public static final int mr_media_route_controller_art_max_height = 2131296280;
  public static final int notification_large_icon_height = 2131296423;
  public static final int notification_large_icon_width = 2131296424;
  public static final int notification_subtext_size = 2131296428;
  /**
   * The place_autocomplete entries are ten consecutive values in declaration order.
   */
  public static final int place_autocomplete_button_padding = 2131296444;
  public static final int place_autocomplete_powered_by_google_height = 2131296445;
  public static final int place_autocomplete_powered_by_google_start = 2131296446;
  public static final int place_autocomplete_prediction_height = 2131296447;
  public static final int place_autocomplete_prediction_horizontal_margin = 2131296448;
  public static final int place_autocomplete_prediction_primary_text = 2131296449;
  public static final int place_autocomplete_prediction_secondary_text = 2131296450;
  public static final int place_autocomplete_progress_horizontal_margin = 2131296451;
  public static final int place_autocomplete_progress_size = 2131296452;
  /**
   * This is the largest value declared here and ends the consecutive run that starts at
   * place_autocomplete_button_padding.
   */
  public static final int place_autocomplete_separator_start = 2131296453;
}
