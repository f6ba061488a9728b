/*
 * Gives each of the app's drawable resources a fixed int ID, one public static final field per
 * drawable name, for passing to Android APIs that take a resource ID rather than a drawable
 * object. In Android's resource ID layout the top byte 0x7f marks the app's own package, the next
 * byte (0x06 for every field here) the resource type, and the low 16 bits the entry. Those low
 * bits start at 0x0000 and grow by one per field. The fields are in the order got by comparing
 * names character by character in ASCII code order, with a name that is a prefix of another placed
 * first. The class holds no state and no methods, so callers only read fields and no call order
 * applies.
 */
package com.brireren.skhb;

/**
 * Declared final with a sole private constructor, so it works only as a namespace for the
 * constants and cannot be subclassed. Every value is a positive int below Integer.MAX_VALUE, since
 * the largest here, 0x7f060175, is far under 0x7fffffff. Each field is a static final int set from
 * a literal, so Java treats it as a compile-time constant and copies the number into every class
 * that reads it. A class compiled against one set of values keeps those numbers until it is
 * compiled again, even if this class changes.
 */
public final class R$drawable {
  /**
   * Private and empty, so no other class can create an instance and the fields are reached only
   * through the class name.
   */
  private R$drawable() {}

  /**
   * First entry, low half 0x0000. Each later field's low half is its zero-based position in this
   * list, so the third field, anythink_browser_refresh_icon, ends in 0x0002.
   */
  public static final int anythink_browser_close_icon = 0x7f060000;

  public static final int anythink_browser_left_icon = 0x7f060001;

  public static final int anythink_browser_refresh_icon = 0x7f060002;

  public static final int anythink_browser_right_icon = 0x7f060003;

  /**
   * Sits after the _right_ name because 'r' (0x72) comes before 'u' (0x75) in ASCII, not because
   * of any grouping by meaning.
   */
  public static final int anythink_browser_unleft_icon = 0x7f060004;

  public static final int anythink_browser_unright_icon = 0x7f060005;

  /**
   * The six anythink_browser_ names take positions 0 to 5, so the first anythink_core_ name lands
   * at 0x0006.
   */
  public static final int anythink_core_icon_close = 0x7f060006;

  public static final int anythink_core_loading = 0x7f060007;

  /**
   * The anythink_myoffer_ names start at position 8, right after the two anythink_core_ names at 6
   * and 7.
   */
  public static final int anythink_myoffer_bg_banner = 0x7f060008;

  /**
   * Follows bg_banner directly because a name that is a prefix of another sorts first;
   * bg_bottom_banner comes next since 'a' precedes 'o'.
   */
  public static final int anythink_myoffer_bg_banner_ad_choice = 0x7f060009;

  public static final int anythink_myoffer_bg_bottom_banner = 0x7f06000a;

  public static final int anythink_myoffer_bg_btn_cta = 0x7f06000b;

  public static final int anythink_myoffer_bg_btn_cta_banner = 0x7f06000c;

  public static final int anythink_myoffer_btn_close = 0x7f06000d;

  public static final int anythink_myoffer_btn_close_pressed = 0x7f06000e;

  public static final int anythink_myoffer_loading = 0x7f06000f;

  public static final int anythink_myoffer_splash_ad_bg = 0x7f060010;

  public static final int anythink_myoffer_splash_btn = 0x7f060011;

  public static final int anythink_myoffer_splash_land_bottom_bg = 0x7f060012;

  public static final int anythink_myoffer_splash_skip_bg = 0x7f060013;

  public static final int anythink_myoffer_splash_star = 0x7f060014;

  public static final int anythink_myoffer_splash_star_gray = 0x7f060015;

  public static final int anythink_myoffer_video_close = 0x7f060016;

  public static final int anythink_myoffer_video_mute = 0x7f060017;

  /**
   * The _no_mute name follows _mute because at the first differing character 'm' (0x6D) is below
   * 'n' (0x6E).
   */
  public static final int anythink_myoffer_video_no_mute = 0x7f060018;

  /**
   * The anythink_plugin_ names start at 0x19, position 25, once all seventeen anythink_myoffer_
   * names at positions 8 to 24 are placed.
   */
  public static final int anythink_plugin_banner_ad_bg = 0x7f060019;

