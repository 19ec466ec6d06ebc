/*
 * Maps each dimension-style name to a fixed int identifier, so callers can refer to an entry by
 * name instead of by raw number. Most fields get their value where they are declared, which makes
 * them compile-time constants that the compiler copies into any class reading them. Twelve are
 * blank finals that the static block at the end fills in, so reads of those go through the field
 * at run time and first cause this class to be initialized. The values rise in declaration order,
 * and the two groups interleave to form one ascending sequence.
 */
package app.resource;

/**
 * Declared final so it cannot be extended; every member is a static field, so nothing here depends
 * on an instance.
 */
public final class DimenIds {
    
    
    /**
     * Lowest value in the class; the inline entries after it go up by one each until a number is
     * taken by one of the blank finals.
     */
    public static final int abc_action_bar_content_inset_material = 2131165844;
    
    
    public static final int abc_action_bar_content_inset_with_nav = 2131165845;
    
    
    public static final int abc_action_bar_default_height_material = 2131165846;
    
    
    public static final int abc_action_bar_default_padding_end_material = 2131165847;
    
    
    public static final int abc_action_bar_default_padding_start_material = 2131165848;
    
    
    public static final int abc_action_bar_elevation_material = 2131165849;
    
    
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165850;
    
    
    public static final int abc_action_bar_overflow_padding_end_material = 2131165851;
    
    
    /**
     * 2131165852 is followed by 2131165853 and 2131165854, which belong to the two blank finals
     * below and are set in the static block, before the inline run resumes at 2131165855.
     */
    public static final int abc_action_bar_overflow_padding_start_material = 2131165852;
    
    
    
    
    /**
     * Blank final: with no value here it is not a constant expression, so it cannot serve as a
     * switch case label, and the static block must assign it exactly once or the class does not
     * compile.
     */
    public static final int abc_action_bar_stacked_max_height;
    
    
    /**
     * Same blank-final rule as the entry above; its value is set alongside that one at the end of
     * the class.
     */
    public static final int abc_action_bar_stacked_tab_max_width;
    
    
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165855;
    
    
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165856;
    
    
    public static final int abc_action_button_min_height_material = 2131165857;
    
    
    public static final int abc_action_button_min_width_material = 2131165858;
    
    
    public static final int abc_action_button_min_width_overflow_material = 2131165859;
    
    
    public static final int abc_alert_dialog_button_bar_height = 2131165860;
    
    
    public static final int abc_alert_dialog_button_dimen = 2131165861;
    
    
    public static final int abc_button_inset_horizontal_material = 2131165862;
    
    
    public static final int abc_button_inset_vertical_material = 2131165863;
    
    
    public static final int abc_button_padding_horizontal_material = 2131165864;
    
    
    public static final int abc_button_padding_vertical_material = 2131165865;
    
    
    
    
    /**
     * Blank final given 2131165866 in the static block, filling the gap between 2131165865 above
     * and 2131165868 below together with the next field.
     */
    public static final int abc_cascading_menus_min_smallest_width;
    
    
    
    
    /**
     * Blank final; a class that reads it loads the value from this field when its code runs, so a
     * change to the assignment reaches readers without recompiling them, unlike the inline
     * constants.
     */
    public static final int abc_config_prefDialogWidth;
    
    
    public static final int abc_control_corner_material = 2131165868;
    
    
    public static final int abc_control_inset_material = 2131165869;
    
    
    public static final int abc_control_padding_material = 2131165870;
    
    
    public static final int abc_dialog_corner_radius_material = 2131165871;
    
    
    public static final int abc_dialog_fixed_height_major = 2131165872;
    
    
    public static final int abc_dialog_fixed_height_minor = 2131165873;
    
    
    public static final int abc_dialog_fixed_width_major = 2131165874;
    
    
    public static final int abc_dialog_fixed_width_minor = 2131165875;
    
    
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165876;
    
    
    public static final int abc_dialog_list_padding_top_no_title = 2131165877;
    
    
    public static final int abc_dialog_min_width_major = 2131165878;
    
    
    public static final int abc_dialog_min_width_minor = 2131165879;
    
    
    public static final int abc_dialog_padding_material = 2131165880;
    
    
    public static final int abc_dialog_padding_top_material = 2131165881;
    
    
    
    
    /**
     * A name's value cannot be worked out from its position alone, because the blank finals take
     * some numbers out of the inline run.
     */
    public static final int abc_dialog_title_divider_material = 2131165882;
    
    
    public static final int abc_disabled_alpha_material_dark = 2131165883;
    
    
    public static final int abc_disabled_alpha_material_light = 2131165884;
    
    
    
    
    /**
     * Two consecutive blank finals, given 2131165885 and 2131165886 in the static block, sit
     * between 2131165884 above and 2131165887 below.
     */
    public static final int abc_dropdownitem_icon_width;
    
    
    
    
    public static final int abc_dropdownitem_text_padding_left;
    
    
    public static final int abc_dropdownitem_text_padding_right = 2131165887;
    
    
    public static final int abc_edit_text_inset_bottom_material = 2131165888;
    
    
    public static final int abc_edit_text_inset_horizontal_material = 2131165889;
    
    
    public static final int abc_edit_text_inset_top_material = 2131165890;
    
    
    public static final int abc_floating_window_z = 2131165891;
    
    
    public static final int abc_list_item_height_large_material = 2131165892;
    
    
    public static final int abc_list_item_height_material = 2131165893;
    
    
    public static final int abc_list_item_height_small_material = 2131165894;
    
    
    public static final int abc_list_item_padding_horizontal_material = 2131165895;
    
    
    public static final int abc_panel_menu_list_width = 2131165896;
    
    
    public static final int abc_progress_bar_height_material = 2131165897;
    
    
    
    
    /**
     * Blank final paired with the next field; they receive 2131165898 and 2131165899, between
     * 2131165897 and 2131165900.
     */
    public static final int abc_search_view_preferred_height;
    
    
    
    
    public static final int abc_search_view_preferred_width;
    
    
    public static final int abc_seekbar_track_background_height_material = 2131165900;
    
    
    public static final int abc_seekbar_track_progress_height_material = 2131165901;
    
    
    public static final int abc_select_dialog_padding_start_material = 2131165902;
    
    
    public static final int abc_switch_padding = 2131165903;
    
    
    public static final int abc_text_size_body_1_material = 2131165904;
    
    
    public static final int abc_text_size_body_2_material = 2131165905;
    
    
    public static final int abc_text_size_button_material = 2131165906;
    
    
    public static final int abc_text_size_caption_material = 2131165907;
    
    
    public static final int abc_text_size_display_1_material = 2131165908;
    
    
    public static final int abc_text_size_display_2_material = 2131165909;
    
    
    public static final int abc_text_size_display_3_material = 2131165910;
    
    
    public static final int abc_text_size_display_4_material = 2131165911;
    
    
    public static final int abc_text_size_headline_material = 2131165912;
    
    
    public static final int abc_text_size_large_material = 2131165913;
    
    
    public static final int abc_text_size_medium_material = 2131165914;
    
    
    public static final int abc_text_size_menu_header_material = 2131165915;
    
    
    public static final int abc_text_size_menu_material = 2131165916;
    
    
    public static final int abc_text_size_small_material = 2131165917;
    
    
    public static final int abc_text_size_subhead_material = 2131165918;
    
    
    public static final int abc_text_size_subtitle_material_toolbar = 2131165919;
    
    
    public static final int abc_text_size_title_material = 2131165920;
    
    
    public static final int abc_text_size_title_material_toolbar = 2131165921;
    
    
    /**
     * The sequence jumps here from 2131165921 to 2131165939, so the values are not one dense range
     * and a neighbour's number cannot be found by adding an offset.
     */
    public static final int compat_button_inset_horizontal_material = 2131165939;
    
    
    public static final int compat_button_inset_vertical_material = 2131165940;
    
    
    public static final int compat_button_padding_horizontal_material = 2131165941;
    
    
    public static final int compat_button_padding_vertical_material = 2131165942;
    
    
    public static final int compat_control_corner_material = 2131165943;
    
    
    public static final int compat_notification_large_icon_max_height = 2131165944;
    
    
    public static final int compat_notification_large_icon_max_width = 2131165945;
    
    
    /**
     * Another jump, from 2131165945 to 2131166021.
     */
    public static final int disabled_alpha_material_dark = 2131166021;
    
    
    public static final int disabled_alpha_material_light = 2131166022;
    
    
    public static final int highlight_alpha_material_colored = 2131166026;
    
    
    public static final int highlight_alpha_material_dark = 2131166027;
    
    
    public static final int highlight_alpha_material_light = 2131166028;
    
    
    public static final int hint_alpha_material_dark = 2131166029;
    
    
    public static final int hint_alpha_material_light = 2131166030;
    
    
    public static final int hint_pressed_alpha_material_dark = 2131166031;
    
    
    public static final int hint_pressed_alpha_material_light = 2131166032;
    
    
    /**
     * Another jump, from 2131166032 to 2131166210.
     */
    public static final int notification_action_icon_size = 2131166210;
    
    
    public static final int notification_action_text_size = 2131166211;
    
    
    public static final int notification_big_circle_margin = 2131166212;
    
    
    public static final int notification_content_margin_start = 2131166213;
    
    
    public static final int notification_large_icon_height = 2131166214;
    
    
    public static final int notification_large_icon_width = 2131166215;
    
    
    public static final int notification_main_column_padding_top = 2131166216;
    
    
    public static final int notification_media_narrow_margin = 2131166217;
    
    
    public static final int notification_right_icon_size = 2131166218;
    
    
    public static final int notification_right_side_padding_top = 2131166219;
    
    
    public static final int notification_small_icon_background_padding = 2131166220;
    
    
    public static final int notification_small_icon_size_as_large = 2131166221;
    
    
    public static final int notification_subtext_size = 2131166222;
    
    
    public static final int notification_top_pad = 2131166223;
    
    
    public static final int notification_top_pad_large_text = 2131166224;
    
    
    
    
    /**
     * The sequence jumps from 2131166224 to 2131166237 before this final group.
     */
    public static final int tooltip_corner_radius = 2131166237;
    
    
    
    
    public static final int tooltip_horizontal_padding = 2131166238;
    
    
    
    
    public static final int tooltip_margin = 2131166239;
    
    
    
    
    /**
     * Blank final; it and the next field take 2131166240 and 2131166241, between 2131166239 above
     * and 2131166242 below.
     */
    public static final int tooltip_precise_anchor_extra_offset;
    
    
    
    
    public static final int tooltip_precise_anchor_threshold;
    
    
    public static final int tooltip_vertical_padding = 2131166242;
    
    
    
    
    /**
     * Blank final; it and the next field take 2131166243 and 2131166244, above the last inline
     * value, which makes them the two highest numbers in the class.
     */
    public static final int tooltip_y_offset_non_touch;
    
    
    
    
    public static final int tooltip_y_offset_touch;
    
    static {
        // Runs once, in textual order, when the class is initialized; each blank final declared
        // above is assigned exactly once here, and no code in this class reads them before this
        // point.
        abc_action_bar_stacked_max_height = 2131165853;
        abc_action_bar_stacked_tab_max_width = 2131165854;
        abc_cascading_menus_min_smallest_width = 2131165866;
        abc_config_prefDialogWidth = 2131165867;
        abc_dropdownitem_icon_width = 2131165885;
        abc_dropdownitem_text_padding_left = 2131165886;
        abc_search_view_preferred_height = 2131165898;
        abc_search_view_preferred_width = 2131165899;
        tooltip_precise_anchor_extra_offset = 2131166240;
        tooltip_precise_anchor_threshold = 2131166241;
        // Highest pair in the class; both follow tooltip_vertical_padding at 2131166242.
        tooltip_y_offset_non_touch = 2131166243;
        tooltip_y_offset_touch = 2131166244;
    }
    
}
