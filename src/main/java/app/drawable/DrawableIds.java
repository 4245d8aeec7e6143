/*
 * Declares a flat table of named integer constants, one per drawable, that other code passes
 * around instead of the names themselves. The class holds no state and has no methods, so nothing
 * here has an order of calls to respect. Every value shares the same upper half, 0x7f06, and the
 * lower half rises strictly from one field to the next in the order the fields are written, which
 * keeps every value distinct. The runs are not contiguous across groups, and one field is not a
 * compile-time constant, so callers should treat the numbers as opaque keys and never derive one
 * from another.
 */
package app.drawable;

/**
 * Marked final so no subclass can add or shadow entries. The class only groups constants and is
 * never meant to carry per-object state. Because most fields are compile-time constants, javac
 * copies their values into the class files of every caller. Changing a number here therefore has
 * no effect on already-compiled users until they are rebuilt as well.
 */
public final class DrawableIds {

    /**
     * The first prefix group runs with no holes from 0x7f060000 up to 0x7f060053. That is 84
     * consecutive values for the 84 fields ending at the abc_vector_test entry, since 0x53 is 83
     * and the count starts at zero. Inside this run only, the value of a neighbouring field is
     * exactly one more than the previous one. Code should still not rely on that, because the rule
     * breaks at the later group boundaries.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f060000;
    public static final int abc_action_bar_item_background_material = 0x7f060001;
    public static final int abc_btn_borderless_material = 0x7f060002;
    public static final int abc_btn_check_material = 0x7f060003;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f060004;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f060005;
    public static final int abc_btn_colored_material = 0x7f060006;
    public static final int abc_btn_default_mtrl_shape = 0x7f060007;
    public static final int abc_btn_radio_material = 0x7f060008;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f060009;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f06000a;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f06000b;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f06000c;
    public static final int abc_cab_background_internal_bg = 0x7f06000d;
    public static final int abc_cab_background_top_material = 0x7f06000e;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f06000f;
    public static final int abc_control_background_material = 0x7f060010;
    public static final int abc_dialog_material_background = 0x7f060011;
    public static final int abc_edit_text_material = 0x7f060012;
    public static final int abc_ic_ab_back_material = 0x7f060013;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f060014;
    public static final int abc_ic_clear_material = 0x7f060015;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f060016;
    public static final int abc_ic_go_search_api_material = 0x7f060017;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f060018;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f060019;
    public static final int abc_ic_menu_overflow_material = 0x7f06001a;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f06001b;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f06001c;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f06001d;
    public static final int abc_ic_search_api_material = 0x7f06001e;
    public static final int abc_ic_star_black_16dp = 0x7f06001f;
    public static final int abc_ic_star_black_36dp = 0x7f060020;
    public static final int abc_ic_star_black_48dp = 0x7f060021;
    public static final int abc_ic_star_half_black_16dp = 0x7f060022;
    public static final int abc_ic_star_half_black_36dp = 0x7f060023;
    public static final int abc_ic_star_half_black_48dp = 0x7f060024;
    public static final int abc_ic_voice_search_api_material = 0x7f060025;
    public static final int abc_item_background_holo_dark = 0x7f060026;
    public static final int abc_item_background_holo_light = 0x7f060027;
    public static final int abc_list_divider_material = 0x7f060028;
    public static final int abc_list_divider_mtrl_alpha = 0x7f060029;
    public static final int abc_list_focused_holo = 0x7f06002a;
    public static final int abc_list_longpressed_holo = 0x7f06002b;
    public static final int abc_list_pressed_holo_dark = 0x7f06002c;
    public static final int abc_list_pressed_holo_light = 0x7f06002d;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f06002e;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f06002f;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f060030;
    public static final int abc_list_selector_disabled_holo_light = 0x7f060031;
    public static final int abc_list_selector_holo_dark = 0x7f060032;
    public static final int abc_list_selector_holo_light = 0x7f060033;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f060034;
    public static final int abc_popup_background_mtrl_mult = 0x7f060035;
    public static final int abc_ratingbar_indicator_material = 0x7f060036;
    public static final int abc_ratingbar_material = 0x7f060037;
    public static final int abc_ratingbar_small_material = 0x7f060038;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f060039;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f06003a;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f06003b;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f06003c;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f06003d;
    public static final int abc_seekbar_thumb_material = 0x7f06003e;
    public static final int abc_seekbar_tick_mark_material = 0x7f06003f;
    public static final int abc_seekbar_track_material = 0x7f060040;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f060041;
    public static final int abc_spinner_textfield_background_material = 0x7f060042;
    public static final int abc_switch_thumb_material = 0x7f060043;
    public static final int abc_switch_track_mtrl_alpha = 0x7f060044;
    public static final int abc_tab_indicator_material = 0x7f060045;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f060046;
    public static final int abc_text_cursor_material = 0x7f060047;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f060048;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f060049;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f06004a;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f06004b;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f06004c;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f06004d;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f06004e;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f06004f;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f060050;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f060051;
    public static final int abc_textfield_search_material = 0x7f060052;
    public static final int abc_vector_test = 0x7f060053;
    /**
     * The next group carries straight on at 0x7f060054, one past the previous field, with no gap
     * at the boundary. It runs through 0x7f06005a, which gives seven fields that all share the
     * same name prefix.
     */
    public static final int appdownloader_action_bg = 0x7f060054;
    public static final int appdownloader_action_new_bg = 0x7f060055;
    public static final int appdownloader_ad_detail_download_progress = 0x7f060056;
    public static final int appdownloader_detail_download_success_bg = 0x7f060057;
    public static final int appdownloader_download_progress_bar_horizontal = 0x7f060058;
    public static final int appdownloader_download_progress_bar_horizontal_new = 0x7f060059;
    public static final int appdownloader_download_progress_bar_horizontal_night = 0x7f06005a;
    /**
     * These two fields take 0x7f06005b and 0x7f06005c. They close the first unbroken stretch of
     * values, which spans the whole of the file up to this point.
     */
    public static final int bd_bg_square_round_corner_blue = 0x7f06005b;
    public static final int bd_progress_bar_horizontal_blue = 0x7f06005c;
    /**
     * The sequence jumps here from 0x7f06005c to 0x7f06009d, a step of 0x41 (65), not 1. Any code
     * that reached a field by adding an offset to an earlier ID would therefore land on a value
     * that none of these fields holds. From this point the group is contiguous again, from 0x9d
     * through 0xb4, which covers 24 fields.
     */
    public static final int gdt_ic_back = 0x7f06009d;
    public static final int gdt_ic_browse = 0x7f06009e;
    public static final int gdt_ic_download = 0x7f06009f;
    public static final int gdt_ic_enter_fullscreen = 0x7f0600a0;
    public static final int gdt_ic_exit_fullscreen = 0x7f0600a1;
    public static final int gdt_ic_express_back_to_port = 0x7f0600a2;
    public static final int gdt_ic_express_close = 0x7f0600a3;
    public static final int gdt_ic_express_enter_fullscreen = 0x7f0600a4;
    public static final int gdt_ic_express_pause = 0x7f0600a5;
    public static final int gdt_ic_express_play = 0x7f0600a6;
    public static final int gdt_ic_express_volume_off = 0x7f0600a7;
    public static final int gdt_ic_express_volume_on = 0x7f0600a8;
    public static final int gdt_ic_native_back = 0x7f0600a9;
    public static final int gdt_ic_native_download = 0x7f0600aa;
    public static final int gdt_ic_native_volume_off = 0x7f0600ab;
    public static final int gdt_ic_native_volume_on = 0x7f0600ac;
    public static final int gdt_ic_pause = 0x7f0600ad;
    public static final int gdt_ic_play = 0x7f0600ae;
    public static final int gdt_ic_progress_thumb_normal = 0x7f0600af;
    public static final int gdt_ic_replay = 0x7f0600b0;
    public static final int gdt_ic_seekbar_background = 0x7f0600b1;
    public static final int gdt_ic_seekbar_progress = 0x7f0600b2;
    public static final int gdt_ic_volume_off = 0x7f0600b3;
    public static final int gdt_ic_volume_on = 0x7f0600b4;
    /**
     * Skips 0x7f0600b5: the previous field holds 0x7f0600b4. The ordering still rises strictly, so
     * this value stays unique among all the fields in the table.
     */
    public static final int ic_jsdk_arrow_back_white = 0x7f0600b6;
    /**
     * Takes 0x7f0600b7, which leaves 0x7f0600b8 for the blank-final field declared just below.
     * That field gets its value only later, from the static initializer at the end of the class.
     */
    public static final int ic_stat_bd_notif_download = 0x7f0600b7;
    /**
     * A blank final with no initializer, so it is not a constant variable in the Java sense. Its
     * value 0x7f0600b8 is set once in the static block at the end of the class. Unlike its
     * neighbours, javac does not copy it into callers: every read loads the field at run time, and
     * the first such read from another class runs the initializer. For the same reason it cannot
     * serve as a case label in a switch statement. A caller that needs a constant expression must
     * use a literal of its own instead.
     */
    public static final int kaijia_sdk_close;
    /**
     * Holds 0x7f0600b9, one past the value assigned to the blank final above. The strict rise in
     * values therefore still holds across the field whose value is set in the static block.
     */
    public static final int kaijia_sdk_close_web = 0x7f0600b9;
    /**
     * Another single-step gap: 0x7f0600ba is skipped, and this group starts at 0x7f0600bb. From
     * here the values run without holes to 0x7f06010f on the last field of the group. That covers
     * 85 fields, since 0x10f minus 0xbb is 84 and both ends are counted.
     */
    public static final int ksad_ad_dislike_bottom = 0x7f0600bb;
    public static final int ksad_ad_dislike_gray = 0x7f0600bc;
    public static final int ksad_ad_dislike_white = 0x7f0600bd;
    public static final int ksad_ad_label_black = 0x7f0600be;
    public static final int ksad_ad_label_gray = 0x7f0600bf;
    public static final int ksad_ad_label_gray2 = 0x7f0600c0;
    public static final int ksad_ad_label_gray3 = 0x7f0600c1;
    public static final int ksad_ad_label_immerse = 0x7f0600c2;
    public static final int ksad_ad_label_white_padding = 0x7f0600c3;
    public static final int ksad_app_score_gray = 0x7f0600c4;
    public static final int ksad_app_score_half = 0x7f0600c5;
    public static final int ksad_app_score_yellow = 0x7f0600c6;
    public static final int ksad_arrow_left = 0x7f0600c7;
    public static final int ksad_author_live_tip = 0x7f0600c8;
    public static final int ksad_default_app_icon = 0x7f0600c9;
    public static final int ksad_download_progress_mask_bg = 0x7f0600ca;
    public static final int ksad_draw_bottom_bg = 0x7f0600cb;
    public static final int ksad_draw_card_close = 0x7f0600cc;
    public static final int ksad_draw_card_white_bg = 0x7f0600cd;
    public static final int ksad_draw_concert_light_bg = 0x7f0600ce;
    public static final int ksad_draw_convert_light_press = 0x7f0600cf;
    public static final int ksad_draw_convert_light_unpress = 0x7f0600d0;
    public static final int ksad_draw_convert_normal_bg = 0x7f0600d1;
    public static final int ksad_draw_download_progress = 0x7f0600d2;
    public static final int ksad_feed_app_download_before_bg = 0x7f0600d3;
    public static final int ksad_feed_download_progress = 0x7f0600d4;
    public static final int ksad_feed_immerse_image_bg = 0x7f0600d5;
    public static final int ksad_loading_entry = 0x7f0600d6;
    public static final int ksad_message_toast_2_bg = 0x7f0600d7;
    public static final int ksad_message_toast_bg = 0x7f0600d8;
    public static final int ksad_native_video_duration_bg = 0x7f0600d9;
    public static final int ksad_navi_back_selector = 0x7f0600da;
    public static final int ksad_navi_close_selector = 0x7f0600db;
    public static final int ksad_navigation_back = 0x7f0600dc;
    public static final int ksad_navigation_back_pressed = 0x7f0600dd;
    public static final int ksad_navigation_close = 0x7f0600de;
    public static final int ksad_navigation_close_pressed = 0x7f0600df;
    public static final int ksad_notification_default_icon = 0x7f0600e0;
    public static final int ksad_notification_install_bg = 0x7f0600e1;
    public static final int ksad_notification_progress = 0x7f0600e2;
    public static final int ksad_notification_small_icon = 0x7f0600e3;
    public static final int ksad_page_close = 0x7f0600e4;
    public static final int ksad_photo_default_author_icon = 0x7f0600e5;
    /**
     * The identifier is spelled exactly as declared. Code that refers to this entry has to use
     * that exact spelling, both in Java references and in any lookup keyed on the field name.
     */
    public static final int ksad_realted_video_cover_bg = 0x7f0600e6;
    public static final int ksad_reward_call_bg = 0x7f0600e7;
    public static final int ksad_reward_icon_detail = 0x7f0600e8;
    public static final int ksad_reward_icon_end = 0x7f0600e9;
    public static final int ksad_sdk_logo = 0x7f0600ea;
    public static final int ksad_splash_logo = 0x7f0600eb;
    public static final int ksad_splash_logo_bg = 0x7f0600ec;
    public static final int ksad_splash_mute = 0x7f0600ed;
    public static final int ksad_splash_mute_pressed = 0x7f0600ee;
    public static final int ksad_splash_preload = 0x7f0600ef;
    public static final int ksad_splash_sound_selector = 0x7f0600f0;
    public static final int ksad_splash_unmute = 0x7f0600f1;
    public static final int ksad_splash_unmute_pressed = 0x7f0600f2;
    public static final int ksad_toast_text = 0x7f0600f3;
    public static final int ksad_tube_episode_cover_bg = 0x7f0600f4;
    public static final int ksad_video_actionbar_app_progress = 0x7f0600f5;
    public static final int ksad_video_actionbar_cover_bg = 0x7f0600f6;
    public static final int ksad_video_actionbar_cover_normal = 0x7f0600f7;
    public static final int ksad_video_actionbar_cover_pressed = 0x7f0600f8;
    public static final int ksad_video_actionbar_h5_bg = 0x7f0600f9;
    public static final int ksad_video_app_12_bg = 0x7f0600fa;
    public static final int ksad_video_app_16_bg = 0x7f0600fb;
    public static final int ksad_video_app_20_bg = 0x7f0600fc;
    public static final int ksad_video_btn_bg = 0x7f0600fd;
    public static final int ksad_video_closedialog_bg = 0x7f0600fe;
    public static final int ksad_video_install_bg = 0x7f0600ff;
    public static final int ksad_video_play = 0x7f060100;
    public static final int ksad_video_player_back_btn = 0x7f060101;
    public static final int ksad_video_player_exit_fullscreen_btn = 0x7f060102;
    public static final int ksad_video_player_fullscreen_btn = 0x7f060103;
    public static final int ksad_video_player_pause_btn = 0x7f060104;
    public static final int ksad_video_player_pause_center = 0x7f060105;
    public static final int ksad_video_player_play_btn = 0x7f060106;
    public static final int ksad_video_player_play_center = 0x7f060107;
    public static final int ksad_video_progress = 0x7f060108;
    public static final int ksad_video_progress_normal = 0x7f060109;
    public static final int ksad_video_reward_icon = 0x7f06010a;
    public static final int ksad_video_skip_icon = 0x7f06010b;
    public static final int ksad_video_sound_close = 0x7f06010c;
    public static final int ksad_video_sound_open = 0x7f06010d;
    public static final int ksad_video_sound_selector = 0x7f06010e;
    public static final int ksad_web_tip_bar_close_button = 0x7f06010f;
    /**
     * The values jump from 0x7f06010f to 0x7f060114, leaving a hole of four values, 0x110 through
     * 0x113. The twelve fields of this group then sit contiguously from 0x114 to 0x11f.
     */
    public static final int notification_action_background = 0x7f060114;
    public static final int notification_bg = 0x7f060115;
    public static final int notification_bg_low = 0x7f060116;
    public static final int notification_bg_low_normal = 0x7f060117;
    public static final int notification_bg_low_pressed = 0x7f060118;
    public static final int notification_bg_normal = 0x7f060119;
    public static final int notification_bg_normal_pressed = 0x7f06011a;
    public static final int notification_icon_background = 0x7f06011b;
    public static final int notification_template_icon_bg = 0x7f06011c;
    public static final int notification_template_icon_low_bg = 0x7f06011d;
    public static final int notification_tile_bg = 0x7f06011e;
    public static final int notify_panel_notification_icon_bg = 0x7f06011f;
    /**
     * A gap of five follows: the previous field ends at 0x7f06011f, and this field holds
     * 0x7f060125. None of the skipped values appears anywhere in the class, so they cannot be
     * reached through any field name here.
     */
    public static final int recmd_blue_bidu = 0x7f060125;
    /**
     * Holds 0x7f060128, which leaves the two values 0x126 and 0x127 unused by any field in this
     * class. Its neighbours are spaced three apart, not one.
     */
    public static final int round_video = 0x7f060128;
    /**
     * Resumes at 0x7f06012d after the previous field's 0x7f060128. The two tooltip fields then
     * take 0x12d and 0x12e in turn, one step apart.
     */
    public static final int tooltip_frame_dark = 0x7f06012d;
    public static final int tooltip_frame_light = 0x7f06012e;
    /**
     * This prefix group is the longest unbroken run in the class. It starts at 0x7f06012f,
     * directly after the tooltip pair, and ends at 0x7f06019f. That gives 113 consecutive values,
     * since 0x19f minus 0x12f is 0x70 (112) and both ends are counted, which matches its 113
     * fields.
     */
    public static final int tt_ad_backup_bk = 0x7f06012f;
    public static final int tt_ad_backup_bk2 = 0x7f060130;
    public static final int tt_ad_cover_btn_begin_bg = 0x7f060131;
    public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f060132;
    public static final int tt_ad_download_progress_bar_horizontal = 0x7f060133;
    public static final int tt_ad_logo = 0x7f060134;
    public static final int tt_ad_logo_background = 0x7f060135;
    public static final int tt_ad_logo_reward_full = 0x7f060136;
    public static final int tt_ad_logo_small = 0x7f060137;
    public static final int tt_ad_logo_small_rectangle = 0x7f060138;
    public static final int tt_ad_skip_btn_bg = 0x7f060139;
    public static final int tt_app_detail_back_btn = 0x7f06013a;
    public static final int tt_app_detail_bg = 0x7f06013b;
    public static final int tt_app_detail_black = 0x7f06013c;
    public static final int tt_app_detail_info = 0x7f06013d;
    public static final int tt_back_video = 0x7f06013e;
    public static final int tt_backup_btn_1 = 0x7f06013f;
    public static final int tt_backup_btn_2 = 0x7f060140;
    public static final int tt_browser_download_selector = 0x7f060141;
    public static final int tt_browser_progress_style = 0x7f060142;
    public static final int tt_circle_solid_mian = 0x7f060143;
    public static final int tt_close_move_detail = 0x7f060144;
    public static final int tt_close_move_details_normal = 0x7f060145;
    public static final int tt_close_move_details_pressed = 0x7f060146;
    public static final int tt_comment_tv = 0x7f060147;
    public static final int tt_common_download_bg = 0x7f060148;
    public static final int tt_common_download_btn_bg = 0x7f060149;
    public static final int tt_custom_dialog_bg = 0x7f06014a;
    public static final int tt_detail_video_btn_bg = 0x7f06014b;
    /**
     * Identifiers here and elsewhere keep their spelling exactly as declared, including selector
     * names that differ from similar fields. References must match character for character or they
     * will fail to compile.
     */
    public static final int tt_dislike_bottom_seletor = 0x7f06014c;
    public static final int tt_dislike_cancle_bg_selector = 0x7f06014d;
    public static final int tt_dislike_dialog_bg = 0x7f06014e;
    public static final int tt_dislike_flowlayout_tv_bg = 0x7f06014f;
    public static final int tt_dislike_icon = 0x7f060150;
    public static final int tt_dislike_icon2 = 0x7f060151;
    public static final int tt_dislike_middle_seletor = 0x7f060152;
    public static final int tt_dislike_son_tag = 0x7f060153;
    public static final int tt_dislike_top_bg = 0x7f060154;
    public static final int tt_dislike_top_seletor = 0x7f060155;
    public static final int tt_download_btn_bg = 0x7f060156;
    public static final int tt_download_corner_bg = 0x7f060157;
    public static final int tt_download_dialog_btn_bg = 0x7f060158;
    public static final int tt_draw_back_bg = 0x7f060159;
    public static final int tt_enlarge_video = 0x7f06015a;
    public static final int tt_forward_video = 0x7f06015b;
    public static final int tt_install_bk = 0x7f06015c;
    public static final int tt_install_btn_bk = 0x7f06015d;
    public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f06015e;
    public static final int tt_leftbackicon_selector = 0x7f06015f;
    public static final int tt_leftbackicon_selector_for_dark = 0x7f060160;
    public static final int tt_lefterbackicon_titlebar = 0x7f060161;
    public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f060162;
    public static final int tt_lefterbackicon_titlebar_press = 0x7f060163;
    public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f060164;
    public static final int tt_mute = 0x7f060165;
    public static final int tt_mute_btn_bg = 0x7f060166;
    public static final int tt_new_pause_video = 0x7f060167;
    public static final int tt_new_pause_video_press = 0x7f060168;
    public static final int tt_new_play_video = 0x7f060169;
    public static final int tt_normalscreen_loading = 0x7f06016a;
    public static final int tt_open_app_detail_download_btn_bg = 0x7f06016b;
    public static final int tt_open_app_detail_list_item = 0x7f06016c;
    public static final int tt_play_movebar_textpage = 0x7f06016d;
    public static final int tt_playable_btn_bk = 0x7f06016e;
    public static final int tt_playable_l_logo = 0x7f06016f;
    public static final int tt_playable_progress_style = 0x7f060170;
    public static final int tt_refreshing_video_textpage = 0x7f060171;
    public static final int tt_refreshing_video_textpage_normal = 0x7f060172;
    public static final int tt_refreshing_video_textpage_pressed = 0x7f060173;
    public static final int tt_reward_countdown_bg = 0x7f060174;
    public static final int tt_reward_dislike_icon = 0x7f060175;
    public static final int tt_reward_full_new_bar_bg = 0x7f060176;
    public static final int tt_reward_full_new_bar_btn_bg = 0x7f060177;
    public static final int tt_reward_full_video_backup_btn_bg = 0x7f060178;
    public static final int tt_reward_video_download_btn_bg = 0x7f060179;
    /**
     * The seek-related fields form a contiguous block from 0x7f06017a to 0x7f060180. That keeps
     * them in the same relative order as their names, alphabetically by suffix.
     */
    public static final int tt_seek_progress = 0x7f06017a;
    public static final int tt_seek_thumb = 0x7f06017b;
    public static final int tt_seek_thumb_fullscreen = 0x7f06017c;
    public static final int tt_seek_thumb_fullscreen_press = 0x7f06017d;
    public static final int tt_seek_thumb_fullscreen_selector = 0x7f06017e;
    public static final int tt_seek_thumb_normal = 0x7f06017f;
    public static final int tt_seek_thumb_press = 0x7f060180;
    public static final int tt_shadow_btn_back = 0x7f060181;
    public static final int tt_shadow_btn_back_withoutnight = 0x7f060182;
    public static final int tt_shadow_fullscreen_top = 0x7f060183;
    public static final int tt_shadow_lefterback_titlebar = 0x7f060184;
    public static final int tt_shadow_lefterback_titlebar_press = 0x7f060185;
    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f060186;
    public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f060187;
    public static final int tt_shrink_fullscreen = 0x7f060188;
    public static final int tt_shrink_video = 0x7f060189;
    public static final int tt_skip_text_bg = 0x7f06018a;
    public static final int tt_splash_ad_logo = 0x7f06018b;
    public static final int tt_splash_mute = 0x7f06018c;
    public static final int tt_splash_unmute = 0x7f06018d;
    public static final int tt_star_empty_bg = 0x7f06018e;
    public static final int tt_star_full_bg = 0x7f06018f;
    public static final int tt_stop_movebar_textpage = 0x7f060190;
    public static final int tt_suggestion_logo = 0x7f060191;
    public static final int tt_titlebar_close_drawable = 0x7f060192;
    public static final int tt_titlebar_close_for_dark = 0x7f060193;
    public static final int tt_titlebar_close_press = 0x7f060194;
    public static final int tt_titlebar_close_press_for_dark = 0x7f060195;
    public static final int tt_titlebar_close_seletor = 0x7f060196;
    public static final int tt_titlebar_close_seletor_for_dark = 0x7f060197;
    /**
     * Takes 0x7f060198, continuing the unbroken run. The matching mute entry sits much earlier in
     * the group at 0x7f060165, because the order follows the names rather than any pairing of the
     * images.
     */
    public static final int tt_unmute = 0x7f060198;
    public static final int tt_video_black_desc_gradient = 0x7f060199;
    public static final int tt_video_close_drawable = 0x7f06019a;
    public static final int tt_video_loading_progress_bar = 0x7f06019b;
    public static final int tt_video_progress_drawable = 0x7f06019c;
    public static final int tt_video_traffic_continue_play_bg = 0x7f06019d;
    public static final int tt_white_lefterbackicon_titlebar = 0x7f06019e;
    public static final int tt_white_lefterbackicon_titlebar_press = 0x7f06019f;
    /* ttdownloader */
    public static final int ttdownloader_bg_ad_corner_red_button = 0x7f0601a0;
    /**
     * The last group starts at 0x7f0601a0, one past the final value of the previous group at
     * 0x7f06019f, so there is no hole at this boundary. It runs to 0x7f0601b0, which gives 17
     * fields, since 0x1b0 minus 0x1a0 is 16 and both ends are counted.
     */
    public static final int ttdownloader_bg_ad_install_vivo = 0x7f0601a1;
    public static final int ttdownloader_bg_ad_left_corner_gray = 0x7f0601a2;
    public static final int ttdownloader_bg_ad_right_corner_gray = 0x7f0601a3;
    public static final int ttdownloader_bg_ad_white_top_corner = 0x7f0601a4;
    public static final int ttdownloader_bg_button_blue_corner = 0x7f0601a5;
    public static final int ttdownloader_bg_huawei_btn1 = 0x7f0601a6;
    public static final int ttdownloader_bg_huawei_btn2 = 0x7f0601a7;
    public static final int ttdownloader_bg_kllk_btn1 = 0x7f0601a8;
    public static final int ttdownloader_bg_kllk_btn2 = 0x7f0601a9;
    public static final int ttdownloader_bg_phone_border = 0x7f0601aa;
    public static final int ttdownloader_bg_phone_cover = 0x7f0601ab;
    public static final int ttdownloader_bg_transparent = 0x7f0601ac;
    public static final int ttdownloader_bg_vivo_btn1 = 0x7f0601ad;
    public static final int ttdownloader_bg_vivo_btn2 = 0x7f0601ae;
    public static final int ttdownloader_bg_white_corner = 0x7f0601af;
    /**
     * Holds the largest value in the class, 0x7f0601b0. No field here exceeds it, so a range check
     * over the known entries would stop at this number.
     */
    public static final int ttdownloader_icon_finger = 0x7f0601b0;

    static {
        // Runs once, during class initialization, before any other class can see the field. A read
        // of this field from elsewhere forces that initialization first, so callers always see
        // 0x7f0600b8 and never the default zero. Reading the constant fields above does not
        // trigger initialization, because their values are already copied into the caller. This
        // value also keeps the overall order intact: it sits between 0x7f0600b7 and 0x7f0600b9.
        kaijia_sdk_close = 0x7f0600b8;
    }
}