  public static final int anythink_plugin_banner_cta_bg = 0x7f06001a;

  public static final int anythink_plugin_banner_icon_close = 0x7f06001b;

  public static final int anythink_plugin_splash_ad_bg = 0x7f06001c;

  public static final int anythink_plugin_splash_ad_logo = 0x7f06001d;

  public static final int anythink_plugin_splash_btn = 0x7f06001e;

  public static final int anythink_plugin_splash_btn_bg = 0x7f06001f;

  public static final int anythink_plugin_splash_default_bg = 0x7f060020;

  public static final int anythink_plugin_splash_skip_bg = 0x7f060021;

  public static final int anythink_plugin_splash_star = 0x7f060022;

  public static final int anythink_plugin_splash_star_gray = 0x7f060023;

  /**
   * Names starting bd_ sort after every anythink_ name, since 'b' follows 'a', so they begin at
   * 0x24, position 36; positions 0 to 35 hold all the anythink_ names.
   */
  public static final int bd_bg_square_round_corner_blue = 0x7f060024;

  public static final int bd_progress_bar_horizontal_blue = 0x7f060025;

  /**
   * The gdt_ names start at 0x26, position 38, just after the two bd_ names at 36 and 37.
   */
  public static final int gdt_ic_back = 0x7f060026;

  public static final int gdt_ic_browse = 0x7f060027;

  public static final int gdt_ic_download = 0x7f060028;

  public static final int gdt_ic_enter_fullscreen = 0x7f060029;

  /**
   * Comes before the express_ names because "exi" and "exp" first differ at 'i' (0x69), which is
   * below 'p' (0x70).
   */
  public static final int gdt_ic_exit_fullscreen = 0x7f06002a;

  public static final int gdt_ic_express_back_to_port = 0x7f06002b;

  public static final int gdt_ic_express_close = 0x7f06002c;

  public static final int gdt_ic_express_enter_fullscreen = 0x7f06002d;

  public static final int gdt_ic_express_pause = 0x7f06002e;

  public static final int gdt_ic_express_play = 0x7f06002f;

  public static final int gdt_ic_express_volume_off = 0x7f060030;

  public static final int gdt_ic_express_volume_on = 0x7f060031;

  /**
   * The gesture_ names sit between express_ and native_ because 'g' falls between 'e' and 'n'.
   */
  public static final int gdt_ic_gesture_arrow_down = 0x7f060032;

  public static final int gdt_ic_gesture_arrow_right = 0x7f060033;

  public static final int gdt_ic_gesture_hand = 0x7f060034;

  public static final int gdt_ic_native_back = 0x7f060035;

  public static final int gdt_ic_native_download = 0x7f060036;

  public static final int gdt_ic_native_volume_off = 0x7f060037;

  public static final int gdt_ic_native_volume_on = 0x7f060038;

  public static final int gdt_ic_pause = 0x7f060039;

  public static final int gdt_ic_play = 0x7f06003a;

  public static final int gdt_ic_progress_thumb_normal = 0x7f06003b;

  public static final int gdt_ic_replay = 0x7f06003c;

  public static final int gdt_ic_seekbar_background = 0x7f06003d;

  public static final int gdt_ic_seekbar_progress = 0x7f06003e;

  public static final int gdt_ic_volume_off = 0x7f06003f;

  /**
   * Last gdt_ name, low half 0x40 or 64. The gdt_ names span positions 38 to 64, which is 27
   * fields.
   */
  public static final int gdt_ic_volume_on = 0x7f060040;

  /**
   * The only ic_ name; 'i' sorts between 'g' and 'k', so it takes the single slot 0x41, position
   * 65, between the gdt_ and ksad_ names.
   */
  public static final int ic_stat_bd_notif_download = 0x7f060041;

  /**
   * The ksad_ names begin here at 0x42, position 66.
   */
  public static final int ksad_ad_dislike_bottom = 0x7f060042;

  public static final int ksad_ad_dislike_gray = 0x7f060043;

  public static final int ksad_ad_dislike_white = 0x7f060044;

  public static final int ksad_app_score_gray = 0x7f060045;

