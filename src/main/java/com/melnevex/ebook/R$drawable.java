package com.melnevex.ebook;

/**
 * This class holds one int ID per drawable resource and has no instance state. Every value falls
 * between 0x7F080000 and 0x7F08FFFF, whether it is written inline in decimal or assigned in hex in
 * the static block, so only the low 16 bits tell entries apart. Names are listed alphabetically
 * and the values rise in that same order. An entry inserted by name therefore needs an ID between
 * those of its neighbours to keep the order intact.
 */
public final class  R$drawable {
     /**
      * Decimal 2131230757 is 0x7F080025, because 0x7F080000 is 2131230720 and 2131230757 -
      * 2131230720 = 37 = 0x25. The same subtraction turns any decimal ID in this class into the
      * hex form used in the static block. The field's initializer is a constant expression, so
      * javac copies the literal into every class that reads it. A changed value only reaches those
      * callers once they are recompiled as well.
      */
     public static final int abc_ab_share_pack_mtrl_alpha = 2131230757;
     public static final int abc_action_bar_item_background_material = 2131230758;
     public static final int abc_btn_borderless_material = 2131230759;
     public static final int abc_btn_check_material = 2131230760;
     public static final int abc_btn_check_material_anim = 2131230761;
     public static final int abc_btn_check_to_on_mtrl_000 = 2131230762;
     public static final int abc_btn_check_to_on_mtrl_015 = 2131230763;
     public static final int abc_btn_colored_material = 2131230764;
     public static final int abc_btn_default_mtrl_shape = 2131230765;
     public static final int abc_btn_radio_material = 2131230766;
     public static final int abc_btn_radio_material_anim = 2131230767;
     public static final int abc_btn_radio_to_on_mtrl_000 = 2131230768;
     public static final int abc_btn_radio_to_on_mtrl_015 = 2131230769;
     public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230770;
     public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230771;
     public static final int abc_cab_background_internal_bg = 2131230772;
     public static final int abc_cab_background_top_material = 2131230773;
     public static final int abc_cab_background_top_mtrl_alpha = 2131230774;
     public static final int abc_control_background_material = 2131230775;
     public static final int abc_dialog_material_background = 2131230776;
     public static final int abc_edit_text_material = 2131230777;
     public static final int abc_ic_ab_back_material = 2131230778;
     public static final int abc_ic_arrow_drop_right_black_24dp = 2131230779;
     public static final int abc_ic_clear_material = 2131230780;
     public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230781;
     public static final int abc_ic_go_search_api_material = 2131230782;
     public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230783;
     public static final int abc_ic_menu_cut_mtrl_alpha = 2131230784;
     public static final int abc_ic_menu_overflow_material = 2131230785;
     public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230786;
     public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230787;
     public static final int abc_ic_menu_share_mtrl_alpha = 2131230788;
     public static final int abc_ic_search_api_material = 2131230789;
     public static final int abc_ic_voice_search_api_material = 2131230790;
     public static final int abc_item_background_holo_dark = 2131230791;
     public static final int abc_item_background_holo_light = 2131230792;
     public static final int abc_list_divider_material = 2131230793;
     public static final int abc_list_divider_mtrl_alpha = 2131230794;
     public static final int abc_list_focused_holo = 2131230795;
     public static final int abc_list_longpressed_holo = 2131230796;
     public static final int abc_list_pressed_holo_dark = 2131230797;
     public static final int abc_list_pressed_holo_light = 2131230798;
     public static final int abc_list_selector_background_transition_holo_dark = 2131230799;
     public static final int abc_list_selector_background_transition_holo_light = 2131230800;
     public static final int abc_list_selector_disabled_holo_dark = 2131230801;
     public static final int abc_list_selector_disabled_holo_light = 2131230802;
     public static final int abc_list_selector_holo_dark = 2131230803;
     public static final int abc_list_selector_holo_light = 2131230804;
     public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230805;
     public static final int abc_popup_background_mtrl_mult = 2131230806;
     public static final int abc_ratingbar_indicator_material = 2131230807;
     public static final int abc_ratingbar_material = 2131230808;
     public static final int abc_ratingbar_small_material = 2131230809;
     public static final int abc_scrubber_control_off_mtrl_alpha = 2131230810;
     public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230811;
     public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230812;
     public static final int abc_scrubber_primary_mtrl_alpha = 2131230813;
     public static final int abc_scrubber_track_mtrl_alpha = 2131230814;
     public static final int abc_seekbar_thumb_material = 2131230815;
     public static final int abc_seekbar_tick_mark_material = 2131230816;
     public static final int abc_seekbar_track_material = 2131230817;
     public static final int abc_spinner_mtrl_am_alpha = 2131230818;
     public static final int abc_spinner_textfield_background_material = 2131230819;
     public static final int abc_star_black_48dp = 2131230820;
     public static final int abc_star_half_black_48dp = 2131230821;
     public static final int abc_switch_thumb_material = 2131230822;
     public static final int abc_switch_track_mtrl_alpha = 2131230823;
     public static final int abc_tab_indicator_material = 2131230824;
     public static final int abc_tab_indicator_mtrl_alpha = 2131230825;
     public static final int abc_text_cursor_material = 2131230826;
     public static final int abc_text_select_handle_left_mtrl = 2131230827;
     public static final int abc_text_select_handle_middle_mtrl = 2131230828;
     public static final int abc_text_select_handle_right_mtrl = 2131230829;
     public static final int abc_textfield_activated_mtrl_alpha = 2131230830;
     public static final int abc_textfield_default_mtrl_alpha = 2131230831;
     public static final int abc_textfield_search_activated_mtrl_alpha = 2131230832;
     public static final int abc_textfield_search_default_mtrl_alpha = 2131230833;
     public static final int abc_textfield_search_material = 2131230834;
     /**
      * This ID (2131230835) is declared like every other entry, so any code that reads it depends
      * on it keeping its value.
      */
     public static final int abc_vector_test = 2131230835;
     public static final int admob_close_button_black_circle_white_cross = 2131230836;
     public static final int admob_close_button_white_circle_black_cross = 2131230837;
     /**
      * IDs jump here from 2131230837 to 2131230844, and no field in this class uses the six values
      * in between. The sequence ascends but is not contiguous, so an ID cannot be worked out by
      * adding an offset to a neighbour's value.
      */
     public static final int applovin_ic_check_mark_bordered = 2131230844;
     public static final int applovin_ic_check_mark_borderless = 2131230845;
     public static final int applovin_ic_disclosure_arrow = 2131230846;
     public static final int applovin_ic_mediation_adcolony = 2131230847;
     public static final int applovin_ic_mediation_admob = 2131230848;
     public static final int applovin_ic_mediation_amazon_marketplace = 2131230849;
     public static final int applovin_ic_mediation_amazon_tam = 2131230850;
     public static final int applovin_ic_mediation_applovin = 2131230851;
     public static final int applovin_ic_mediation_bidmachine = 2131230852;
     public static final int applovin_ic_mediation_chartboost = 2131230853;
     public static final int applovin_ic_mediation_criteo = 2131230854;
     public static final int applovin_ic_mediation_facebook = 2131230855;
     public static final int applovin_ic_mediation_fyber = 2131230856;
     public static final int applovin_ic_mediation_google_ad_manager = 2131230857;
     public static final int applovin_ic_mediation_hyprmx = 2131230858;
     public static final int applovin_ic_mediation_inmobi = 2131230859;
     public static final int applovin_ic_mediation_ironsource = 2131230860;
     public static final int applovin_ic_mediation_line = 2131230861;
     public static final int applovin_ic_mediation_maio = 2131230862;
     public static final int applovin_ic_mediation_mintegral = 2131230863;
     public static final int applovin_ic_mediation_mopub = 2131230864;
     public static final int applovin_ic_mediation_mytarget = 2131230865;
     public static final int applovin_ic_mediation_nend = 2131230866;
     public static final int applovin_ic_mediation_ogury_presage = 2131230867;
     public static final int applovin_ic_mediation_pangle = 2131230868;
     public static final int applovin_ic_mediation_placeholder = 2131230869;
     public static final int applovin_ic_mediation_smaato = 2131230870;
     public static final int applovin_ic_mediation_snap = 2131230871;
     public static final int applovin_ic_mediation_tapjoy = 2131230872;
     public static final int applovin_ic_mediation_tiktok = 2131230873;
     public static final int applovin_ic_mediation_unity = 2131230874;
     public static final int applovin_ic_mediation_verizon = 2131230875;
     public static final int applovin_ic_mediation_verve = 2131230876;
     public static final int applovin_ic_mediation_vungle = 2131230877;
     public static final int applovin_ic_mediation_yandex = 2131230878;
     public static final int applovin_ic_share = 2131230879;
     public static final int applovin_ic_white_small = 2131230880;
     public static final int applovin_ic_x_mark = 2131230881;
     public static final int avd_hide_password = 2131230888;
     public static final int avd_show_password = 2131230889;
     public static final int background_edit_text_social = 2131230970;
     public static final int background_novel_mode = 2131231004;
     public static final int background_novel_mode_selected = 2131231005;
     /**
      * This is a blank final with no initializer; its value is set once in the static block below,
      * as 0x7F080135 = 2131231029. That value lies between background_novel_mode_selected
      * (2131231005) and banner_tunbook_2 (2131231138), so the ascending order still holds. Because
      * the field is not a compile-time constant, javac does not copy its value into other classes.
      * It cannot be used as a switch case label or as an annotation argument, and reading it
      * triggers initialization of this class. The other fields declared without "=" behave the
      * same way.
      */
     public static final int background_reader_setting_font_style_normal;
     /**
      * The static block gives this field 0x7F0801A1 = 2131231137, exactly one below
      * banner_tunbook_2 (2131231138). The two IDs are distinct even though the names differ only
      * by the suffix.
      */
     public static final int banner_tunbook;
     public static final int banner_tunbook_2 = 2131231138;
     public static final int banner_tunstagram = 2131231139;
     /**
      * The static block assigns 0x7F0801A4 = 2131231140, one above banner_tunstagram (2131231139).
      */
     public static final int banner_tunstagram_2;
     public static final int banner_tunwitter = 2131231141;
     /**
      * The static block assigns 0x7F0801A6 = 2131231142, one above banner_tunwitter (2131231141).
      */
     public static final int banner_tunwitter_2;
     public static final int bg_button_setting_pink = 2131231151;
     public static final int bg_button_setting_white = 2131231152;
     public static final int bg_button_setting_white_left = 2131231153;
     public static final int bg_control_size_text_button = 2131231157;
     public static final int bg_countdown_text_ads = 2131231158;
     public static final int bg_cover_gradient_bottom = 2131231159;
     public static final int bg_fill_round_grey = 2131231165;
     /**
      * The static block assigns 0x7F0801C3 = 2131231171, which falls between bg_fill_round_grey
      * (2131231165) and bg_round_botton_ads (2131231194).
      */
     public static final int bg_login;
     public static final int bg_round_botton_ads = 2131231194;
     public static final int bg_round_font_orange = 2131231197;
     public static final int bg_round_grey = 2131231200;
     public static final int bg_round_grey_6dp = 2131231201;
     public static final int bg_round_grey_chat_solid = 2131231204;
     public static final int bg_round_grey_no_radius = 2131231207;
     public static final int bg_round_orange = 2131231209;
     public static final int bg_round_orange_passive = 2131231210;
     public static final int bg_rounded_white = 2131231218;
     public static final int bg_setting = 2131231221;
     public static final int bg_setting_hard_gray = 2131231222;
     /**
      * The static block assigns 0x7F0801F7 = 2131231223. This is the only value between
      * bg_setting_hard_gray (2131231222) and bg_setting_white (2131231224), so no other entry can
      * take that slot.
      */
     public static final int bg_setting_round_brown;
     public static final int bg_setting_white = 2131231224;
     public static final int bg_widget_edit = 2131231225;
     public static final int black_bg = 2131231227;
     public static final int btn_checkbox_checked_mtrl = 2131231230;
     public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231231;
     public static final int btn_checkbox_unchecked_mtrl = 2131231232;
     public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231233;
     public static final int btn_presage_mraid_close = 2131231236;
     public static final int btn_radio_off_mtrl = 2131231237;
     public static final int btn_radio_off_to_on_mtrl_animation = 2131231238;
     public static final int btn_radio_on_mtrl = 2131231239;
     public static final int btn_radio_on_to_off_mtrl_animation = 2131231240;
     public static final int btn_round_pink_solid = 2131231243;
     public static final int btn_widget_edit = 2131231245;
     public static final int circular_shape = 2131231264;
     public static final int closebtn = 2131231265;
     public static final int com_facebook_auth_dialog_background = 2131231266;
     public static final int com_facebook_auth_dialog_cancel_background = 2131231267;
     public static final int com_facebook_auth_dialog_header_background = 2131231268;
     public static final int com_facebook_button_background = 2131231269;
     public static final int com_facebook_button_icon = 2131231270;
     public static final int com_facebook_button_like_background = 2131231271;
     public static final int com_facebook_button_like_icon_selected = 2131231272;
     public static final int com_facebook_button_send_background = 2131231273;
     public static final int com_facebook_button_send_icon_blue = 2131231274;
     public static final int com_facebook_button_send_icon_white = 2131231275;
     public static final int com_facebook_close = 2131231276;
     public static final int com_facebook_favicon_blue = 2131231277;
     public static final int com_facebook_profile_picture_blank_portrait = 2131231278;
     public static final int com_facebook_profile_picture_blank_square = 2131231279;
     public static final int com_facebook_send_button_icon = 2131231280;
     public static final int com_facebook_tooltip_black_background = 2131231281;
     public static final int com_facebook_tooltip_black_bottomnub = 2131231282;
     public static final int com_facebook_tooltip_black_topnub = 2131231283;
     public static final int com_facebook_tooltip_black_xout = 2131231284;
     public static final int com_facebook_tooltip_blue_background = 2131231285;
     public static final int com_facebook_tooltip_blue_bottomnub = 2131231286;
     public static final int com_facebook_tooltip_blue_topnub = 2131231287;
     public static final int com_facebook_tooltip_blue_xout = 2131231288;
     public static final int common_full_open_on_phone = 2131231292;
     public static final int common_google_signin_btn_icon_dark = 2131231293;
     public static final int common_google_signin_btn_icon_dark_focused = 2131231294;
     public static final int common_google_signin_btn_icon_dark_normal = 2131231295;
     public static final int common_google_signin_btn_icon_dark_normal_background = 2131231296;
     public static final int common_google_signin_btn_icon_disabled = 2131231297;
     public static final int common_google_signin_btn_icon_light = 2131231298;
     public static final int common_google_signin_btn_icon_light_focused = 2131231299;
     public static final int common_google_signin_btn_icon_light_normal = 2131231300;
     public static final int common_google_signin_btn_icon_light_normal_background = 2131231301;
     public static final int common_google_signin_btn_text_dark = 2131231302;
     public static final int common_google_signin_btn_text_dark_focused = 2131231303;
     public static final int common_google_signin_btn_text_dark_normal = 2131231304;
     public static final int common_google_signin_btn_text_dark_normal_background = 2131231305;
     public static final int common_google_signin_btn_text_disabled = 2131231306;
     public static final int common_google_signin_btn_text_light = 2131231307;
     public static final int common_google_signin_btn_text_light_focused = 2131231308;
     public static final int common_google_signin_btn_text_light_normal = 2131231309;
     public static final int common_google_signin_btn_text_light_normal_background = 2131231310;
     public static final int cover_badge_close_purchase = 2131231313;
     /**
      * The static block assigns 0x7F080256 = 2131231318, which falls between
      * cover_badge_close_purchase (2131231313) and design_fab_background (2131231322).
      */
     public static final int cover_default_small;
     public static final int design_fab_background = 2131231322;
     public static final int design_ic_visibility = 2131231323;
     public static final int design_ic_visibility_off = 2131231324;
     public static final int design_password_eye = 2131231325;
     public static final int design_snackbar_background = 2131231326;
     public static final int exo_controls_fastforward = 2131231337;
     public static final int exo_controls_fullscreen_enter = 2131231338;
     public static final int exo_controls_fullscreen_exit = 2131231339;
     public static final int exo_controls_next = 2131231340;
     public static final int exo_controls_pause = 2131231341;
     public static final int exo_controls_play = 2131231342;
     public static final int exo_controls_previous = 2131231343;
     public static final int exo_controls_repeat_all = 2131231344;
     public static final int exo_controls_repeat_off = 2131231345;
     public static final int exo_controls_repeat_one = 2131231346;
     public static final int exo_controls_rewind = 2131231347;
     public static final int exo_controls_shuffle_off = 2131231348;
     public static final int exo_controls_shuffle_on = 2131231349;
     public static final int exo_controls_vr = 2131231350;
     public static final int exo_edit_mode_logo = 2131231351;
     public static final int exo_ic_audiotrack = 2131231352;
     public static final int exo_ic_check = 2131231353;
     public static final int exo_ic_chevron_left = 2131231354;
     public static final int exo_ic_chevron_right = 2131231355;
     public static final int exo_ic_default_album_image = 2131231356;
     public static final int exo_ic_forward = 2131231357;
     public static final int exo_ic_fullscreen_enter = 2131231358;
     public static final int exo_ic_fullscreen_exit = 2131231359;
     public static final int exo_ic_pause_circle_filled = 2131231360;
     public static final int exo_ic_play_circle_filled = 2131231361;
     public static final int exo_ic_rewind = 2131231362;
     public static final int exo_ic_settings = 2131231363;
     public static final int exo_ic_skip_next = 2131231364;
     public static final int exo_ic_skip_previous = 2131231365;
     public static final int exo_ic_speed = 2131231366;
     public static final int exo_ic_subtitle_off = 2131231367;
     public static final int exo_ic_subtitle_on = 2131231368;
     public static final int exo_icon_circular_play = 2131231369;
     public static final int exo_icon_fastforward = 2131231370;
     public static final int exo_icon_fullscreen_enter = 2131231371;
     public static final int exo_icon_fullscreen_exit = 2131231372;
     public static final int exo_icon_next = 2131231373;
     public static final int exo_icon_pause = 2131231374;
     public static final int exo_icon_play = 2131231375;
     public static final int exo_icon_previous = 2131231376;
     public static final int exo_icon_repeat_all = 2131231377;
     public static final int exo_icon_repeat_off = 2131231378;
     public static final int exo_icon_repeat_one = 2131231379;
     public static final int exo_icon_rewind = 2131231380;
     public static final int exo_icon_shuffle_off = 2131231381;
     public static final int exo_icon_shuffle_on = 2131231382;
     public static final int exo_icon_stop = 2131231383;
     public static final int exo_icon_vr = 2131231384;
     public static final int exo_notification_fastforward = 2131231385;
     public static final int exo_notification_next = 2131231386;
     public static final int exo_notification_pause = 2131231387;
     public static final int exo_notification_play = 2131231388;
     public static final int exo_notification_previous = 2131231389;
     public static final int exo_notification_rewind = 2131231390;
     public static final int exo_notification_small_icon = 2131231391;
     public static final int exo_notification_stop = 2131231392;
     public static final int exo_rounded_rectangle = 2131231393;
     public static final int exo_styled_controls_audiotrack = 2131231394;
     public static final int exo_styled_controls_check = 2131231395;
     public static final int exo_styled_controls_fastforward = 2131231396;
     public static final int exo_styled_controls_fullscreen_enter = 2131231397;
     public static final int exo_styled_controls_fullscreen_exit = 2131231398;
     public static final int exo_styled_controls_next = 2131231399;
     public static final int exo_styled_controls_overflow_hide = 2131231400;
     public static final int exo_styled_controls_overflow_show = 2131231401;
     public static final int exo_styled_controls_pause = 2131231402;
     public static final int exo_styled_controls_play = 2131231403;
     public static final int exo_styled_controls_previous = 2131231404;
     public static final int exo_styled_controls_repeat_all = 2131231405;
     public static final int exo_styled_controls_repeat_off = 2131231406;
     public static final int exo_styled_controls_repeat_one = 2131231407;
     public static final int exo_styled_controls_rewind = 2131231408;
     public static final int exo_styled_controls_settings = 2131231409;
     public static final int exo_styled_controls_shuffle_off = 2131231410;
     public static final int exo_styled_controls_shuffle_on = 2131231411;
     public static final int exo_styled_controls_speed = 2131231412;
     public static final int exo_styled_controls_subtitle_off = 2131231413;
     public static final int exo_styled_controls_subtitle_on = 2131231414;
     public static final int exo_styled_controls_vr = 2131231415;
     public static final int gmts_ad_sources_icon = 2131231426;
     public static final int gmts_ad_sources_icon_v2 = 2131231427;
     public static final int gmts_blank_bg_radius = 2131231428;
     public static final int gmts_blank_bg_selector_sml = 2131231429;
     public static final int gmts_button_bg = 2131231430;
     public static final int gmts_button_bg_blue = 2131231431;
     public static final int gmts_button_bg_inset = 2131231432;
     public static final int gmts_button_bg_inset_disabled = 2131231433;
     public static final int gmts_button_bg_radius = 2131231434;
     public static final int gmts_button_bg_radius_disabled = 2131231435;
     public static final int gmts_button_bg_selector_sml = 2131231436;
     public static final int gmts_button_text_selector = 2131231437;
     public static final int gmts_caption_background = 2131231438;
     public static final int gmts_cb_selector = 2131231439;
     public static final int gmts_circle = 2131231440;
     public static final int gmts_dialog_background = 2131231441;
     public static final int gmts_native_ad_frame = 2131231442;
     public static final int gmts_quantum_ic_check_circle_white_24 = 2131231443;
     public static final int gmts_quantum_ic_chevron_left_white_24 = 2131231444;
     public static final int gmts_quantum_ic_chevron_right_white_24 = 2131231445;
     public static final int gmts_quantum_ic_close_white_24 = 2131231446;
     public static final int gmts_quantum_ic_error_white_24 = 2131231447;
     public static final int gmts_quantum_ic_info_grey_24 = 2131231448;
     public static final int gmts_quantum_ic_info_white_24 = 2131231449;
     public static final int gmts_quantum_ic_progress_activity_white_24 = 2131231450;
     public static final int gmts_quantum_ic_sdk_white_24 = 2131231451;
     public static final int gmts_quantum_ic_search_white_24 = 2131231452;
     public static final int gmts_quantum_ic_settings_input_component_white_24 = 2131231453;
     public static final int gmts_quantum_ic_signal_wifi_off_white_24 = 2131231454;
     public static final int gmts_quantum_ic_visibility_white_24 = 2131231455;
     public static final int gmts_quantum_ic_warning_vd_black_24 = 2131231456;
     public static final int gmts_quantum_ic_warning_white_24 = 2131231457;
     public static final int gmts_side_nav_bar = 2131231458;
     public static final int gnt_outline_shape = 2131231459;
     public static final int gnt_rounded_corners_shape = 2131231460;
     public static final int googleg_disabled_color_18 = 2131231462;
     public static final int googleg_standard_color_18 = 2131231463;
     public static final int ic_action_add = 2131231465;
     public static final int ic_add_button = 2131231472;
     public static final int ic_back = 2131231494;
     public static final int ic_back_black = 2131231495;
     public static final int ic_brightness_1 = 2131231503;
     public static final int ic_brightness_2 = 2131231504;
     public static final int ic_call_answer = 2131231509;
     public static final int ic_call_answer_low = 2131231510;
     public static final int ic_call_answer_video = 2131231511;
     public static final int ic_call_answer_video_low = 2131231512;
     public static final int ic_call_decline = 2131231513;
     public static final int ic_call_decline_low = 2131231514;
     public static final int ic_camera = 2131231515;
     public static final int ic_choose = 2131231543;
     public static final int ic_close = 2131231547;
     public static final int ic_close_add_component = 2131231548;
     /**
      * The static block assigns 0x7F080342 = 2131231554 here and 0x7F080346 = 2131231558 to
      * ic_close_white_chat below. Both fall in the gap between ic_close_add_component (2131231548)
      * and ic_comic_type (2131231565).
      */
     public static final int ic_close_grey_chat;
     public static final int ic_close_white_chat;
     public static final int ic_comic_type = 2131231565;
     public static final int ic_component_b = 2131231573;
     public static final int ic_component_h1 = 2131231574;
     public static final int ic_component_h2 = 2131231575;
     public static final int ic_component_i = 2131231576;
     public static final int ic_component_image = 2131231577;
     public static final int ic_component_text_center = 2131231578;
     public static final int ic_component_text_indent = 2131231579;
     public static final int ic_component_text_left = 2131231580;
     public static final int ic_component_text_right = 2131231581;
     public static final int ic_component_u = 2131231582;
     public static final int ic_content_novel = 2131231583;
     public static final int ic_decrease_font = 2131231596;
     /**
      * The static block assigns 0x7F080374 = 2131231604, which falls between ic_decrease_font
      * (2131231596) and ic_ebook_type (2131231609).
      */
     public static final int ic_document;
     public static final int ic_ebook_type = 2131231609;
     public static final int ic_edit_white = 2131231612;
     public static final int ic_exclusive_type = 2131231625;
     public static final int ic_flip_24 = 2131231638;
     public static final int ic_freekey_original = 2131231644;
     public static final int ic_gold_medal_story = 2131231649;
     public static final int ic_increase_font = 2131231662;
     public static final int ic_info_pink = 2131231665;
     public static final int ic_launcher = 2131231687;
     public static final int ic_launcher_background = 2131231688;
     public static final int ic_launcher_foreground = 2131231689;
     public static final int ic_lead_time_type = 2131231693;
     public static final int ic_like_facebook = 2131231698;
     public static final int ic_like_fill = 2131231699;
     public static final int ic_like_grey = 2131231700;
     public static final int ic_like_white = 2131231702;
     public static final int ic_link = 2131231705;
     public static final int ic_lock = 2131231706;
     public static final int ic_more = 2131231735;
     public static final int ic_more_grey = 2131231737;
     public static final int ic_mtrl_checked_circle = 2131231739;
     public static final int ic_mtrl_chip_checked_black = 2131231740;
     public static final int ic_mtrl_chip_checked_circle = 2131231741;
     public static final int ic_mtrl_chip_close_circle = 2131231742;
     public static final int ic_notify = 2131231758;
     public static final int ic_reader_horizontal = 2131231835;
     public static final int ic_reader_setting = 2131231838;
     public static final int ic_reader_vertical = 2131231839;
     public static final int ic_rotate_left_24 = 2131231854;
     public static final int ic_rotate_right_24 = 2131231855;
     public static final int ic_share_grey = 2131231868;
     public static final int ic_share_white = 2131231875;
     public static final int ic_social_bookmark = 2131231877;
     public static final int ic_social_comment = 2131231878;
     public static final int ic_social_email = 2131231879;
     public static final int ic_social_heart = 2131231880;
     public static final int ic_social_heart_filled = 2131231881;
     public static final int ic_social_retweet = 2131231882;
     public static final int ic_social_send = 2131231883;
     public static final int ic_three_dots = 2131231900;
     public static final int ic_toc = 2131231904;
     public static final int ic_trash_white = 2131231908;
     /**
      * The static block assigns 0x7F0804A6 = 2131231910 here and 0x7F0804AC = 2131231916 to
      * ic_tunstagram. Both lie between ic_trash_white (2131231908) and ic_tuntube (2131231919).
      */
     public static final int ic_tunbook;
     public static final int ic_tunstagram;
     public static final int ic_tuntube = 2131231919;
     /**
      * The static block assigns 0x7F0804B0 = 2131231920, one below ic_tunwitter2 (2131231921).
      * ic_tunwitter and ic_tunwitter2 are separate entries with separate IDs.
      */
     public static final int ic_tunwitter;
     public static final int ic_tunwitter2 = 2131231921;
     public static final int ic_type_comic = 2131231929;
     public static final int ic_type_ebook = 2131231930;
     public static final int ic_type_novel = 2131231931;
     public static final int ic_voice_call = 2131231942;
     public static final int ic_voice_call_missed = 2131231943;
     public static final int ic_youtube_chat = 2131231954;
     /**
      * The static block assigns 0x7F0804D3 = 2131231955, the only value between ic_youtube_chat
      * (2131231954) and ic_youtube_play (2131231956).
      */
     public static final int ic_youtube_logo;
     public static final int ic_youtube_play = 2131231956;
     public static final int icon_line_height_white_1 = 2131231969;
     public static final int icon_line_height_white_2 = 2131231970;
     public static final int icon_line_height_white_3 = 2131231971;
     public static final int logo_airpay = 2131232037;
     public static final int logo_ais = 2131232038;
     public static final int logo_counter_service = 2131232039;
     public static final int logo_creditcard = 2131232040;
     public static final int logo_dtac = 2131232041;
     public static final int logo_googleplay = 2131232042;
     public static final int logo_huawei = 2131232043;
     public static final int logo_joystagram = 2131232044;
     public static final int logo_jwitter_chat = 2131232045;
     public static final int logo_kplus = 2131232046;
     public static final int logo_over_counter = 2131232047;
     public static final int logo_payplus = 2131232048;
     public static final int logo_qrpayment = 2131232049;
     /**
      * logo_true_money (2131232051) and logo_truemoney (2131232052) differ only by an underscore
      * but are two separate entries with different IDs. Editing one leaves the other unchanged.
      */
     public static final int logo_true_money = 2131232051;
     public static final int logo_truemoney = 2131232052;
     public static final int logo_truemove = 2131232053;
     public static final int messenger_bubble_large_blue = 2131232073;
     public static final int messenger_bubble_large_white = 2131232074;
     public static final int messenger_bubble_small_blue = 2131232075;
     public static final int messenger_bubble_small_white = 2131232076;
     public static final int messenger_button_blue_bg_round = 2131232077;
     public static final int messenger_button_blue_bg_selector = 2131232078;
     public static final int messenger_button_send_round_shadow = 2131232079;
     public static final int messenger_button_white_bg_round = 2131232080;
     public static final int messenger_button_white_bg_selector = 2131232081;
     public static final int mraid_close = 2131232083;
     public static final int mtrl_dialog_background = 2131232084;
     public static final int mtrl_dropdown_arrow = 2131232085;
     public static final int mtrl_ic_arrow_drop_down = 2131232086;
     public static final int mtrl_ic_arrow_drop_up = 2131232087;
     public static final int mtrl_ic_cancel = 2131232088;
     public static final int mtrl_ic_error = 2131232089;
     public static final int mtrl_popupmenu_background = 2131232091;
     public static final int mtrl_tabs_default_indicator = 2131232093;
     public static final int mute_to_unmute = 2131232094;
     public static final int navigation_empty_icon = 2131232095;
     public static final int notification_action_background = 2131232098;
     public static final int notification_bg = 2131232099;
     public static final int notification_bg_low = 2131232100;
     public static final int notification_bg_low_normal = 2131232101;
     public static final int notification_bg_low_pressed = 2131232102;
     public static final int notification_bg_normal = 2131232103;
     public static final int notification_bg_normal_pressed = 2131232104;
     public static final int notification_icon_background = 2131232105;
     public static final int notification_template_icon_bg = 2131232106;
     public static final int notification_template_icon_low_bg = 2131232107;
     public static final int notification_tile_bg = 2131232108;
     public static final int notify_panel_notification_icon_bg = 2131232109;
     /**
      * The static block assigns 0x7F08056E = 2131232110, which falls between
      * notify_panel_notification_icon_bg (2131232109) and privacy_icon (2131232118).
      */
     public static final int placeholder_avatar;
     public static final int privacy_icon = 2131232118;
     public static final int privacy_icon_layered_list = 2131232119;
     public static final int profile_men_default = 2131232120;
     public static final int reader_circle_setting_theme_black = 2131232134;
     public static final int reader_circle_setting_theme_gray = 2131232135;
     public static final int reader_circle_setting_theme_image_foreground = 2131232136;
     public static final int reader_circle_setting_theme_sepia = 2131232137;
     public static final int reader_circle_setting_theme_white = 2131232138;
     public static final int rounded_button = 2131232149;
     public static final int rounded_text_view_border = 2131232150;
     public static final int selector_background_novel_mode = 2131232155;
     /**
      * Entries with test-style names are ordinary public constants like the rest. Removing one
      * fails compilation wherever it is referenced.
      */
     public static final int test_custom_background = 2131232172;
     public static final int test_level_drawable = 2131232173;
     public static final int thumb_scrollbar_gray = 2131232183;
     public static final int tooltip_frame_dark = 2131232189;
     public static final int tooltip_frame_light = 2131232190;
     public static final int tt_ad_arrow_backward = 2131232193;
     public static final int tt_ad_arrow_forward = 2131232194;
     public static final int tt_ad_closed_background_300_250 = 2131232195;
     public static final int tt_ad_closed_background_320_50 = 2131232196;
     public static final int tt_ad_closed_logo_red = 2131232197;
     public static final int tt_ad_cover_btn_begin_bg = 2131232198;
     public static final int tt_ad_cover_btn_draw_begin_bg = 2131232199;
     public static final int tt_ad_download_progress_bar_horizontal = 2131232200;
     public static final int tt_ad_feedback = 2131232201;
     public static final int tt_ad_landing_loading_three_left = 2131232202;
     public static final int tt_ad_landing_loading_three_mid = 2131232203;
     public static final int tt_ad_landing_loading_three_right = 2131232204;
     public static final int tt_ad_link = 2131232205;
     public static final int tt_ad_loading_rect = 2131232206;
     public static final int tt_ad_loading_three_left = 2131232207;
     public static final int tt_ad_loading_three_mid = 2131232208;
     public static final int tt_ad_loading_three_right = 2131232209;
     public static final int tt_ad_logo = 2131232210;
     public static final int tt_ad_logo_new = 2131232211;
     public static final int tt_ad_logo_reward_full = 2131232212;
     public static final int tt_ad_refresh = 2131232213;
     public static final int tt_ad_report_info_bg = 2131232214;
     public static final int tt_ad_report_info_button_bg = 2131232215;
     public static final int tt_ad_skip_btn_bg = 2131232216;
     public static final int tt_ad_skip_btn_bg2 = 2131232217;
     public static final int tt_ad_threedots = 2131232218;
     public static final int tt_ad_xmark = 2131232219;
     public static final int tt_app_open_top_bg = 2131232220;
     public static final int tt_back_video = 2131232221;
     public static final int tt_backup_btn_1 = 2131232222;
     public static final int tt_backup_btn_2 = 2131232223;
     public static final int tt_browser_download_selector = 2131232224;
     public static final int tt_browser_progress_style = 2131232225;
     public static final int tt_button_back = 2131232226;
     public static final int tt_circle_solid_mian = 2131232227;
     public static final int tt_close_move_detail = 2131232228;
     public static final int tt_close_move_details_normal = 2131232229;
     public static final int tt_close_move_details_pressed = 2131232230;
     public static final int tt_custom_dialog_bg = 2131232231;
     public static final int tt_detail_video_btn_bg = 2131232232;
     public static final int tt_dislike_bottom_seletor = 2131232233;
     public static final int tt_dislike_cancle_bg_selector = 2131232234;
     public static final int tt_dislike_dialog_bg = 2131232235;
     public static final int tt_dislike_icon = 2131232236;
     public static final int tt_dislike_icon2 = 2131232237;
     public static final int tt_dislike_middle_seletor = 2131232238;
     public static final int tt_dislike_top_bg = 2131232239;
     public static final int tt_dislike_top_seletor = 2131232240;
     public static final int tt_download_corner_bg = 2131232241;
     public static final int tt_enlarge_video = 2131232242;
     public static final int tt_forward_video = 2131232243;
     public static final int tt_full_reward_loading_progress_style = 2131232244;
     public static final int tt_interact_circle = 2131232245;
     public static final int tt_interact_oval = 2131232246;
     public static final int tt_item_background_material = 2131232247;
     public static final int tt_leftbackbutton_titlebar_photo_preview = 2131232248;
     public static final int tt_leftbackicon_selector = 2131232249;
     public static final int tt_leftbackicon_selector_for_dark = 2131232250;
     public static final int tt_lefterbackicon_titlebar = 2131232251;
     public static final int tt_lefterbackicon_titlebar_for_dark = 2131232252;
     public static final int tt_lefterbackicon_titlebar_press = 2131232253;
     public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131232254;
     public static final int tt_mute = 2131232255;
     public static final int tt_mute_btn_bg = 2131232256;
     public static final int tt_new_pause_video = 2131232257;
     public static final int tt_new_pause_video_press = 2131232258;
     public static final int tt_new_play_video = 2131232259;
     public static final int tt_normalscreen_loading = 2131232260;
     public static final int tt_pangle_ad_close_btn_bg = 2131232261;
     public static final int tt_pangle_ad_close_drawable = 2131232262;
     public static final int tt_pangle_ad_mute_btn_bg = 2131232263;
     public static final int tt_pangle_banner_btn_bg = 2131232264;
     public static final int tt_pangle_btn_bg = 2131232265;
     public static final int tt_pangle_close_icon = 2131232266;
     public static final int tt_pangle_logo_white = 2131232267;
     public static final int tt_pangle_star_empty_bg = 2131232268;
     public static final int tt_pangle_star_full_bg = 2131232269;
     public static final int tt_play_movebar_textpage = 2131232270;
     public static final int tt_playable_btn_bk = 2131232271;
     public static final int tt_playable_progress_style = 2131232272;
     public static final int tt_privacy_back_icon = 2131232273;
     public static final int tt_privacy_bg = 2131232274;
     public static final int tt_privacy_btn_bg = 2131232275;
     public static final int tt_privacy_progress_style = 2131232276;
     public static final int tt_privacy_webview_bg = 2131232277;
     public static final int tt_refreshing_video_textpage = 2131232278;
     public static final int tt_refreshing_video_textpage_normal = 2131232279;
     public static final int tt_refreshing_video_textpage_pressed = 2131232280;
     public static final int tt_reward_countdown_bg = 2131232281;
     public static final int tt_reward_dislike_icon = 2131232282;
     public static final int tt_reward_full_new_bar_bg = 2131232283;
     public static final int tt_reward_full_new_bar_btn_bg = 2131232284;
     public static final int tt_reward_full_video_backup_btn_bg = 2131232285;
     public static final int tt_reward_video_download_btn_bg = 2131232286;
     public static final int tt_seek_progress = 2131232287;
     public static final int tt_seek_thumb = 2131232288;
     public static final int tt_seek_thumb_fullscreen = 2131232289;
     public static final int tt_seek_thumb_fullscreen_press = 2131232290;
     public static final int tt_seek_thumb_fullscreen_selector = 2131232291;
     public static final int tt_seek_thumb_normal = 2131232292;
     public static final int tt_seek_thumb_press = 2131232293;
     public static final int tt_shadow_btn_back = 2131232294;
     public static final int tt_shadow_btn_back_withoutnight = 2131232295;
     public static final int tt_shadow_fullscreen_top = 2131232296;
     public static final int tt_shadow_lefterback_titlebar = 2131232297;
     public static final int tt_shadow_lefterback_titlebar_press = 2131232298;
     public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131232299;
     public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131232300;
     public static final int tt_shrink_fullscreen = 2131232301;
     public static final int tt_shrink_video = 2131232302;
     public static final int tt_splash_hand = 2131232303;
     public static final int tt_splash_hand2 = 2131232304;
     public static final int tt_splash_mute = 2131232305;
     public static final int tt_splash_rock = 2131232306;
     public static final int tt_splash_slide_right_bg = 2131232307;
     public static final int tt_splash_slide_right_circle = 2131232308;
     public static final int tt_splash_slide_up_arrow = 2131232309;
     public static final int tt_splash_slide_up_bg = 2131232310;
     public static final int tt_splash_slide_up_circle = 2131232311;
     public static final int tt_splash_slide_up_finger = 2131232312;
     public static final int tt_splash_twist = 2131232313;
     public static final int tt_splash_unmute = 2131232314;
     public static final int tt_star = 2131232315;
     public static final int tt_star_thick = 2131232316;
     public static final int tt_stop_movebar_textpage = 2131232317;
     public static final int tt_suggestion_logo = 2131232318;
     public static final int tt_titlebar_close = 2131232319;
     public static final int tt_titlebar_close_drawable = 2131232320;
     public static final int tt_titlebar_close_for_dark = 2131232321;
     public static final int tt_titlebar_close_press = 2131232322;
     public static final int tt_titlebar_close_press_for_dark = 2131232323;
     public static final int tt_titlebar_close_seletor = 2131232324;
     public static final int tt_titlebar_close_seletor_for_dark = 2131232325;
     public static final int tt_unmute = 2131232326;
     public static final int tt_up_slide = 2131232327;
     public static final int tt_user = 2131232328;
     public static final int tt_user_info = 2131232329;
     public static final int tt_video_black_desc_gradient = 2131232330;
     public static final int tt_video_close = 2131232331;
     public static final int tt_video_close_drawable = 2131232332;
     public static final int tt_video_loading_progress_bar = 2131232333;
     public static final int tt_video_progress = 2131232334;
     public static final int tt_video_progress_drawable = 2131232335;
     public static final int tt_white_lefterbackicon_titlebar = 2131232336;
     public static final int tt_white_lefterbackicon_titlebar_press = 2131232337;
     public static final int tt_white_righterbackicon_titlebar = 2131232338;
     /**
      * The values skip from 2131232338 to 2131232373 here, another gap that no field in this class
      * fills.
      */
     public static final int unmute_to_mute = 2131232373;
     public static final int vc_ic_fullscreen = 2131232374;
     public static final int vc_ic_infomation_ads = 2131232375;
     public static final int vc_ic_minimize = 2131232376;
     public static final int vc_sound_disable = 2131232377;
     public static final int vc_sound_enable = 2131232378;

    static {
        // Each blank final declared above must be assigned exactly once in this block; leaving one
        // out or assigning it twice fails compilation. None of these assignments reads another
        // field, so their order here has no effect. To convert one of these hex values to the
        // decimal form used above, add its low 16 bits to 2131230720. For example, 0x7F0801A6 is
        // 2131230720 + 0x1A6 (422) = 2131231142.
        banner_tunwitter_2 = 0x7f0801a6;
        banner_tunbook = 0x7f0801a1;
        banner_tunstagram_2 = 0x7f0801a4;
        background_reader_setting_font_style_normal = 0x7f080135;
        bg_login = 0x7f0801c3;
        ic_document = 0x7f080374;
        ic_tunbook = 0x7f0804a6;
        ic_tunstagram = 0x7f0804ac;
        placeholder_avatar = 0x7f08056e;
        ic_youtube_logo = 0x7f0804d3;
        cover_default_small = 0x7f080256;
        ic_tunwitter = 0x7f0804b0;
        bg_setting_round_brown = 0x7f0801f7;
        ic_close_grey_chat = 0x7f080342;
        ic_close_white_chat = 0x7f080346;
    }
}
