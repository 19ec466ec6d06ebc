/*
 * Holds a table of named int identifiers as public static final fields, which callers read
 * directly by name; there are no methods and no mutable state. The values rise strictly in
 * declaration order, which follows the alphabetical order of the names, so no two names share a
 * value. Most fields get their value from a literal and are compile-time constants. Four are blank
 * finals filled in by the static initializer at the end, when the class is first initialized.
 */
package com.example.gallery;

/**
 * Declared final so it cannot be subclassed; every member is static, so callers go through the
 * class name, as in DrawableResourceIds.gift10, and need no instance.
 */
public final class DrawableResourceIds {
    /**
     * Lowest value in the table; from here through abc_vector_test the numbers go up by exactly
     * one per line, so 2131230727 plus 85 gives 2131230812 for the 86th name.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    /**
     * Names that share a prefix sort next to each other, so abc_btn_check_to_on_mtrl_000 and its
     * _015 partner sit on adjacent values 2131230732 and 2131230733.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    public static final int abc_vector_test = 2131230812;
    /**
     * The run of consecutive values breaks here: 2131230813 is not assigned to any name in this
     * class, and 2131230815 is skipped just after. Callers must not compute one identifier from
     * another by adding an offset.
     */
    public static final int animation_list_filling = 2131230814;
    public static final int avd_hide_password = 2131230816;
    public static final int avd_show_password = 2131230817;
    /**
     * Jumps from 2131230817 to 2131230832 but stays above the previous value, so the ascending
     * order across the whole table still holds.
     */
    public static final int blast_anim = 2131230832;
    public static final int btn_checkbox_checked_mtrl = 2131230833;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230834;
    public static final int btn_checkbox_unchecked_mtrl = 2131230835;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230836;
    public static final int btn_radio_off_mtrl = 2131230869;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230870;
    public static final int btn_radio_on_mtrl = 2131230871;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230872;
    public static final int design_bottom_navigation_item_background = 2131230899;
    public static final int design_fab_background = 2131230900;
    public static final int design_ic_visibility = 2131230901;
    public static final int design_ic_visibility_off = 2131230902;
    public static final int design_password_eye = 2131230903;
    public static final int design_snackbar_background = 2131230904;
    /**
     * Last literal value before the gift block; the next value in sequence, 2131231755, belongs to
     * gift1 and is set in the static initializer rather than on its declaration.
     */
    public static final int gallery_ic_fullscreen_preview = 2131231754;
    /**
     * Blank final: with no initializer on this line it is not a compile-time constant. Other
     * classes read it at run time after this class is initialized, instead of having the number
     * copied into their own compiled code. It also cannot serve as a switch case label or an
     * annotation value.
     */
    public static final int gift1;
    /**
     * Names sort as text, not by number, so gift10 through gift15 come right after gift1 and take
     * 2131231756 to 2131231761, ahead of gift2.
     */
    public static final int gift10 = 2131231756;
    public static final int gift11 = 2131231757;
    public static final int gift12 = 2131231758;
    public static final int gift13 = 2131231759;
    public static final int gift14 = 2131231760;
    public static final int gift15 = 2131231761;
    /**
     * gift2 gets 2131231762, one above gift15 at 2131231761, because of that text ordering. Code
     * that wants gift n for a number n has to map each name itself, since gift1 plus 1 gives
     * 2131231756, which is gift10, not gift2.
     */
    public static final int gift2 = 2131231762;
    public static final int gift3 = 2131231763;
    public static final int gift4 = 2131231764;
    public static final int gift5 = 2131231765;
    public static final int gift6 = 2131231766;
    public static final int gift7 = 2131231767;
    public static final int gift8 = 2131231768;
    public static final int gift9 = 2131231769;
    /**
     * The giftblast block follows the same text ordering: giftblast1 is 2131231770, giftblast10 to
     * giftblast15 take 2131231771 to 2131231776, and giftblast2 is 2131231777.
     */
    public static final int giftblast1 = 2131231770;
    public static final int giftblast10 = 2131231771;
    public static final int giftblast11 = 2131231772;
    public static final int giftblast12 = 2131231773;
    public static final int giftblast13 = 2131231774;
    public static final int giftblast14 = 2131231775;
    public static final int giftblast15 = 2131231776;
    public static final int giftblast2 = 2131231777;
    public static final int giftblast3 = 2131231778;
    public static final int giftblast4 = 2131231779;
    public static final int giftblast5 = 2131231780;
    public static final int giftblast6 = 2131231781;
    public static final int giftblast7 = 2131231782;
    public static final int giftblast8 = 2131231783;
    public static final int giftblast9 = 2131231784;
    public static final int ic_arrow_drop_down_white_24dp = 2131231791;
    /**
     * Blank final set to 2131231794 by the static initializer, a value that falls between
     * ic_arrow_drop_down_white_24dp at 2131231791 and ic_done_black_24dp at 2131231797.
     */
    public static final int ic_check_white_18dp;
    public static final int ic_done_black_24dp = 2131231797;
    public static final int ic_empty_dracula = 2131231816;
    public static final int ic_empty_zhihu = 2131231817;
    public static final int ic_gif = 2131231819;
    public static final int ic_mtrl_checked_circle = 2131231829;
    public static final int ic_mtrl_chip_checked_black = 2131231830;
    public static final int ic_mtrl_chip_checked_circle = 2131231831;
    public static final int ic_mtrl_chip_close_circle = 2131231832;
    public static final int ic_photo_camera_white_24dp = 2131231836;
    public static final int ic_photo_library_black_24dp = 2131231837;
    public static final int ic_play_circle_outline_white_48dp = 2131231838;
    /**
     * This field and the next are blank finals set to 2131231839 and 2131231840. Both lie between
     * ic_play_circle_outline_white_48dp at 2131231838 and ic_rotate_left_black_24dp at 2131231841,
     * with off before on as the names sort.
     */
    public static final int ic_preview_radio_off;
    public static final int ic_preview_radio_on;
    public static final int ic_rotate_left_black_24dp = 2131231841;
    public static final int ic_rotate_right_black_24dp = 2131231842;
    public static final int material_ic_calendar_black_24dp = 2131231885;
    public static final int material_ic_clear_black_24dp = 2131231886;
    public static final int material_ic_edit_black_24dp = 2131231887;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231888;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231889;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231890;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231891;
    public static final int mtrl_dialog_background = 2131231893;
    public static final int mtrl_dropdown_arrow = 2131231894;
    public static final int mtrl_ic_arrow_drop_down = 2131231895;
    public static final int mtrl_ic_arrow_drop_up = 2131231896;
    public static final int mtrl_ic_cancel = 2131231897;
    public static final int mtrl_ic_error = 2131231898;
    public static final int mtrl_popupmenu_background = 2131231899;
    public static final int mtrl_popupmenu_background_dark = 2131231900;
    public static final int mtrl_tabs_default_indicator = 2131231901;
    public static final int navigation_empty_icon = 2131231904;
    public static final int notification_action_background = 2131231906;
    public static final int notification_bg = 2131231907;
    public static final int notification_bg_low = 2131231908;
    public static final int notification_bg_low_normal = 2131231909;
    public static final int notification_bg_low_pressed = 2131231910;
    public static final int notification_bg_normal = 2131231911;
    public static final int notification_bg_normal_pressed = 2131231912;
    public static final int notification_icon_background = 2131231913;
    public static final int notification_template_icon_bg = 2131231914;
    public static final int notification_template_icon_low_bg = 2131231915;
    public static final int notification_tile_bg = 2131231916;
    public static final int notify_panel_notification_icon_bg = 2131231917;
    /**
     * Jumps from 2131231917 to 2131232007; the last three values, ending at tooltip_frame_light
     * with 2131232011, are the highest in the table.
     */
    public static final int test_custom_background = 2131232007;
    public static final int tooltip_frame_dark = 2131232010;
    public static final int tooltip_frame_light = 2131232011;

    static {
        // Each blank final above must be assigned exactly once here or the class does not compile.
        // Dropping an assignment, or also giving the field an initializer on its declaration, is
        // an error.
        gift1 = 2131231755;
        // This block runs once, when the class is initialized. The first read of any of these four
        // fields from other code triggers it, so the value is always assigned before anyone sees
        // it.
        ic_check_white_18dp = 2131231794;
        ic_preview_radio_off = 2131231839;
        ic_preview_radio_on = 2131231840;
    }
}