  public static final int ksad_app_score_half = 0x7f060046;

  public static final int ksad_app_score_yellow = 0x7f060047;

  public static final int ksad_arrow_left = 0x7f060048;

  public static final int ksad_author_icon_tip = 0x7f060049;

  public static final int ksad_author_live_tip = 0x7f06004a;

  public static final int ksad_content_logo_bg = 0x7f06004b;

  public static final int ksad_default_app_icon = 0x7f06004c;

  public static final int ksad_download_progress_mask_bg = 0x7f06004d;

  public static final int ksad_draw_bottom_bg = 0x7f06004e;

  public static final int ksad_draw_card_close = 0x7f06004f;

  public static final int ksad_draw_card_white_bg = 0x7f060050;

  /**
   * Comes before the two convert_light_ names because "conc" and "conv" first differ at 'c'
   * (0x63), below 'v' (0x76).
   */
  public static final int ksad_draw_concert_light_bg = 0x7f060051;

  public static final int ksad_draw_convert_light_press = 0x7f060052;

  public static final int ksad_draw_convert_light_unpress = 0x7f060053;

  public static final int ksad_draw_convert_normal_bg = 0x7f060054;

  public static final int ksad_draw_download_progress = 0x7f060055;

  public static final int ksad_emotion_loading = 0x7f060056;

  public static final int ksad_feed_app_download_before_bg = 0x7f060057;

  public static final int ksad_feed_download_progress = 0x7f060058;

  public static final int ksad_feed_immerse_image_bg = 0x7f060059;

  public static final int ksad_loading_entry = 0x7f06005a;

  public static final int ksad_logo_gray = 0x7f06005b;

  public static final int ksad_logo_white = 0x7f06005c;

  /**
   * Sorts ahead of message_toast_bg because at the first differing character '2' (0x32) is below
   * 'b' (0x62) in ASCII.
   */
  public static final int ksad_message_toast_2_bg = 0x7f06005d;

  public static final int ksad_message_toast_bg = 0x7f06005e;

  public static final int ksad_native_video_duration_bg = 0x7f06005f;

  /**
   * Follows native_video_duration_bg because "nat" and "nav" first differ at 't' (0x74), below 'v'
   * (0x76).
   */
  public static final int ksad_navi_back_selector = 0x7f060060;

  public static final int ksad_navi_close_selector = 0x7f060061;

  /**
   * The navigation_ names come after both navi_ names because after "navi" the underscore (0x5F)
   * is below 'g' (0x67).
   */
  public static final int ksad_navigation_back = 0x7f060062;

  public static final int ksad_navigation_back_pressed = 0x7f060063;

  public static final int ksad_navigation_close = 0x7f060064;

  public static final int ksad_navigation_close_pressed = 0x7f060065;

  public static final int ksad_notification_default_icon = 0x7f060066;

  public static final int ksad_notification_install_bg = 0x7f060067;

  public static final int ksad_notification_progress = 0x7f060068;

  public static final int ksad_notification_small_icon = 0x7f060069;

  public static final int ksad_page_close = 0x7f06006a;

  public static final int ksad_photo_default_author_icon = 0x7f06006b;

  public static final int ksad_realted_video_cover_bg = 0x7f06006c;

  public static final int ksad_reward_call_bg = 0x7f06006d;

  public static final int ksad_reward_icon_detail = 0x7f06006e;

  public static final int ksad_reward_icon_end = 0x7f06006f;

  public static final int ksad_sdk_logo = 0x7f060070;

  public static final int ksad_splash_logo = 0x7f060071;

  public static final int ksad_splash_logo_bg = 0x7f060072;

  public static final int ksad_splash_mute = 0x7f060073;

  public static final int ksad_splash_mute_pressed = 0x7f060074;

  public static final int ksad_splash_preload = 0x7f060075;

  public static final int ksad_splash_sound_selector = 0x7f060076;

  public static final int ksad_splash_unmute = 0x7f060077;

  public static final int ksad_splash_unmute_pressed = 0x7f060078;

  public static final int ksad_toast_text = 0x7f060079;

  public static final int ksad_trend_panel_item_cover_bg = 0x7f06007a;

  public static final int ksad_tube_episode_cover_bg = 0x7f06007b;

  public static final int ksad_video_actionbar_app_progress = 0x7f06007c;

  public static final int ksad_video_actionbar_cover_bg = 0x7f06007d;

  public static final int ksad_video_actionbar_cover_normal = 0x7f06007e;

  public static final int ksad_video_actionbar_cover_pressed = 0x7f06007f;

  public static final int ksad_video_actionbar_h5_bg = 0x7f060080;

  /**
   * The three app_NN_bg names are ordered by digit characters: _12_ before _16_ since '2' is below
   * '6', and _20_ last since '2' is above '1'.
   */
  public static final int ksad_video_app_12_bg = 0x7f060081;

  public static final int ksad_video_app_16_bg = 0x7f060082;

  public static final int ksad_video_app_20_bg = 0x7f060083;

  public static final int ksad_video_btn_bg = 0x7f060084;

  public static final int ksad_video_closedialog_bg = 0x7f060085;

  public static final int ksad_video_install_bg = 0x7f060086;

  /**
   * Comes before the player_ names because video_play is a prefix of them and a prefix sorts
   * first.
   */
  public static final int ksad_video_play = 0x7f060087;

  public static final int ksad_video_player_back_btn = 0x7f060088;

  public static final int ksad_video_player_exit_fullscreen_btn = 0x7f060089;

  public static final int ksad_video_player_fullscreen_btn = 0x7f06008a;

  public static final int ksad_video_player_pause_btn = 0x7f06008b;

  public static final int ksad_video_player_pause_center = 0x7f06008c;

  public static final int ksad_video_player_play_btn = 0x7f06008d;

  public static final int ksad_video_player_play_center = 0x7f06008e;

  public static final int ksad_video_progress = 0x7f06008f;

  public static final int ksad_video_progress_normal = 0x7f060090;

  public static final int ksad_video_reward_icon = 0x7f060091;

  public static final int ksad_video_skip_icon = 0x7f060092;

  public static final int ksad_video_sound_close = 0x7f060093;

  public static final int ksad_video_sound_open = 0x7f060094;

  public static final int ksad_video_sound_selector = 0x7f060095;

  /**
   * Last ksad_ name, low half 0x96 or 150. The ksad_ names fill positions 66 to 150, which is 85
   * fields.
   */
  public static final int ksad_web_tip_bar_close_button = 0x7f060096;

  /**
   * The mintegral_ names begin at 0x97, position 151, after all ksad_ names since 'm' follows 'k'.
   */
  public static final int mintegral_banner_close = 0x7f060097;

  public static final int mintegral_cm_alertview_bg = 0x7f060098;

  public static final int mintegral_cm_alertview_cancel_bg = 0x7f060099;

  public static final int mintegral_cm_alertview_cancel_bg_nor = 0x7f06009a;

  public static final int mintegral_cm_alertview_cancel_bg_pressed = 0x7f06009b;

  public static final int mintegral_cm_alertview_confirm_bg = 0x7f06009c;

  public static final int mintegral_cm_alertview_confirm_bg_nor = 0x7f06009d;

  public static final int mintegral_cm_alertview_confirm_bg_pressed = 0x7f06009e;

  /**
   * The backward family runs 0x9f, 0xa0, 0xa1, 0xa2: the bare name first as a prefix, then
   * _disabled, _nor and _selected in ASCII order of their first letters.
   */
  public static final int mintegral_cm_backward = 0x7f06009f;

  public static final int mintegral_cm_backward_disabled = 0x7f0600a0;

  public static final int mintegral_cm_backward_nor = 0x7f0600a1;

  public static final int mintegral_cm_backward_selected = 0x7f0600a2;

  public static final int mintegral_cm_end_animation = 0x7f0600a3;

  public static final int mintegral_cm_exits = 0x7f0600a4;

  public static final int mintegral_cm_exits_nor = 0x7f0600a5;

  public static final int mintegral_cm_exits_selected = 0x7f0600a6;

  public static final int mintegral_cm_forward = 0x7f0600a7;

  public static final int mintegral_cm_forward_disabled = 0x7f0600a8;

  public static final int mintegral_cm_forward_nor = 0x7f0600a9;

  public static final int mintegral_cm_forward_selected = 0x7f0600aa;

  public static final int mintegral_cm_head = 0x7f0600ab;

  public static final int mintegral_cm_highlight = 0x7f0600ac;

  public static final int mintegral_cm_progress = 0x7f0600ad;

  public static final int mintegral_cm_refresh = 0x7f0600ae;

  public static final int mintegral_cm_refresh_nor = 0x7f0600af;

  public static final int mintegral_cm_refresh_selected = 0x7f0600b0;

  public static final int mintegral_cm_tail = 0x7f0600b1;

  public static final int mintegral_demo_star_nor = 0x7f0600b2;

  public static final int mintegral_demo_star_sel = 0x7f0600b3;

  public static final int mintegral_interstitial_close = 0x7f0600b4;

  public static final int mintegral_interstitial_over = 0x7f0600b5;

  public static final int mintegral_native_advanced_close_icon = 0x7f0600b6;

  public static final int mintegral_native_bg_loading_camera = 0x7f0600b7;

  /**
   * The nativex_ names follow the two native_ names because after "native" the underscore (0x5F)
   * is below 'x' (0x78).
   */
  public static final int mintegral_nativex_close = 0x7f0600b8;

  public static final int mintegral_nativex_cta_land_nor = 0x7f0600b9;

  public static final int mintegral_nativex_cta_land_pre = 0x7f0600ba;

  public static final int mintegral_nativex_cta_por_nor = 0x7f0600bb;

  public static final int mintegral_nativex_cta_por_pre = 0x7f0600bc;

  public static final int mintegral_nativex_full_land_close = 0x7f0600bd;

  public static final int mintegral_nativex_full_protial_close = 0x7f0600be;

  public static final int mintegral_nativex_fullview_background = 0x7f0600bf;

  public static final int mintegral_nativex_pause = 0x7f0600c0;

  public static final int mintegral_nativex_play = 0x7f0600c1;

  public static final int mintegral_nativex_play_bg = 0x7f0600c2;

  public static final int mintegral_nativex_play_progress = 0x7f0600c3;

  /**
   * The eight numbered sound names take 0xc4 to 0xcb, positions 196 to 203, and sort before
   * sound_animation because '8' (0x38) is below '_' (0x5F).
   */
  public static final int mintegral_nativex_sound1 = 0x7f0600c4;

  public static final int mintegral_nativex_sound2 = 0x7f0600c5;

  public static final int mintegral_nativex_sound3 = 0x7f0600c6;

  public static final int mintegral_nativex_sound4 = 0x7f0600c7;

  public static final int mintegral_nativex_sound5 = 0x7f0600c8;

  public static final int mintegral_nativex_sound6 = 0x7f0600c9;

  public static final int mintegral_nativex_sound7 = 0x7f0600ca;

  public static final int mintegral_nativex_sound8 = 0x7f0600cb;

  public static final int mintegral_nativex_sound_animation = 0x7f0600cc;

  public static final int mintegral_nativex_sound_bg = 0x7f0600cd;

  public static final int mintegral_nativex_sound_close = 0x7f0600ce;

  public static final int mintegral_nativex_sound_open = 0x7f0600cf;

  /**
   * The mintegral_reward_ names start here at 0xd0, position 208, ordered by the text after the
   * shared prefix, with activity first.
   */
  public static final int mintegral_reward_activity_ad_end_land_des_rl_hot = 0x7f0600d0;

  public static final int mintegral_reward_close = 0x7f0600d1;

  public static final int mintegral_reward_close_ec = 0x7f0600d2;

  public static final int mintegral_reward_end_close_shape_oval = 0x7f0600d3;

  public static final int mintegral_reward_end_land_shape = 0x7f0600d4;

  public static final int mintegral_reward_end_pager_logo = 0x7f0600d5;

  public static final int mintegral_reward_end_shape_oval = 0x7f0600d6;

  public static final int mintegral_reward_flag_cn = 0x7f0600d7;

  public static final int mintegral_reward_flag_en = 0x7f0600d8;

  public static final int mintegral_reward_notice = 0x7f0600d9;

  public static final int mintegral_reward_shape_end_pager = 0x7f0600da;

  public static final int mintegral_reward_shape_progress = 0x7f0600db;

  public static final int mintegral_reward_sound_close = 0x7f0600dc;

  public static final int mintegral_reward_sound_open = 0x7f0600dd;

  public static final int mintegral_reward_user = 0x7f0600de;

  public static final int mintegral_reward_vast_end_close = 0x7f0600df;

  public static final int mintegral_reward_vast_end_ok = 0x7f0600e0;

  public static final int mintegral_splash_close_bg = 0x7f0600e1;

  public static final int mintegral_video_common_full_star = 0x7f0600e2;

  public static final int mintegral_video_common_full_while_star = 0x7f0600e3;

  /**
   * Last mintegral_ name, low half 0xe4 or 228. The mintegral_ names fill positions 151 to 228,
   * which is 78 fields.
   */
  public static final int mintegral_video_common_half_star = 0x7f0600e4;

  /**
   * The notification_ names start at 0xe5, position 229, with notification_action_background first
   * since 'a' leads.
   */
  public static final int notification_action_background = 0x7f0600e5;

  public static final int notification_bg = 0x7f0600e6;

  public static final int notification_bg_low = 0x7f0600e7;

  public static final int notification_bg_low_normal = 0x7f0600e8;

  public static final int notification_bg_low_pressed = 0x7f0600e9;

  public static final int notification_bg_normal = 0x7f0600ea;

  public static final int notification_bg_normal_pressed = 0x7f0600eb;

  public static final int notification_icon_background = 0x7f0600ec;

  public static final int notification_template_icon_bg = 0x7f0600ed;

  public static final int notification_template_icon_low_bg = 0x7f0600ee;

  public static final int notification_tile_bg = 0x7f0600ef;

  /**
   * Follows every notification_ name because "notific" and "notify" first differ at 'c' (0x63),
   * below 'y' (0x79).
   */
  public static final int notify_panel_notification_icon_bg = 0x7f0600f0;

  /**
   * The one qr_ name sits alone at 0xf1, position 241, since 'q' falls between 'n' and 't'.
   */
  public static final int qr_close = 0x7f0600f1;

  /**
   * The tt_ names start at 0xf2, position 242. This name comes before tt_ad_backup_bk2 because it
   * is a prefix of it.
   */
  public static final int tt_ad_backup_bk = 0x7f0600f2;

  public static final int tt_ad_backup_bk2 = 0x7f0600f3;

  public static final int tt_ad_cover_btn_begin_bg = 0x7f0600f4;

  public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f0600f5;

  public static final int tt_ad_download_progress_bar_horizontal = 0x7f0600f6;

  public static final int tt_ad_logo = 0x7f0600f7;

  public static final int tt_ad_logo_background = 0x7f0600f8;

  public static final int tt_ad_logo_reward_full = 0x7f0600f9;

  public static final int tt_ad_logo_small = 0x7f0600fa;

  public static final int tt_ad_logo_small_rectangle = 0x7f0600fb;

  public static final int tt_ad_skip_btn_bg = 0x7f0600fc;

  /**
   * The app_detail_ names come before the appdownloader_ names because after "app" the underscore
   * (0x5F) is below 'd' (0x64).
   */
  public static final int tt_app_detail_back_btn = 0x7f0600fd;

  public static final int tt_app_detail_bg = 0x7f0600fe;

  public static final int tt_app_detail_black = 0x7f0600ff;

  public static final int tt_app_detail_info = 0x7f060100;

  public static final int tt_appdownloader_action_bg = 0x7f060101;

  public static final int tt_appdownloader_action_new_bg = 0x7f060102;

  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f060103;

  public static final int tt_appdownloader_detail_download_success_bg = 0x7f060104;

  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f060105;

  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f060106;

  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f060107;

  /**
   * Sorts ahead of the backup_ names because after "back" the underscore (0x5F) is below 'u'
   * (0x75).
   */
  public static final int tt_back_video = 0x7f060108;

  public static final int tt_backup_btn_1 = 0x7f060109;

  public static final int tt_backup_btn_2 = 0x7f06010a;

  public static final int tt_browser_download_selector = 0x7f06010b;

  public static final int tt_browser_progress_style = 0x7f06010c;

  public static final int tt_circle_solid_mian = 0x7f06010d;

  public static final int tt_close_move_detail = 0x7f06010e;

  public static final int tt_close_move_details_normal = 0x7f06010f;

  public static final int tt_close_move_details_pressed = 0x7f060110;

  public static final int tt_comment_tv = 0x7f060111;

  public static final int tt_common_download_bg = 0x7f060112;

  public static final int tt_common_download_btn_bg = 0x7f060113;

  public static final int tt_custom_dialog_bg = 0x7f060114;

  public static final int tt_detail_video_btn_bg = 0x7f060115;

  public static final int tt_dislike_bottom_seletor = 0x7f060116;

  public static final int tt_dislike_cancle_bg_selector = 0x7f060117;

  public static final int tt_dislike_dialog_bg = 0x7f060118;

  public static final int tt_dislike_flowlayout_tv_bg = 0x7f060119;

  public static final int tt_dislike_icon = 0x7f06011a;

  /**
   * Follows tt_dislike_icon directly, since that shorter name is a prefix of this one.
   */
  public static final int tt_dislike_icon2 = 0x7f06011b;

  public static final int tt_dislike_middle_seletor = 0x7f06011c;

  public static final int tt_dislike_son_tag = 0x7f06011d;

  public static final int tt_dislike_top_bg = 0x7f06011e;

  public static final int tt_dislike_top_seletor = 0x7f06011f;

  public static final int tt_download_btn_bg = 0x7f060120;

  public static final int tt_download_corner_bg = 0x7f060121;

  public static final int tt_download_dialog_btn_bg = 0x7f060122;

  public static final int tt_draw_back_bg = 0x7f060123;

  public static final int tt_enlarge_video = 0x7f060124;

  public static final int tt_forward_video = 0x7f060125;

  public static final int tt_install_bk = 0x7f060126;

  /**
   * Follows install_bk because after "install_b" the character 'k' (0x6B) is below 't' (0x74).
   */
  public static final int tt_install_btn_bk = 0x7f060127;

  public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f060128;

  public static final int tt_leftbackicon_selector = 0x7f060129;

  public static final int tt_leftbackicon_selector_for_dark = 0x7f06012a;

  public static final int tt_lefterbackicon_titlebar = 0x7f06012b;

  public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f06012c;

  public static final int tt_lefterbackicon_titlebar_press = 0x7f06012d;

  public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f06012e;

  public static final int tt_mute = 0x7f06012f;

  public static final int tt_mute_btn_bg = 0x7f060130;

  public static final int tt_new_pause_video = 0x7f060131;

  public static final int tt_new_pause_video_press = 0x7f060132;

  public static final int tt_new_play_video = 0x7f060133;

  /**
   * Comes after the new_ names because "ne" and "no" first differ at 'e', which is below 'o'.
   */
  public static final int tt_normalscreen_loading = 0x7f060134;

  public static final int tt_open_app_detail_download_btn_bg = 0x7f060135;

  public static final int tt_open_app_detail_list_item = 0x7f060136;

  public static final int tt_play_movebar_textpage = 0x7f060137;

  /**
   * The playable_ names follow play_movebar_textpage because after "play" the underscore (0x5F) is
   * below 'a' (0x61).
   */
  public static final int tt_playable_btn_bk = 0x7f060138;

  public static final int tt_playable_l_logo = 0x7f060139;

  public static final int tt_playable_progress_style = 0x7f06013a;

  public static final int tt_refreshing_video_textpage = 0x7f06013b;

  public static final int tt_refreshing_video_textpage_normal = 0x7f06013c;

  public static final int tt_refreshing_video_textpage_pressed = 0x7f06013d;

  public static final int tt_reward_countdown_bg = 0x7f06013e;

  public static final int tt_reward_dislike_icon = 0x7f06013f;

  public static final int tt_reward_full_new_bar_bg = 0x7f060140;

  public static final int tt_reward_full_new_bar_btn_bg = 0x7f060141;

  public static final int tt_reward_full_video_backup_btn_bg = 0x7f060142;

  public static final int tt_reward_video_download_btn_bg = 0x7f060143;

  public static final int tt_right_arrow = 0x7f060144;

  public static final int tt_seek_progress = 0x7f060145;

  public static final int tt_seek_thumb = 0x7f060146;

  public static final int tt_seek_thumb_fullscreen = 0x7f060147;

  public static final int tt_seek_thumb_fullscreen_press = 0x7f060148;

  /**
   * The four seek_thumb_fullscreen names take 0x147 to 0x149, before seek_thumb_normal, since 'f'
   * precedes 'n'.
   */
  public static final int tt_seek_thumb_fullscreen_selector = 0x7f060149;

  public static final int tt_seek_thumb_normal = 0x7f06014a;

  public static final int tt_seek_thumb_press = 0x7f06014b;

  public static final int tt_shadow_btn_back = 0x7f06014c;

  public static final int tt_shadow_btn_back_withoutnight = 0x7f06014d;

  public static final int tt_shadow_fullscreen_top = 0x7f06014e;

  public static final int tt_shadow_lefterback_titlebar = 0x7f06014f;

  public static final int tt_shadow_lefterback_titlebar_press = 0x7f060150;

  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f060151;

  /**
   * Comes after the _press_withoutnight name because after "titlebar_" the character 'p' (0x70) is
   * below 'w' (0x77).
   */
  public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f060152;

  public static final int tt_shrink_fullscreen = 0x7f060153;

  public static final int tt_shrink_video = 0x7f060154;

  public static final int tt_skip_text_bg = 0x7f060155;

  public static final int tt_splash_ad_logo = 0x7f060156;

  public static final int tt_splash_mute = 0x7f060157;

  public static final int tt_splash_unmute = 0x7f060158;

  public static final int tt_star_empty_bg = 0x7f060159;

  public static final int tt_star_full_bg = 0x7f06015a;

  public static final int tt_stop_movebar_textpage = 0x7f06015b;

  public static final int tt_suggestion_logo = 0x7f06015c;

  public static final int tt_titlebar_close_drawable = 0x7f06015d;

  public static final int tt_titlebar_close_for_dark = 0x7f06015e;

  public static final int tt_titlebar_close_press = 0x7f06015f;

  public static final int tt_titlebar_close_press_for_dark = 0x7f060160;

  public static final int tt_titlebar_close_seletor = 0x7f060161;

  public static final int tt_titlebar_close_seletor_for_dark = 0x7f060162;

  public static final int tt_unmute = 0x7f060163;

  public static final int tt_video_black_desc_gradient = 0x7f060164;

  public static final int tt_video_close_drawable = 0x7f060165;

  public static final int tt_video_loading_progress_bar = 0x7f060166;

  public static final int tt_video_progress_drawable = 0x7f060167;

  public static final int tt_video_traffic_continue_play_bg = 0x7f060168;

  public static final int tt_white_lefterbackicon_titlebar = 0x7f060169;

  /**
   * Last tt_ name, low half 0x16a or 362. The tt_ names fill positions 242 to 362, which is 121
   * fields.
   */
  public static final int tt_white_lefterbackicon_titlebar_press = 0x7f06016a;

  /**
   * The ttdownloader_ names follow every tt_ name because "tt_" and "ttd" first differ at the
   * underscore (0x5F), below 'd' (0x64).
   */
  public static final int ttdownloader_bg_appinfo_btn = 0x7f06016b;

  public static final int ttdownloader_bg_appinfo_dialog = 0x7f06016c;

  public static final int ttdownloader_bg_button_blue_corner = 0x7f06016d;

  public static final int ttdownloader_bg_kllk_btn1 = 0x7f06016e;

  public static final int ttdownloader_bg_kllk_btn2 = 0x7f06016f;

  public static final int ttdownloader_bg_transparent = 0x7f060170;

  public static final int ttdownloader_bg_white_corner = 0x7f060171;

  public static final int ttdownloader_dash_line = 0x7f060172;

  public static final int ttdownloader_icon_back_arrow = 0x7f060173;

  public static final int ttdownloader_icon_download = 0x7f060174;

  /**
   * Last entry, low half 0x175 or 373, so the class holds 374 drawable IDs at positions 0 to 373.
   */
  public static final int ttdownloader_icon_yes = 0x7f060175;
}
