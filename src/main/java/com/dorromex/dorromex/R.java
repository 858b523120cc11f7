package com.dorromex.dorromex;

public final class R {
  private R() {}

  public static final class anim {
    public static final int shake = 2130772012;

    private anim() {}
  }

  public static final class array {
    public static final int elements = 2130903040;

    public static final int share_item_dialog = 2130903041;

    private array() {}
  }

  public static final class attr {
    public static final int background = 2130968657;

    public static final int buttonText = 2130968737;

    public static final int content = 2130968908;

    public static final int hint = 2130969197;

    public static final int image = 2130969220;

    public static final int isEditable = 2130969240;

    public static final int planet_image = 2130969580;

    public static final int showDismissButton = 2130969677;

    public static final int subtitle = 2130969769;

    public static final int text = 2130969822;

    public static final int textColor = 2130969866;

    public static final int textSize = 2130969884;

    public static final int title = 2130969915;

    private attr() {}
  }

  public static final class color {
    /**
     * Conjunction
     */
    public static final int aspect_conjunction = 2131099677;

    /**
     * Conjunction light color
     */
    public static final int aspect_conjunction_light = 2131099678;

    public static final int aspect_opposition = 2131099679;

    public static final int aspect_opposition_light = 2131099680;

    public static final int aspect_sextile = 2131099681;

    public static final int aspect_sextile_light = 2131099682;

    public static final int aspect_square = 2131099683;

    public static final int aspect_square_light = 2131099684;

    public static final int aspect_trine = 2131099685;

    public static final int aspect_trine_light = 2131099686;

    public static final int black = 2131099691;

    public static final int blackLabel = 2131099692;

    public static final int bottom_nav_color = 2131099693;

    public static final int cardinal_modality = 2131099706;

    public static final int chat_background = 2131099711;

    public static final int colorAccent = 2131099712;

    public static final int colorPrimary = 2131099713;

    public static final int colorPrimaryDark = 2131099714;

    public static final int colorPrimaryLight = 2131099715;

    public static final int colorPrimaryOrWhite = 2131099716;

    public static final int colorPrimaryOrWhiteReverse = 2131099717;

    public static final int commentReplyBackground = 2131099719;

    public static final int darkGray = 2131099731;

    public static final int darkGrayLabel = 2131099732;

    public static final int defaultBackground = 2131099734;

    public static final int editTextBackground = 2131099778;

    public static final int editTextBorder = 2131099779;

    public static final int fixed_modality = 2131099783;

    public static final int floatingActionColor = 2131099784;

    public static final int forum_comment_background = 2131099787;

    public static final int gray = 2131099788;

    public static final int grayLabel = 2131099789;

    public static final int hyperlink = 2131099793;

    public static final int ic_launcher_background = 2131099794;

    public static final int incoming_message = 2131099795;

    public static final int lightWhiteLabel = 2131099799;

    public static final int light_blue = 2131099800;

    public static final int light_gray = 2131099801;

    public static final int light_green = 2131099802;

    public static final int light_red = 2131099803;

    public static final int light_yellow = 2131099805;

    public static final int mandala_control_light_transparent = 2131100218;

    public static final int mutable_modality = 2131100430;

    public static final int negative_polarity = 2131100431;

    public static final int outgoing_message = 2131100436;

    public static final int poll_background = 2131100437;

    public static final int primaryBackground = 2131100439;

    public static final int recyclerViewItemBackground = 2131100448;

    public static final int skelleton_light_transparent = 2131100456;

    public static final int standard_blue = 2131100458;

    public static final int standard_green = 2131100459;

    public static final int standard_red = 2131100460;

    public static final int standard_yellow = 2131100461;

    public static final int tabIndicator = 2131100469;

    public static final int white = 2131100475;

    private color() {}
  }

  public static final class dimen {
    public static final int activity_horizontal_margin = 2131165265;

    public static final int activity_vertical_margin = 2131165266;

    public static final int appbar_padding_top = 2131165267;

    public static final int fab_margin = 2131165333;

    public static final int text_margin = 2131165977;

    private dimen() {}
  }

  public static final class drawable {
    public static final int aspect_conjuction_background = 2131230841;

    public static final int aspect_opposition_background = 2131230842;

    public static final int aspect_sextile_background = 2131230843;

    public static final int aspect_square_background = 2131230844;

    public static final int aspect_trine_background = 2131230845;

    public static final int astro_symbol_0_sun = 2131230846;

    public static final int astro_symbol_12_north_node = 2131230847;

    public static final int astro_symbol_13_lilith = 2131230848;

    public static final int astro_symbol_14_chiron = 2131230849;

    public static final int astro_symbol_15_pof = 2131230850;

    public static final int astro_symbol_1_moon = 2131230851;

    public static final int astro_symbol_2_mercury = 2131230852;

    public static final int astro_symbol_3_venus = 2131230853;

    public static final int astro_symbol_4_mars = 2131230854;

    public static final int astro_symbol_5_jupiter = 2131230855;

    public static final int astro_symbol_6_saturn = 2131230856;

    public static final int astro_symbol_7_uranus = 2131230857;

    public static final int astro_symbol_8_neptune = 2131230858;

    public static final int astro_symbol_9_pluto = 2131230859;

    public static final int background_poll_view_bar = 2131230862;

    public static final int background_poll_view_bar_negative = 2131230863;

    public static final int background_poll_view_bar_positive = 2131230864;

    public static final int background_synastry_compatibility = 2131230865;

    public static final int background_synastry_compatibility_on_dark_page = 2131230866;

    public static final int badge_background = 2131230867;

    public static final int color_blue_gradient = 2131230876;

    public static final int color_green_gradient = 2131230877;

    public static final int color_red_gradient = 2131230878;

    public static final int color_yellow_gradient = 2131230879;

    public static final int compatibility_blue = 2131230901;

    public static final int compatibility_green = 2131230902;

    public static final int compatibility_red = 2131230903;

    public static final int compatibility_yellow = 2131230904;

    public static final int config_background_gradient = 2131230905;

    public static final int config_item_layout_background = 2131230906;

    public static final int constelation_aquarius = 2131230907;

    public static final int constelation_aries = 2131230908;

    public static final int constelation_cancer = 2131230909;

    public static final int constelation_capricorn = 2131230910;

    public static final int constelation_gemini = 2131230911;

    public static final int constelation_leo = 2131230912;

    public static final int constelation_libra = 2131230913;

    public static final int constelation_pisces = 2131230914;

    public static final int constelation_sagittarius = 2131230915;

    public static final int constelation_scorpio = 2131230916;

    public static final int constelation_taurus = 2131230917;

    public static final int constelation_virgo = 2131230918;

    public static final int content_cells = 2131230919;

    public static final int cornered_add_info_imageview = 2131230920;

    public static final int cornered_big_white = 2131230921;

    public static final int cornered_friend_profile_blue = 2131230922;

    public static final int cornered_friend_profile_green = 2131230923;

    public static final int cornered_friend_profile_red = 2131230924;

    public static final int cornered_friend_profile_yellow = 2131230925;

    public static final int cornered_sign_planet_band = 2131230926;

    public static final int cornered_unread_messages = 2131230927;

    public static final int dashed_rectangle = 2131230928;

    public static final int decan_background = 2131230929;

    public static final int eclipse_pulse = 2131230935;

    public static final int edittext_forum_search = 2131230936;

    public static final int edittext_forum_with_border_when_enabled = 2131230937;

    public static final int explore_compatibility_textview_background = 2131230938;

    public static final int forum_button_ripple = 2131230939;

    public static final int forum_comment_blink_background = 2131230940;

    public static final int forum_post_edit_text_style = 2131230941;

    public static final int forum_post_edit_text_style_negative = 2131230942;

    public static final int forum_post_edit_text_style_positive = 2131230943;

    public static final int friend_report_layout_background = 2131230944;

    public static final int gradient_app_color = 2131230947;

    public static final int house_number_background_cornered = 2131230948;

    public static final int ic_account = 2131230950;

    public static final int ic_add = 2131230951;

    public static final int ic_add_ad = 2131230952;

    public static final int ic_add_photo = 2131230953;

    public static final int ic_air_symbol = 2131230954;

    public static final int ic_arrow_drop_down_circle = 2131230957;

    public static final int ic_arrow_right = 2131230958;

    public static final int ic_aspect_conjunction = 2131230959;

    public static final int ic_aspect_opposition = 2131230960;

    public static final int ic_aspect_sextile = 2131230961;

    public static final int ic_aspect_square = 2131230962;

    public static final int ic_aspect_trine = 2131230963;

    public static final int ic_attach_file = 2131230964;

    public static final int ic_back = 2131230965;

    public static final int ic_block = 2131230966;

    public static final int ic_bookmark_empty = 2131230967;

    public static final int ic_bookmark_full = 2131230968;

    public static final int ic_cancel = 2131230969;

    public static final int ic_cardinal_symbol = 2131230970;

    public static final int ic_chart_settings = 2131230971;

    public static final int ic_charts = 2131230972;

    public static final int ic_chat_bubble = 2131230973;

    public static final int ic_chat_check = 2131230974;

    public static final int ic_chat_check_double = 2131230975;

    public static final int ic_chat_wait = 2131230976;

    public static final int ic_close = 2131230981;

    public static final int ic_cloud = 2131230982;

    public static final int ic_compare_arrows = 2131230983;

    public static final int ic_default_profile_image = 2131230984;

    public static final int ic_degree_symbol = 2131230985;

    public static final int ic_download = 2131230987;

    public static final int ic_drag_handle = 2131230988;

    public static final int ic_earth_symbol = 2131230989;

    public static final int ic_element_air = 2131230990;

    public static final int ic_element_earth = 2131230991;

    public static final int ic_element_fire = 2131230992;

    public static final int ic_element_water = 2131230993;

    public static final int ic_email = 2131230994;

    public static final int ic_error_exclamation = 2131230995;

    public static final int ic_face = 2131230997;

    public static final int ic_facebook = 2131230998;

    public static final int ic_fire_symbol = 2131230999;

    public static final int ic_fixed_symbol = 2131231000;

    public static final int ic_forum = 2131231002;

    public static final int ic_grid = 2131231003;

    public static final int ic_info = 2131231004;

    public static final int ic_info_black_24dp = 2131231005;

    public static final int ic_instagram = 2131231007;

    public static final int ic_launcher_background = 2131231009;

    public static final int ic_launcher_foreground = 2131231010;

    public static final int ic_like_empty = 2131231011;

    public static final int ic_like_full = 2131231012;

    public static final int ic_list = 2131231013;

    public static final int ic_location_target = 2131231014;

    public static final int ic_login = 2131231015;

    public static final int ic_menu = 2131231019;

    public static final int ic_menu_chat = 2131231020;

    public static final int ic_menu_crystalball = 2131231021;

    public static final int ic_menu_friends = 2131231022;

    public static final int ic_menu_profile = 2131231023;

    public static final int ic_mode_light = 2131231024;

    public static final int ic_mode_night = 2131231025;

    public static final int ic_mutable_symbol = 2131231030;

    public static final int ic_notifications = 2131231031;

    public static final int ic_notifications_black_24dp = 2131231032;

    public static final int ic_options = 2131231033;

    public static final int ic_orion_facebook = 2131231034;

    public static final int ic_people = 2131231036;

    public static final int ic_person = 2131231037;

    public static final int ic_phone = 2131231038;

    public static final int ic_purchase = 2131231039;

    public static final int ic_question_answer = 2131231040;

    public static final int ic_question_mark = 2131231041;

    public static final int ic_reply = 2131231042;

    public static final int ic_search = 2131231045;

    public static final int ic_send = 2131231047;

    public static final int ic_settings = 2131231048;

    public static final int ic_share = 2131231049;

    public static final int ic_shopping_cart = 2131231050;

    public static final int ic_sort = 2131231051;

    public static final int ic_star_border = 2131231052;

    public static final int ic_star_filled = 2131231053;

    public static final int ic_stat_onesignal_default = 2131231054;

    public static final int ic_symbol_ascendant = 2131231055;

    public static final int ic_symbol_moon = 2131231056;

    public static final int ic_symbol_sun = 2131231057;

    public static final int ic_sync_black_24dp = 2131231058;

    public static final int ic_time = 2131231059;

    public static final int ic_trash = 2131231060;

    public static final int ic_twitter = 2131231061;

    public static final int ic_view = 2131231062;

    public static final int ic_water_symbol = 2131231063;

    public static final int ic_yang = 2131231064;

    public static final int ic_yin = 2131231065;

    public static final int icon_reload = 2131231067;

    public static final int launch_image = 2131231069;

    public static final int location_bottom_view_background = 2131231070;

    public static final int lock_closed = 2131231071;

    public static final int login_button = 2131231072;

    public static final int loginedittextstyle = 2131231073;

    public static final int moon_image_background = 2131231095;

    public static final int moon_phase_1 = 2131231096;

    public static final int moon_phase_2 = 2131231097;

    public static final int moon_phase_3 = 2131231098;

    public static final int moon_phase_4 = 2131231099;

    public static final int moon_phase_5 = 2131231100;

    public static final int moon_phase_6 = 2131231101;

    public static final int moon_phase_7 = 2131231102;

    public static final int moon_phase_8 = 2131231103;

    public static final int placeholder = 2131231154;

    public static final int placeholder_blackhole = 2131231155;

    public static final int placeholder_chat = 2131231156;

    public static final int placeholder_email = 2131231157;

    public static final int placeholder_error = 2131231158;

    public static final int placeholder_facebook = 2131231159;

    public static final int placeholder_friends = 2131231160;

    public static final int placeholder_location = 2131231161;

    public static final int placeholder_login = 2131231162;

    public static final int planet_ascendant = 2131231163;

    public static final int planet_chiron = 2131231164;

    public static final int planet_description_box = 2131231165;

    public static final int planet_jupiter = 2131231166;

    public static final int planet_lilith = 2131231167;

    public static final int planet_lua = 2131231168;

    public static final int planet_marte = 2131231169;

    public static final int planet_mercurio = 2131231170;

    public static final int planet_midheaven = 2131231171;

    public static final int planet_netuno = 2131231172;

    public static final int planet_node = 2131231173;

    public static final int planet_part_of_fortune = 2131231174;

    public static final int planet_plutao = 2131231175;

    public static final int planet_saturno = 2131231176;

    public static final int planet_sol = 2131231177;

    public static final int planet_urano = 2131231178;

    public static final int planet_venus = 2131231179;

    public static final int prediction_emotions = 2131231180;

    public static final int prediction_health = 2131231181;

    public static final int prediction_luck = 2131231182;

    public static final int prediction_personal_life = 2131231183;

    public static final int prediction_profession = 2131231184;

    public static final int primary_color_border = 2131231186;

    public static final int profile_background = 2131231187;

    public static final int profile_background_view = 2131231188;

    public static final int report_friendship = 2131231189;

    public static final int report_karma = 2131231190;

    public static final int ripple_back_button = 2131231191;

    public static final int rounded_edittext = 2131231192;

    public static final int rounded_edittext_unabled = 2131231193;

    public static final int rounded_green = 2131231194;

    public static final int rounded_skeleton_circle = 2131231195;

    public static final int shape_bg_incoming_bubble = 2131231196;

    public static final int shape_bg_outgoing_bubble = 2131231197;

    public static final int share_chart_background = 2131231199;

    public static final int sign_10_capricorn = 2131231200;

    public static final int sign_11_aquarius = 2131231201;

    public static final int sign_12_pisces = 2131231202;

    public static final int sign_1_aries = 2131231203;

    public static final int sign_2_taurus = 2131231204;

    public static final int sign_3_gemini = 2131231205;

    public static final int sign_4_cancer = 2131231206;

    public static final int sign_5_leo = 2131231207;

    public static final int sign_6_virgo = 2131231208;

    public static final int sign_7_libra = 2131231209;

    public static final int sign_8_scorpius = 2131231210;

    public static final int sign_9_sagittarius = 2131231211;

    public static final int splash_background = 2131231213;

    public static final int star_chart_style_selector = 2131231214;

    public static final int text_cursor_blue = 2131231216;

    public static final int text_cursor_green = 2131231217;

    public static final int text_cursor_red = 2131231218;

    private drawable() {}
  }

  public static final class id {
    public static final int aboutRecyclerView = 2131296273;

    public static final int accountAppBarLayout = 2131296308;

    public static final int accountToolbar = 2131296309;

    public static final int account_cardview = 2131296310;

    public static final int action_add = 2131296315;

    public static final int action_add_ad = 2131296316;

    public static final int action_chat_room_more = 2131296324;

    public static final int action_chat_room_mute = 2131296325;

    public static final int action_create_new = 2131296328;

    public static final int action_delete = 2131296329;

    public static final int action_edit = 2131296331;

    public static final int action_finish = 2131296332;

    public static final int action_info = 2131296334;

    public static final int action_share = 2131296340;

    public static final int action_show_all_charts = 2131296341;

    public static final int action_sort = 2131296342;

    public static final int action_sort_alphabetical = 2131296343;

    public static final int action_sort_birth = 2131296344;

    public static final int action_sort_compatibility = 2131296345;

    public static final int adPlaceholderComposeView = 2131296349;

    public static final int angularHouseCuspOrbsLayout = 2131296360;

    public static final int angularHousesOrbTextView = 2131296361;

    public static final int angularHousesSeekBar = 2131296362;

    public static final int app_icon_imageview = 2131296367;

    public static final int ascendant_imageView = 2131296370;

    public static final int ascendant_imageview = 2131296371;

    public static final int ascendant_planet_imageview = 2131296372;

    public static final int ascendant_sign_imageview = 2131296373;

    public static final int ascendant_textview = 2131296374;

    public static final int ascendente_imageview = 2131296375;

    public static final int aspectButtonsGroup = 2131296376;

    public static final int aspectDescriptionMandala = 2131296377;

    public static final int aspectImageView = 2131296378;

    public static final int aspectTableComposeView = 2131296379;

    public static final int aspectTextView = 2131296380;

    public static final int aspect_description_view_pager = 2131296381;

    public static final int aspect_imageview = 2131296382;

    public static final int aspect_textview = 2131296383;

    public static final int aspected_house_textview = 2131296384;

    public static final int aspected_layout = 2131296385;

    public static final int aspected_planet_imageview = 2131296386;

    public static final int aspected_sign_imageview = 2131296387;

    public static final int aspected_textview = 2131296388;

    public static final int aspecting_house_textview = 2131296389;

    public static final int aspecting_layout = 2131296390;

    public static final int aspecting_planet_imageview = 2131296391;

    public static final int aspecting_sign_imageview = 2131296392;

    public static final int aspecting_textview = 2131296393;

    public static final int astral_heaven_textView = 2131296394;

    public static final int astroSectionTitleTextView = 2131296395;

    public static final int astroSynastryImageview = 2131296396;

    public static final int astro_signo_imageview = 2131296397;

    public static final int astrosRecyclerView = 2131296398;

    public static final int attached_media_imageview = 2131296400;

    public static final int availabilityImageView = 2131296405;

    public static final int band_signs = 2131296407;

    public static final int banner_adView = 2131296408;

    public static final int banner_name_imageView = 2131296409;

    public static final int barLayout = 2131296410;

    public static final int bioTextView = 2131296416;

    public static final int bio_cardview = 2131296417;

    public static final int bio_editText = 2131296418;

    public static final int bio_textview = 2131296419;

    public static final int birth_textview = 2131296420;

    public static final int blockedUsersAppBarLayout = 2131296421;

    public static final int blockedUsersToolbar = 2131296422;

    public static final int bottom_nav_charts = 2131296425;

    public static final int bottom_nav_profile = 2131296426;

    public static final int bottom_nav_social = 2131296427;

    public static final int bottom_nav_today = 2131296428;

    public static final int bottom_navigation = 2131296429;

    public static final int bottom_surface = 2131296430;

    public static final int button_layout = 2131296441;

    public static final int byTextView = 2131296442;

    public static final int cadentHouseCuspOrbsLayout = 2131296444;

    public static final int cadentHousesOrbTextView = 2131296445;

    public static final int cadentHousesSeekBar = 2131296446;

    public static final int cancelButton = 2131296448;

    public static final int cardview = 2131296451;

    public static final int casa_number_textview = 2131296453;

    public static final int casa_signo_imageview = 2131296454;

    public static final int center_imageview = 2131296459;

    public static final int change_password_button = 2131296464;

    public static final int change_picture_button = 2131296465;

    public static final int chartBackupAppBarLayout = 2131296466;

    public static final int chartBackupToolbar = 2131296467;

    public static final int chartLetterImageView = 2131296468;

    public static final int chartNameTextView = 2131296469;

    public static final int chartSelectionRecyclerView = 2131296470;

    public static final int chartSelectionToolbar = 2131296471;

    public static final int chartSettingsAppBarLayout = 2131296472;

    public static final int chartSettingsToolbar = 2131296473;

    public static final int chartSignSynastryImageview = 2131296474;

    public static final int chartSignSynastryTextView = 2131296475;

    public static final int chart_mandala = 2131296476;

    public static final int chart_menu_layout = 2131296477;

    public static final int chart_subtitle_textview = 2131296478;

    public static final int chart_title_textview = 2131296479;

    public static final int chart_type_button = 2131296480;

    public static final int chartsCardView = 2131296481;

    public static final int charts_toolbar = 2131296482;

    public static final int chatAppBarLayout = 2131296483;

    public static final int chatBadge = 2131296484;

    public static final int chatButton = 2131296485;

    public static final int chatContentTextView = 2131296486;

    public static final int chatFloatingButton = 2131296487;

    public static final int chatLoadingIndicator = 2131296488;

    public static final int chatRoomEditLayout = 2131296489;

    public static final int chatRoomEditText = 2131296490;

    public static final int chatRoomNameTextView = 2131296491;

    public static final int chatRoomRecyclerView = 2131296492;

    public static final int chatRoomSendButton = 2131296493;

    public static final int chatRoomTimestampTextView = 2131296494;

    public static final int chatRoomsRecyclerView = 2131296495;

    public static final int chatThumbLetterImageView = 2131296496;

    public static final int chatToolbar = 2131296497;

    public static final int chatToolbarImageview = 2131296498;

    public static final int chatToolbarLayout = 2131296499;

    public static final int chatToolbarSubtitleTextView = 2131296500;

    public static final int chatToolbarTitleTextView = 2131296501;

    public static final int chat_toolbar = 2131296502;

    public static final int chatsAppBarLayout = 2131296503;

    public static final int chatsPlaceholder = 2131296504;

    public static final int city_textview = 2131296509;

    public static final int closeButton = 2131296514;

    public static final int comment_content_textview = 2131296520;

    public static final int comment_date_textview = 2131296521;

    public static final int comment_likes_textview = 2131296522;

    public static final int comment_media_imageview = 2131296523;

    public static final int comment_options_button = 2131296524;

    public static final int comment_reply_view = 2131296525;

    public static final int comment_user_imageview = 2131296526;

    public static final int comment_user_role_chip = 2131296527;

    public static final int comment_user_roles_chipgroup = 2131296528;

    public static final int comment_user_textview = 2131296529;

    public static final int commentsKarmaTextView = 2131296530;

    public static final int comments_textview = 2131296531;

    public static final int compatibilidade_textview = 2131296532;

    public static final int compatibilityBarBackgroundView = 2131296533;

    public static final int compatibilityBarView = 2131296534;

    public static final int compatibility_bar_textView = 2131296535;

    public static final int compatibility_progress_bar = 2131296536;

    public static final int compatibility_textview = 2131296537;

    public static final int compositionInstructionTextView = 2131296539;

    public static final int compositionMandala = 2131296540;

    public static final int composition_mandala = 2131296541;

    public static final int conjunctionButton = 2131296544;

    public static final int conjunctionOrbTextView = 2131296545;

    public static final int conjunctionSeekBar = 2131296546;

    public static final int constelacao_imageview = 2131296547;

    public static final int constellation1_imageview = 2131296548;

    public static final int constellation2_imageview = 2131296549;

    public static final int constraintLayout = 2131296551;

    public static final int contentAspectTextView = 2131296555;

    public static final int contentSynastryTextView = 2131296557;

    public static final int contentTextView = 2131296558;

    public static final int contentTextview = 2131296559;

    public static final int content_editText = 2131296560;

    public static final int content_textview = 2131296561;

    public static final int date_edittext = 2131296576;

    public static final int date_textview = 2131296578;

    public static final int decan_textview = 2131296580;

    public static final int delete_account_button = 2131296585;

    public static final int descriptionAvailabilityIcon = 2131296588;

    public static final int description_textview = 2131296589;

    public static final int destiny_number_textview = 2131296595;

    public static final int destiny_number_title_textview = 2131296596;

    public static final int details_layout = 2131296598;

    public static final int direction_forward = 2131296602;

    public static final int direction_retrograde = 2131296603;

    public static final int dismiss_button = 2131296609;

    public static final int display_chart_switch = 2131296610;

    public static final int distance_textview = 2131296611;

    public static final int dobInstructionTextView = 2131296612;

    public static final int download_button = 2131296613;

    public static final int editProgressIndicator = 2131296628;

    public static final int editText = 2131296629;

    public static final int edit_text_layout = 2131296631;

    public static final int elementImageview = 2131296633;

    public static final int element_imageview = 2131296634;

    public static final int element_title_layout = 2131296635;

    public static final int email_login_editText = 2131296636;

    public static final int email_textview = 2131296637;

    public static final int empConfigButton = 2131296639;

    public static final int emp_description_content = 2131296640;

    public static final int emp_description_planet_recycler_view = 2131296641;

    public static final int emp_description_recycler_view = 2131296642;

    public static final int emp_description_title = 2131296643;

    public static final int emp_generational_planets_switch = 2131296644;

    public static final int emp_show_points_switch = 2131296645;

    public static final int emp_table_planet_textview = 2131296646;

    public static final int emp_table_sign_textview = 2131296647;

    public static final int emp_virtual_points_switch = 2131296648;

    public static final int emp_weighted_calculation_switch = 2131296649;

    public static final int explore_profile_imageview = 2131296658;

    public static final int facebook_button = 2131296659;

    public static final int favorite_button = 2131296661;

    public static final int femaleButton = 2131296662;

    public static final int filterLabelTextView = 2131296667;

    public static final int first1_line = 2131296668;

    public static final int first2_line = 2131296669;

    public static final int first3_line = 2131296670;

    public static final int first4_line = 2131296671;

    public static final int first5_line = 2131296672;

    public static final int forgot_password_button = 2131296684;

    public static final int forumAppBarLayout = 2131296685;

    public static final int forumCommentsLayout = 2131296686;

    public static final int forumContentLayout = 2131296687;

    public static final int forumEditAppBarLayout = 2131296688;

    public static final int forumEditToolbar = 2131296689;

    public static final int forumMaterialCardView = 2131296690;

    public static final int forumPostAppBarLayout = 2131296691;

    public static final int forumPostToolbar = 2131296692;

    public static final int forumSearchEditText = 2131296693;

    public static final int forumSearchPlaceholder = 2131296694;

    public static final int forumThreadsAppBarLayout = 2131296695;

    public static final int forumThreadsToolbar = 2131296696;

    public static final int forumToolbar = 2131296697;

    public static final int forum_post_toggle_group = 2131296698;

    public static final int fragment_map = 2131296700;

    public static final int friendProfileBanner = 2131296701;

    public static final int friends_app_bar_layout = 2131296702;

    public static final int friends_tab = 2131296703;

    public static final int genderButtonToggleGroup = 2131296706;

    public static final int google_sign_in_button = 2131296710;

    public static final int guideline = 2131296716;

    public static final int guideline2 = 2131296717;

    public static final int guideline3 = 2131296718;

    public static final int harmonic_textview = 2131296719;

    public static final int home_side_drawer_layout = 2131296726;

    public static final int dorromexUsernameAppBarLayout = 2131296729;

    public static final int dorromexUsernameEditText = 2131296730;

    public static final int dorromexUsernameToolbar = 2131296731;

    public static final int horoscope_imageview = 2131296732;

    public static final int horoscope_textview = 2131296733;

    public static final int houseContentTextView = 2131296734;

    public static final int houseCuspOrbTitleTextView = 2131296735;

    public static final int houseCuspOrbsFooterTextView = 2131296736;

    public static final int houseDescriptionMandala = 2131296737;

    public static final int houseSystemItem = 2131296738;

    public static final int houseSystemTextView = 2131296739;

    public static final int houseTextView = 2131296740;

    public static final int houseTextview = 2131296741;

    public static final int house_description_view_pager = 2131296742;

    public static final int house_planets_layout = 2131296743;

    public static final int house_smalltitle_textview = 2131296744;

    public static final int imageButton = 2131296760;

    public static final int images_layout = 2131296761;

    public static final int imageview = 2131296762;

    public static final int incomingBubbleLayout = 2131296765;

    public static final int incoming_content_textView = 2131296766;

    public static final int incoming_timestamp_textview = 2131296767;

    public static final int info_cardview = 2131296770;

    public static final int info_description_emp_bar = 2131296771;

    public static final int info_emp_bar = 2131296772;

    public static final int info_textview = 2131296773;

    public static final int innerChartButton = 2131296774;

    public static final int innerLetterImageView = 2131296775;

    public static final int instagram_button = 2131296777;

    public static final int instructionTextView = 2131296778;

    public static final int jupiter_band = 2131296786;

    public static final int jupiter_guideline = 2131296787;

    public static final int jupiter_planet_imageview = 2131296788;

    public static final int jupiter_sign_imageview = 2131296789;

    public static final int jupiter_textview = 2131296790;

    public static final int labels_layout = 2131296793;

    public static final int languageButton = 2131296794;

    public static final int latitude_textview = 2131296795;

    public static final int left_button = 2131296799;

    public static final int letterImageView = 2131296801;

    public static final int letterTextView = 2131296802;

    public static final int likeListRecyclerView = 2131296804;

    public static final int likes_textview = 2131296805;

    public static final int linearLayout = 2131296809;

    public static final int listview_aspects = 2131296812;

    public static final int listview_astrologers = 2131296813;

    public static final int listview_casas = 2131296814;

    public static final int listview_facebook_friends = 2131296815;

    public static final int listview_friends = 2131296816;

    public static final int listview_hoje = 2131296817;

    public static final int listview_info = 2131296818;

    public static final int loadingIndicatorView = 2131296819;

    public static final int loading_indicator = 2131296820;

    public static final int local_edittext = 2131296821;

    public static final int location_listview = 2131296823;

    public static final int lock_imageView = 2131296824;

    public static final int login_button = 2131296825;

    public static final int login_cardview = 2131296826;

    public static final int logo_imageview = 2131296827;

    public static final int logout_button = 2131296828;

    public static final int longitude_textview = 2131296829;

    public static final int lua_imageview = 2131296831;

    public static final int mainContentViewPager = 2131296833;

    public static final int main_content = 2131296834;

    public static final int main_layout = 2131296835;

    public static final int maleButton = 2131296836;

    public static final int mars_band = 2131296838;

    public static final int mars_guideline = 2131296839;

    public static final int mars_planet_imageview = 2131296840;

    public static final int mars_sign_imageview = 2131296841;

    public static final int mars_textview = 2131296842;

    public static final int master_number_textview = 2131296844;

    public static final int master_number_title_textview = 2131296845;

    public static final int media_icon = 2131296870;

    public static final int media_imageview = 2131296871;

    public static final int menu_sort_friend_list = 2131296873;

    public static final int mercury_band = 2131296874;

    public static final int mercury_guideline = 2131296875;

    public static final int mercury_planet_imageview = 2131296876;

    public static final int mercury_sign_imageview = 2131296877;

    public static final int mercury_textview = 2131296878;

    public static final int mod_layout = 2131296882;

    public static final int mod_opt_out_button = 2131296883;

    public static final int modalityImageview = 2131296884;

    public static final int moon_band = 2131296892;

    public static final int moon_guideline = 2131296893;

    public static final int moon_imageView = 2131296894;

    public static final int moon_imageview = 2131296895;

    public static final int moon_planet_imageview = 2131296896;

    public static final int moon_sign_imageview = 2131296897;

    public static final int moon_textview = 2131296898;

    public static final int moon_title_textview = 2131296899;

    public static final int moon_toolbar = 2131296900;

    public static final int moreOptionsButton = 2131296901;

    public static final int more_layout = 2131296902;

    public static final int mutedUserNameTextView = 2131296928;

    public static final int mutedUserProfileImageView = 2131296929;

    public static final int mutedUserRemoveButton = 2131296930;

    public static final int mutedUsersLoadingIndicator = 2131296931;

    public static final int mutedUsersRecyclerView = 2131296932;

    public static final int muted_users_button = 2131296933;

    public static final int my_charts_button = 2131296934;

    public static final int name_textView = 2131296935;

    public static final int name_textview = 2131296936;

    public static final int natalPlanetImageView = 2131296937;

    public static final int natalPlanetTextView = 2131296938;

    public static final int nav_account = 2131296939;

    public static final int nav_astrologers = 2131296940;

    public static final int nav_chart_settings = 2131296941;

    public static final int nav_contact = 2131296942;

    public static final int nav_dark_mode = 2131296943;

    public static final int nav_header_imageView = 2131296944;

    public static final int nav_header_title = 2131296945;

    public static final int nav_light_mode = 2131296946;

    public static final int nav_login = 2131296947;

    public static final int nav_profile = 2131296948;

    public static final int nav_questions_answers = 2131296949;

    public static final int nav_remove_ads = 2131296950;

    public static final int nav_remove_ads_item_group = 2131296951;

    public static final int nav_social_media_instagram = 2131296952;

    public static final int nav_starchart = 2131296953;

    public static final int nav_view = 2131296954;

    public static final int negative_bar = 2131296962;

    public static final int negative_button = 2131296963;

    public static final int negative_editText = 2131296964;

    public static final int negative_layout = 2131296965;

    public static final int negative_textView = 2131296966;

    public static final int neptune_band = 2131296967;

    public static final int neptune_guideline = 2131296968;

    public static final int neptune_planet_imageview = 2131296969;

    public static final int neptune_sign_imageview = 2131296970;

    public static final int neptune_textview = 2131296971;

    public static final int newPostFloatingButton = 2131296975;

    public static final int nextButton = 2131296976;

    public static final int next_button = 2131296977;

    public static final int no_astrologer_placeholder = 2131296980;

    public static final int nome_edittext = 2131296981;

    public static final int nome_textview = 2131296982;

    public static final int nonBinaryButton = 2131296983;

    public static final int notification_banner = 2131296988;

    public static final int notification_banner_name = 2131296989;

    public static final int notification_banner_profile = 2131296990;

    public static final int notification_banner_text = 2131296991;

    public static final int notification_content_textview = 2131296992;

    public static final int notification_date_textview = 2131296993;

    public static final int notification_imageview = 2131296994;

    public static final int notificationsAppBarLayout = 2131296997;

    public static final int notificationsBadge = 2131296998;

    public static final int notificationsButton = 2131296999;

    public static final int notificationsToolbar = 2131297000;

    public static final int onboardingViewPager = 2131297007;

    public static final int oppositionButton = 2131297008;

    public static final int oppositionOrbTextView = 2131297009;

    public static final int oppositionSeekBar = 2131297010;

    public static final int options_button = 2131297011;

    public static final int orbTextView = 2131297012;

    public static final int orb_textview = 2131297013;

    public static final int outerChartButton = 2131297019;

    public static final int outerLetterImageView = 2131297020;

    public static final int outgoingBubbleLayout = 2131297021;

    public static final int outgoing_content_textView = 2131297022;

    public static final int outgoing_status_imageView = 2131297023;

    public static final int outgoing_timestamp_textview = 2131297024;

    public static final int password1_login_editText = 2131297035;

    public static final int password2_login_editText = 2131297036;

    public static final int password_login_editText = 2131297037;

    public static final int personProfileBanner = 2131297043;

    public static final int personTabLayout = 2131297044;

    public static final int phone_layout = 2131297045;

    public static final int phone_textview = 2131297046;

    public static final int pin_button = 2131297048;

    public static final int placeholder = 2131297049;

    public static final int placeholder_button = 2131297050;

    public static final int placeholder_imageView = 2131297051;

    public static final int placeholder_textView = 2131297052;

    public static final int planetDescriptionMandala = 2131297053;

    public static final int planetImageView = 2131297054;

    public static final int planetReturnTextview = 2131297055;

    public static final int planetTextViewsLayout = 2131297056;

    public static final int planet_description_view_pager = 2131297057;

    public static final int planet_imageview = 2131297058;

    public static final int planet_textview = 2131297059;

    public static final int pluto_band = 2131297060;

    public static final int pluto_guideline = 2131297061;

    public static final int pluto_planet_imageview = 2131297062;

    public static final int pluto_sign_imageview = 2131297063;

    public static final int pluto_textview = 2131297064;

    public static final int polarityImageview = 2131297065;

    public static final int poll_group_button = 2131297066;

    public static final int poll_layout = 2131297067;

    public static final int poll_recycler_view = 2131297068;

    public static final int poll_view = 2131297069;

    public static final int positive_bar = 2131297072;

    public static final int positive_button = 2131297073;

    public static final int positive_editText = 2131297074;

    public static final int positive_layout = 2131297075;

    public static final int positive_textView = 2131297076;

    public static final int postProgressIndicator = 2131297078;

    public static final int post_button = 2131297079;

    public static final int post_group_button = 2131297080;

    public static final int postsKarmaTextView = 2131297081;

    public static final int preferredNameEdittext = 2131297085;

    public static final int profileImageView = 2131297087;

    public static final int profilePhotoAppBarLayout = 2131297088;

    public static final int profilePhotoLayout = 2131297089;

    public static final int profilePhotoToolbar = 2131297090;

    public static final int profileSettingsAppBarLayout = 2131297091;

    public static final int profileSettingsToolbar = 2131297092;

    public static final int profile_imageview = 2131297093;

    public static final int profile_photo_imageview = 2131297094;

    public static final int proximo_button = 2131297097;

    public static final int pulsing_background = 2131297098;

    public static final int recyclerView = 2131297105;

    public static final int recyclerview_reports = 2131297107;

    public static final int region_textview = 2131297108;

    public static final int register_button = 2131297109;

    public static final int register_cardview = 2131297110;

    public static final int relativeLayout = 2131297111;

    public static final int reply_button = 2131297112;

    public static final int report_content_layout = 2131297113;

    public static final int report_content_textView = 2131297114;

    public static final int report_friend_name = 2131297116;

    public static final int report_image = 2131297117;

    public static final int report_imageview = 2131297118;

    public static final int report_loading_indicator = 2131297119;

    public static final int report_price_label = 2131297120;

    public static final int report_signos_box = 2131297121;

    public static final int report_title_label = 2131297122;

    public static final int report_type_textview = 2131297123;

    public static final int rightTitleTextView = 2131297126;

    public static final int right_button = 2131297128;

    public static final int ruler_planets_layout = 2131297136;

    public static final int ruler_planets_textview = 2131297137;

    public static final int saturn_band = 2131297139;

    public static final int saturn_guideline = 2131297140;

    public static final int saturn_planet_imageview = 2131297141;

    public static final int saturn_sign_imageview = 2131297142;

    public static final int saturn_textview = 2131297143;

    public static final int sectionedAstrosRecyclerView = 2131297178;

    public static final int select_location_button = 2131297182;

    public static final int sendButton = 2131297185;

    public static final int send_email_button = 2131297186;

    public static final int separator = 2131297187;

    public static final int setting_content_edittext = 2131297188;

    public static final int setting_content_textview = 2131297189;

    public static final int setting_edittext_fullname = 2131297190;

    public static final int setting_edittext_name = 2131297191;

    public static final int setting_dorromex_username_edittext = 2131297192;

    public static final int setting_instagram_username_edittext = 2131297193;

    public static final int setting_textview_dob = 2131297194;

    public static final int setting_textview_dst = 2131297195;

    public static final int setting_textview_email = 2131297196;

    public static final int setting_textview_gender = 2131297197;

    public static final int setting_textview_pob = 2131297198;

    public static final int setting_textview_timezone = 2131297199;

    public static final int setting_textview_tob = 2131297200;

    public static final int setting_tiktok_username_edittext = 2131297201;

    public static final int setting_title_textview = 2131297202;

    public static final int setting_twitter_username_edittext = 2131297203;

    public static final int settingsLoadingIndicator = 2131297204;

    public static final int sextileButton = 2131297205;

    public static final int sextileOrbTextView = 2131297206;

    public static final int sextileSeekBar = 2131297207;

    public static final int share_chart_view = 2131297208;

    public static final int signTextview = 2131297215;

    public static final int sign_imageView = 2131297216;

    public static final int sign_planet_band = 2131297217;

    public static final int signature_signs_layout = 2131297218;

    public static final int signature_signs_textview = 2131297219;

    public static final int signo1_textview = 2131297220;

    public static final int signo2_textview = 2131297221;

    public static final int signo3_textview = 2131297222;

    public static final int signo_textview = 2131297223;

    public static final int signup_button = 2131297224;

    public static final int socialMediaContentTextView = 2131297233;

    public static final int socialMediaTitleTextView = 2131297234;

    public static final int social_connect_textview = 2131297235;

    public static final int social_media_cardview = 2131297236;

    public static final int sol_imageview = 2131297243;

    public static final int squareButton = 2131297262;

    public static final int squareOrbTextView = 2131297263;

    public static final int squareSeekBar = 2131297264;

    public static final int stackedBarView1_card = 2131297268;

    public static final int stackedBarView2_card = 2131297269;

    public static final int stackedBarView_card = 2131297270;

    public static final int stackedBarView_layout = 2131297271;

    public static final int subtitleTextView = 2131297284;

    public static final int subtitle_textview = 2131297285;

    public static final int succeedingHouseCuspOrbsLayout = 2131297286;

    public static final int suceedingHousesOrbTextView = 2131297287;

    public static final int suceedingHousesSeekBar = 2131297288;

    public static final int sun_band = 2131297289;

    public static final int sun_guideline = 2131297290;

    public static final int sun_imageView = 2131297291;

    public static final int sun_imageview = 2131297292;

    public static final int sun_planet_imageview = 2131297293;

    public static final int sun_sign_imageview = 2131297294;

    public static final int sun_textview = 2131297295;

    public static final int swipeRefreshLayout = 2131297297;

    public static final int switch_planet_degree = 2131297299;

    public static final int switch_planet_symbol = 2131297300;

    public static final int synastryRecyclerView = 2131297301;

    public static final int synastry_description_textview = 2131297302;

    public static final int synastry_title_textview = 2131297303;

    public static final int synergyMandala = 2131297304;

    public static final int target_imageview = 2131297319;

    public static final int textAreaScroller = 2131297323;

    public static final int threadsRecyclerView = 2131297338;

    public static final int thumbImageView = 2131297339;

    public static final int time_edittext = 2131297341;

    public static final int time_textview = 2131297342;

    public static final int title1_textview = 2131297344;

    public static final int title2_textview = 2131297345;

    public static final int title3_textview = 2131297346;

    public static final int title4_textview = 2131297347;

    public static final int title5_textview = 2131297348;

    public static final int titleLayout = 2131297350;

    public static final int titleSynastryTextView = 2131297351;

    public static final int titleTextView = 2131297352;

    public static final int titleTextview = 2131297353;

    public static final int title_editText = 2131297354;

    public static final int title_header_textview = 2131297355;

    public static final int title_textView = 2131297357;

    public static final int title_textview = 2131297358;

    public static final int tobInstructionTextView = 2131297362;

    public static final int todayPlanetHouseClockView = 2131297363;

    public static final int toggle_aspect_list_button = 2131297365;

    public static final int toggle_planet_symbol_button = 2131297366;

    public static final int topline = 2131297369;

    public static final int transitBannerAdView = 2131297371;

    public static final int transitMandala = 2131297372;

    public static final int transitOverPlanetImageview = 2131297373;

    public static final int transitPlanetImageview = 2131297374;

    public static final int transitPlanetTextView = 2131297375;

    public static final int transitRecyclerView = 2131297376;

    public static final int transitViewPager = 2131297377;

    public static final int trineButton = 2131297386;

    public static final int trineOrbTextView = 2131297387;

    public static final int trineSeekBar = 2131297388;

    public static final int twitter_button = 2131297389;

    public static final int type_textview = 2131297390;

    public static final int unreadMessagesBadge = 2131297394;

    public static final int unread_textview = 2131297395;

    public static final int updateAboutButton = 2131297397;

    public static final int updateInfoButton = 2131297398;

    public static final int uranus_band = 2131297399;

    public static final int uranus_guideline = 2131297400;

    public static final int uranus_planet_imageview = 2131297401;

    public static final int uranus_sign_imageview = 2131297402;

    public static final int uranus_textview = 2131297403;

    public static final int userProfileImageView = 2131297405;

    public static final int userSignSynastryImageview = 2131297406;

    public static final int userSignSynastryTextView = 2131297407;

    public static final int user_imageview = 2131297408;

    public static final int user_profile_banner = 2131297409;

    public static final int user_role_chip = 2131297410;

    public static final int user_roles_chipgroup = 2131297411;

    public static final int user_textview = 2131297412;

    public static final int usernameDescriptionTextView = 2131297413;

    public static final int usernameLoadingIndicator = 2131297414;

    public static final int usernameSaveButton = 2131297415;

    public static final int username_textview = 2131297416;

    public static final int value_textview = 2131297417;

    public static final int venus_band = 2131297418;

    public static final int venus_guideline = 2131297419;

    public static final int venus_planet_imageview = 2131297420;

    public static final int venus_sign_imageview = 2131297421;

    public static final int venus_textview = 2131297422;

    public static final int viewPager = 2131297424;

    public static final int viewed_imageview = 2131297431;

    public static final int views_textview = 2131297432;

    public static final int votes_negative_textView = 2131297435;

    public static final int votes_positive_textView = 2131297436;

    private id() {}
  }

  public static final class layout {
    public static final int activity_about_star_chart = 2131492892;

    public static final int activity_account_settings = 2131492893;

    public static final int activity_aspect_description = 2131492894;

    public static final int activity_astrologers = 2131492895;

    public static final int activity_chart_selection = 2131492896;

    public static final int activity_chart_settings = 2131492897;

    public static final int activity_chat_list = 2131492898;

    public static final int activity_chat_room = 2131492899;

    public static final int activity_common_faq = 2131492900;

    public static final int activity_element = 2131492901;

    public static final int activity_empinfo = 2131492902;

    public static final int activity_forum_post = 2131492903;

    public static final int activity_forum_post_edit = 2131492904;

    public static final int activity_forum_thread = 2131492905;

    public static final int activity_friend = 2131492906;

    public static final int activity_friend_report = 2131492907;

    public static final int activity_friends_backup = 2131492908;

    public static final int activity_home = 2131492909;

    public static final int activity_dorromex_username = 2131492910;

    public static final int activity_house_description = 2131492911;

    public static final int activity_launch = 2131492912;

    public static final int activity_location_picker = 2131492913;

    public static final int activity_login = 2131492914;

    public static final int activity_muted_users = 2131492915;

    public static final int activity_notifications = 2131492916;

    public static final int activity_numerology_info = 2131492917;

    public static final int activity_onboarding = 2131492918;

    public static final int activity_planet_description = 2131492919;

    public static final int activity_pob_selection = 2131492920;

    public static final int activity_profile = 2131492921;

    public static final int activity_profile_photo = 2131492922;

    public static final int activity_profile_settings = 2131492923;

    public static final int activity_questions_answers = 2131492924;

    public static final int activity_register = 2131492925;

    public static final int activity_share_chart = 2131492926;

    public static final int activity_synastry_description = 2131492927;

    public static final int activity_transit_description = 2131492928;

    public static final int chip = 2131492932;

    public static final int fragment_about = 2131492956;

    public static final int fragment_aspect_description = 2131492957;

    public static final int fragment_aspects = 2131492958;

    public static final int fragment_astros = 2131492959;

    public static final int fragment_casas = 2131492960;

    public static final int fragment_composition = 2131492961;

    public static final int fragment_emp_options = 2131492962;

    public static final int fragment_facebook_list = 2131492963;

    public static final int fragment_forum_main = 2131492964;

    public static final int fragment_forum_search_thread_list = 2131492965;

    public static final int fragment_forum_thread_list = 2131492966;

    public static final int fragment_forum_user_thread = 2131492967;

    public static final int fragment_friend_list = 2131492968;

    public static final int fragment_friends_tab = 2131492969;

    public static final int fragment_hoje = 2131492970;

    public static final int fragment_house_description = 2131492971;

    public static final int fragment_info = 2131492972;

    public static final int fragment_like_list = 2131492973;

    public static final int fragment_mapa = 2131492974;

    public static final int fragment_onboarding_dob = 2131492975;

    public static final int fragment_onboarding_gender = 2131492976;

    public static final int fragment_onboarding_loading = 2131492977;

    public static final int fragment_onboarding_name = 2131492978;

    public static final int fragment_onboarding_pob = 2131492979;

    public static final int fragment_onboarding_preferred_name = 2131492980;

    public static final int fragment_planet_description = 2131492981;

    public static final int fragment_profile = 2131492982;

    public static final int fragment_reports = 2131492983;

    public static final int fragment_sinastry = 2131492984;

    public static final int fragment_transit_description = 2131492985;

    public static final int list_about_bio = 2131492990;

    public static final int list_about_karma = 2131492991;

    public static final int list_about_social_media = 2131492992;

    public static final int list_aspect = 2131492993;

    public static final int list_astrologer = 2131492994;

    public static final int list_astros = 2131492995;

    public static final int list_casas = 2131492996;

    public static final int list_chart_selection = 2131492997;

    public static final int list_chat_incoming = 2131492998;

    public static final int list_chat_outgoing = 2131492999;

    public static final int list_chat_room = 2131493000;

    public static final int list_chats = 2131493001;

    public static final int list_emp = 2131493002;

    public static final int list_emp_description = 2131493003;

    public static final int list_emp_description_planet = 2131493004;

    public static final int list_explore = 2131493005;

    public static final int list_explore_bio = 2131493006;

    public static final int list_explore_house_description = 2131493007;

    public static final int list_explore_info = 2131493008;

    public static final int list_explore_profile_photo = 2131493009;

    public static final int list_explore_title = 2131493010;

    public static final int list_explore_title_header = 2131493011;

    public static final int list_forum_comments = 2131493012;

    public static final int list_forum_threads = 2131493013;

    public static final int list_friends = 2131493014;

    public static final int list_friends_backup = 2131493015;

    public static final int list_info = 2131493016;

    public static final int list_like_item = 2131493017;

    public static final int list_location_result = 2131493018;

    public static final int list_muted_user = 2131493019;

    public static final int list_notifications = 2131493020;

    public static final int list_numerology = 2131493021;

    public static final int list_questionnaire_signs = 2131493022;

    public static final int list_regent_tonic = 2131493023;

    public static final int list_reports = 2131493024;

    public static final int list_section_recycler_view = 2131493025;

    public static final int list_synastry_element = 2131493026;

    public static final int list_today_band = 2131493027;

    public static final int list_today_house_transit = 2131493028;

    public static final int list_today_report = 2131493029;

    public static final int list_transit_description_content = 2131493030;

    public static final int list_transit_description_influence = 2131493031;

    public static final int list_transit_description_title = 2131493032;

    public static final int nav_header = 2131493084;

    public static final int notification_banner = 2131493087;

    public static final int placeholder_layout = 2131493104;

    public static final int skeleton_list_astrologer = 2131493124;

    public static final int skeleton_list_friends = 2131493125;

    public static final int skeleton_list_friends_backup = 2131493126;

    public static final int skeleton_list_hoje = 2131493127;

    public static final int toolbar_chat = 2131493133;

    public static final int toolbar_forum = 2131493134;

    public static final int view_comment_reply = 2131493135;

    public static final int view_emp_bar = 2131493136;

    public static final int view_imageview_with_letter_placeholder = 2131493137;

    public static final int view_moon = 2131493138;

    public static final int view_planet_band = 2131493139;

    public static final int view_poll = 2131493140;

    public static final int view_profile_banner = 2131493141;

    public static final int view_settings_edittext = 2131493142;

    public static final int view_settings_social_edittext = 2131493143;

    public static final int view_settings_textview = 2131493144;

    public static final int view_sign_planet_band = 2131493145;

    private layout() {}
  }

  public static final class menu {
    public static final int bottom_navigation_home = 2131623936;

    public static final int chart_edit_menu = 2131623937;

    public static final int chat_room_menu = 2131623938;

    public static final int friend_profile_menu = 2131623940;

    public static final int friends_activity_menu_f = 2131623941;

    public static final int home_side_drawer = 2131623942;

    public static final int star_chart_menu = 2131623943;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131689472;

    public static final int ic_launcher_foreground = 2131689473;

    public static final int ic_launcher_round = 2131689474;

    private mipmap() {}
  }

  public static final class plurals {
    public static final int forum_list_comment_accessibility = 2131755008;

    public static final int forum_list_like_accessibility = 2131755009;

    public static final int forum_list_view_accessibility = 2131755010;

    public static final int forum_poll_item_negative_votes_accessibility = 2131755011;

    public static final int forum_poll_item_positive_votes_accessibility = 2131755012;

    public static final int plus_x_people = 2131755014;

    private plurals() {}
  }

  public static final class string {
    public static final int about = 2131886107;

    public static final int about_you = 2131886108;

    public static final int account = 2131886109;

    public static final int ad_placeholder_subtitle = 2131886110;

    public static final int ad_placeholder_title = 2131886111;

    public static final int add = 2131886112;

    public static final int add_chart = 2131886113;

    public static final int add_chart_accessibility = 2131886114;

    public static final int add_chart_ad_description = 2131886115;

    public static final int add_charts_placeholder = 2131886116;

    public static final int ads = 2131886117;

    public static final int air = 2131886118;

    public static final int air_balance = 2131886119;

    public static final int air_characteristic = 2131886120;

    public static final int air_description = 2131886121;

    public static final int air_small_description = 2131886122;

    public static final int air_water = 2131886123;

    public static final int all = 2131886124;

    public static final int alphabetical = 2131886125;

    public static final int amor_vincit_omnia = 2131886126;

    public static final int angle = 2131886128;

    public static final int angular = 2131886129;

    public static final int angular_houses = 2131886130;

    public static final int app_name = 2131886131;

    public static final int appearance = 2131886133;

    public static final int aquario = 2131886134;

    public static final int aries = 2131886135;

    public static final int ascendent_aquario_description = 2131886136;

    public static final int ascendent_aquario_short_description = 2131886137;

    public static final int ascendent_aries_description = 2131886138;

    public static final int ascendent_aries_short_description = 2131886139;

    public static final int ascendent_cancer_description = 2131886140;

    public static final int ascendent_cancer_short_description = 2131886141;

    public static final int ascendent_capricornio_description = 2131886142;

    public static final int ascendent_capricornio_short_description = 2131886143;

    public static final int ascendent_description = 2131886144;

    public static final int ascendent_escorpiao_description = 2131886145;

    public static final int ascendent_escorpiao_short_description = 2131886146;

    public static final int ascendent_gemeos_description = 2131886147;

    public static final int ascendent_gemeos_short_description = 2131886148;

    public static final int ascendent_leao_description = 2131886149;

    public static final int ascendent_leao_short_description = 2131886150;

    public static final int ascendent_libra_description = 2131886151;

    public static final int ascendent_libra_short_description = 2131886152;

    public static final int ascendent_peixes_description = 2131886153;

    public static final int ascendent_peixes_short_description = 2131886154;

    public static final int ascendent_sagitario_description = 2131886155;

    public static final int ascendent_sagitario_short_description = 2131886156;

    public static final int ascendent_short_description_title = 2131886157;

    public static final int ascendent_touro_description = 2131886158;

    public static final int ascendent_touro_short_description = 2131886159;

    public static final int ascendent_virgem_description = 2131886160;

    public static final int ascendent_virgem_short_description = 2131886161;

    public static final int ascendente = 2131886162;

    public static final int aspect_list_accessibility = 2131886163;

    public static final int aspect_orbs = 2131886164;

    public static final int aspect_orbs_footer = 2131886165;

    public static final int astro_description_title = 2131886166;

    public static final int astrologers = 2131886167;

    public static final int at_username = 2131886168;

    public static final int ban = 2131886169;

    public static final int ban_user_question = 2131886170;

    public static final int basic_identities = 2131886171;

    public static final int birth_chart = 2131886172;

    public static final int birthday_solar_return = 2131886173;

    public static final int born_under_this_sky = 2131886174;

    public static final int bottom_nav_charts = 2131886175;

    public static final int bottom_nav_profile = 2131886176;

    public static final int buscar = 2131886183;

    public static final int cadent = 2131886184;

    public static final int cadent_houses = 2131886185;

    public static final int calc_with_weighted_planets = 2131886186;

    public static final int calc_with_weighted_planets_description = 2131886187;

    public static final int cancel = 2131886188;

    public static final int cancer = 2131886189;

    public static final int cannot_change_birth = 2131886190;

    public static final int capricornio = 2131886191;

    public static final int cardeal_few = 2131886192;

    public static final int cardeal_many = 2131886193;

    public static final int cardinal = 2131886194;

    public static final int casa = 2131886195;

    public static final int casa1 = 2131886196;

    public static final int casa10 = 2131886197;

    public static final int casa10Jupiter = 2131886198;

    public static final int casa10Lua = 2131886199;

    public static final int casa10Marte = 2131886200;

    public static final int casa10Mercurio = 2131886201;

    public static final int casa10Netuno = 2131886202;

    public static final int casa10Plutão = 2131886203;

    public static final int casa10Saturno = 2131886204;

    public static final int casa10Sol = 2131886205;

    public static final int casa10Urano = 2131886206;

    public static final int casa10Venus = 2131886207;

    public static final int casa11 = 2131886208;

    public static final int casa11Jupiter = 2131886209;

    public static final int casa11Lua = 2131886210;

    public static final int casa11Marte = 2131886211;

    public static final int casa11Mercurio = 2131886212;

    public static final int casa11Netuno = 2131886213;

    public static final int casa11Plutão = 2131886214;

    public static final int casa11Saturno = 2131886215;

    public static final int casa11Sol = 2131886216;

    public static final int casa11Urano = 2131886217;

    public static final int casa11Venus = 2131886218;

    public static final int casa12 = 2131886219;

    public static final int casa12Jupiter = 2131886220;

    public static final int casa12Lua = 2131886221;

    public static final int casa12Marte = 2131886222;

    public static final int casa12Mercurio = 2131886223;

    public static final int casa12Netuno = 2131886224;

    public static final int casa12Plutão = 2131886225;

    public static final int casa12Saturno = 2131886226;

    public static final int casa12Sol = 2131886227;

    public static final int casa12Urano = 2131886228;

    public static final int casa12Venus = 2131886229;

    public static final int casa1Jupiter = 2131886230;

    public static final int casa1Lua = 2131886231;

    public static final int casa1Marte = 2131886232;

    public static final int casa1Mercurio = 2131886233;

    public static final int casa1Netuno = 2131886234;

    public static final int casa1Plutão = 2131886235;

    public static final int casa1Saturno = 2131886236;

    public static final int casa1Sol = 2131886237;

    public static final int casa1Urano = 2131886238;

    public static final int casa1Venus = 2131886239;

    public static final int casa2 = 2131886240;

    public static final int casa2Jupiter = 2131886241;

    public static final int casa2Lua = 2131886242;

    public static final int casa2Marte = 2131886243;

    public static final int casa2Mercurio = 2131886244;

    public static final int casa2Netuno = 2131886245;

    public static final int casa2Plutão = 2131886246;

    public static final int casa2Saturno = 2131886247;

    public static final int casa2Sol = 2131886248;

    public static final int casa2Urano = 2131886249;

    public static final int casa2Venus = 2131886250;

    public static final int casa3 = 2131886251;

    public static final int casa3Jupiter = 2131886252;

    public static final int casa3Lua = 2131886253;

    public static final int casa3Marte = 2131886254;

    public static final int casa3Mercurio = 2131886255;

    public static final int casa3Netuno = 2131886256;

    public static final int casa3Plutão = 2131886257;

    public static final int casa3Saturno = 2131886258;

    public static final int casa3Sol = 2131886259;

    public static final int casa3Urano = 2131886260;

    public static final int casa3Venus = 2131886261;

    public static final int casa4 = 2131886262;

    public static final int casa4Jupiter = 2131886263;

    public static final int casa4Lua = 2131886264;

    public static final int casa4Marte = 2131886265;

    public static final int casa4Mercurio = 2131886266;

    public static final int casa4Netuno = 2131886267;

    public static final int casa4Plutão = 2131886268;

    public static final int casa4Saturno = 2131886269;

    public static final int casa4Sol = 2131886270;

    public static final int casa4Urano = 2131886271;

    public static final int casa4Venus = 2131886272;

    public static final int casa5 = 2131886273;

    public static final int casa5Jupiter = 2131886274;

    public static final int casa5Lua = 2131886275;

    public static final int casa5Marte = 2131886276;

    public static final int casa5Mercurio = 2131886277;

    public static final int casa5Netuno = 2131886278;

    public static final int casa5Plutão = 2131886279;

    public static final int casa5Saturno = 2131886280;

    public static final int casa5Sol = 2131886281;

    public static final int casa5Urano = 2131886282;

    public static final int casa5Venus = 2131886283;

    public static final int casa6 = 2131886284;

    public static final int casa6Jupiter = 2131886285;

    public static final int casa6Lua = 2131886286;

    public static final int casa6Marte = 2131886287;

    public static final int casa6Mercurio = 2131886288;

    public static final int casa6Netuno = 2131886289;

    public static final int casa6Plutão = 2131886290;

    public static final int casa6Saturno = 2131886291;

    public static final int casa6Sol = 2131886292;

    public static final int casa6Urano = 2131886293;

    public static final int casa6Venus = 2131886294;

    public static final int casa7 = 2131886295;

    public static final int casa7Jupiter = 2131886296;

    public static final int casa7Lua = 2131886297;

    public static final int casa7Marte = 2131886298;

    public static final int casa7Mercurio = 2131886299;

    public static final int casa7Netuno = 2131886300;

    public static final int casa7Plutão = 2131886301;

    public static final int casa7Saturno = 2131886302;

    public static final int casa7Sol = 2131886303;

    public static final int casa7Urano = 2131886304;

    public static final int casa7Venus = 2131886305;

    public static final int casa8 = 2131886306;

    public static final int casa8Jupiter = 2131886307;

    public static final int casa8Lua = 2131886308;

    public static final int casa8Marte = 2131886309;

    public static final int casa8Mercurio = 2131886310;

    public static final int casa8Netuno = 2131886311;

    public static final int casa8Plutão = 2131886312;

    public static final int casa8Saturno = 2131886313;

    public static final int casa8Sol = 2131886314;

    public static final int casa8Urano = 2131886315;

    public static final int casa8Venus = 2131886316;

    public static final int casa9 = 2131886317;

    public static final int casa9Jupiter = 2131886318;

    public static final int casa9Lua = 2131886319;

    public static final int casa9Marte = 2131886320;

    public static final int casa9Mercurio = 2131886321;

    public static final int casa9Netuno = 2131886322;

    public static final int casa9Plutão = 2131886323;

    public static final int casa9Saturno = 2131886324;

    public static final int casa9Sol = 2131886325;

    public static final int casa9Urano = 2131886326;

    public static final int casa9Venus = 2131886327;

    public static final int celestial_coordinates = 2131886328;

    public static final int challenges = 2131886329;

    public static final int change_info_error = 2131886330;

    public static final int change_password = 2131886331;

    public static final int change_pob_confirmation = 2131886332;

    public static final int change_profile_picture = 2131886333;

    public static final int change_to_female = 2131886334;

    public static final int change_to_male = 2131886335;

    public static final int characteristics = 2131886339;

    public static final int chart_list_accessibility = 2131886340;

    public static final int chart_settings = 2131886341;

    public static final int chat = 2131886342;

    public static final int chat_block_user_description = 2131886343;

    public static final int chat_options = 2131886344;

    public static final int chat_placeholder_no_messages = 2131886345;

    public static final int child_abuse = 2131886346;

    public static final int chiron = 2131886347;

    public static final int chiron_aquario_description = 2131886348;

    public static final int chiron_aries_description = 2131886349;

    public static final int chiron_cancer_description = 2131886350;

    public static final int chiron_capricornio_description = 2131886351;

    public static final int chiron_description = 2131886352;

    public static final int chiron_escorpiao_description = 2131886353;

    public static final int chiron_gemeos_description = 2131886354;

    public static final int chiron_leao_description = 2131886355;

    public static final int chiron_libra_description = 2131886356;

    public static final int chiron_peixes_description = 2131886357;

    public static final int chiron_sagitario_description = 2131886358;

    public static final int chiron_touro_description = 2131886359;

    public static final int chiron_virgem_description = 2131886360;

    public static final int city_town_village = 2131886361;

    public static final int close = 2131886363;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 2131886367;

    public static final int comment_karma = 2131886368;

    public static final int compatibility = 2131886387;

    public static final int composite_chart_with = 2131886388;

    public static final int composition_instruction = 2131886389;

    public static final int confirm_forum_comment_deletion = 2131886390;

    public static final int confirm_forum_post_deletion = 2131886391;

    public static final int confirm_password = 2131886392;

    public static final int confirmation = 2131886393;

    public static final int conjuction = 2131886394;

    public static final int conjunction_description = 2131886395;

    public static final int connect_to_facebook = 2131886396;

    public static final int connected = 2131886397;

    public static final int connecting = 2131886398;

    public static final int constellation_lines = 2131886399;

    public static final int constellation_names = 2131886400;

    public static final int constellations = 2131886401;

    public static final int contact = 2131886402;

    public static final int contact_title = 2131886403;

    public static final int content = 2131886404;

    public static final int cooperation = 2131886405;

    public static final int create_new = 2131886408;

    public static final int creating_star_chart = 2131886409;

    public static final int dark_mode_off = 2131886413;

    public static final int dark_mode_on = 2131886414;

    public static final int date = 2131886415;

    public static final int daylight_saving = 2131886416;

    public static final int decan = 2131886417;

    public static final int default_web_client_id = 2131886420;

    public static final int degree = 2131886422;

    public static final int delete = 2131886423;

    public static final int delete_account = 2131886424;

    public static final int delete_account_confirmation = 2131886425;

    public static final int delete_account_question = 2131886426;

    public static final int delete_chart = 2131886427;

    public static final int delete_friend_description = 2131886428;

    public static final int delete_message = 2131886429;

    public static final int delete_message_description = 2131886430;

    public static final int descendant = 2131886431;

    public static final int description = 2131886432;

    public static final int destiny = 2131886433;

    public static final int detriment = 2131886434;

    public static final int detrimento_description = 2131886435;

    public static final int device_cant_make_map_requests = 2131886436;

    public static final int dia_nascimento = 2131886437;

    public static final int digital_poster = 2131886439;

    public static final int disconnected = 2131886440;

    public static final int display_age = 2131886441;

    public static final int display_chart = 2131886442;

    public static final int display_distance = 2131886443;

    public static final int display_dob = 2131886444;

    public static final int display_profile = 2131886445;

    public static final int display_time = 2131886446;

    public static final int domicile = 2131886447;

    public static final int done = 2131886448;

    public static final int downloading_image = 2131886449;

    public static final int dst_hour = 2131886451;

    public static final int dst_hours = 2131886452;

    public static final int dst_not_applied = 2131886453;

    public static final int earth = 2131886454;

    public static final int earth_air = 2131886455;

    public static final int earth_balance = 2131886456;

    public static final int earth_characteristic = 2131886457;

    public static final int earth_description = 2131886458;

    public static final int earth_small_description = 2131886459;

    public static final int earth_water = 2131886460;

    public static final int ecliptic = 2131886461;

    public static final int edit = 2131886462;

    public static final int element_air = 2131886463;

    public static final int element_air_description = 2131886464;

    public static final int element_balance = 2131886465;

    public static final int element_description = 2131886466;

    public static final int element_earth = 2131886467;

    public static final int element_earth_description = 2131886468;

    public static final int element_fire = 2131886469;

    public static final int element_fire_description = 2131886470;

    public static final int element_water = 2131886471;

    public static final int element_water_description = 2131886472;

    public static final int elements = 2131886473;

    public static final int email = 2131886474;

    public static final int email_already_registered = 2131886475;

    public static final int email_error = 2131886476;

    public static final int email_not_valid = 2131886477;

    public static final int email_sent = 2131886478;

    public static final int emotions = 2131886479;

    public static final int enable_gps_question = 2131886480;

    public static final int error = 2131886481;

    public static final int error_uploading_profile_picture = 2131886484;

    public static final int escorpiao = 2131886485;

    public static final int exaltacao_description = 2131886486;

    public static final int exaltation = 2131886487;

    public static final int facebook_app_id = 2131886493;

    public static final int facebook_login_description = 2131886494;

    public static final int fall = 2131886495;

    public static final int family = 2131886499;

    public static final int faq_astral_heaven_hell = 2131886500;

    public static final int faq_percent_values = 2131886501;

    public static final int faq_risign_sign_info = 2131886502;

    public static final int faq_risign_signs_by_hour_title = 2131886503;

    public static final int faq_setting_dst = 2131886504;

    public static final int favorite = 2131886505;

    public static final int favorite_posts = 2131886506;

    public static final int feeling_emotions = 2131886508;

    public static final int female = 2131886509;

    public static final int fill_in_all_required_fields = 2131886510;

    public static final int finalizar = 2131886511;

    public static final int fire = 2131886512;

    public static final int fire_air = 2131886513;

    public static final int fire_balance = 2131886514;

    public static final int fire_characteristic = 2131886515;

    public static final int fire_description = 2131886516;

    public static final int fire_earth = 2131886517;

    public static final int fire_small_description = 2131886518;

    public static final int fire_water = 2131886519;

    public static final int firebase_database_url = 2131886520;

    public static final int first_decan = 2131886521;

    public static final int first_quarter = 2131886522;

    public static final int fixed = 2131886523;

    public static final int fixo_few = 2131886524;

    public static final int fixo_many = 2131886525;

    public static final int follow_us_on_instagram = 2131886526;

    public static final int forgot_password = 2131886527;

    public static final int forum = 2131886528;

    public static final int forum_list_favorite_button_accessibility = 2131886529;

    public static final int forum_list_image_accessibility = 2131886530;

    public static final int forum_list_option_button_accessibility = 2131886531;

    public static final int forum_list_pin_button_accessibility = 2131886532;

    public static final int forum_list_reply_button_accessibility = 2131886533;

    public static final int forum_list_replying_to_accessibility = 2131886534;

    public static final int forum_list_unfavorite_button_accessibility = 2131886535;

    public static final int forum_login_chat = 2131886536;

    public static final int forum_login_favorite = 2131886537;

    public static final int forum_login_favorite_thread = 2131886538;

    public static final int forum_login_like_comments = 2131886539;

    public static final int forum_login_like_thread = 2131886540;

    public static final int forum_login_new_comment = 2131886541;

    public static final int forum_login_new_post = 2131886542;

    public static final int forum_poll_item_accessibility = 2131886543;

    public static final int full_moon = 2131886544;

    public static final int full_name = 2131886545;

    public static final int full_name_title = 2131886546;

    public static final int gcm_defaultSenderId = 2131886547;

    public static final int gemeos = 2131886548;

    public static final int gender = 2131886549;

    public static final int general_horoscope_for_sign = 2131886550;

    public static final int generational_planet = 2131886551;

    public static final int google_api_key = 2131886552;

    public static final int google_app_id = 2131886553;

    public static final int google_auth_server_client_id = 2131886554;

    public static final int google_crash_reporting_api_key = 2131886555;

    public static final int google_storage_bucket = 2131886556;

    public static final int harassment_or_bullying = 2131886557;

    public static final int hate_speech_or_graphic_violence = 2131886558;

    public static final int have_an_account_click_here_to_login = 2131886559;

    public static final int health = 2131886560;

    public static final int hello_blank_fragment = 2131886561;

    public static final int hora = 2131886563;

    public static final int hora_nascimento = 2131886564;

    public static final int dorromex_username_description = 2131886565;

    public static final int house10Description = 2131886566;

    public static final int house10_Aquario = 2131886567;

    public static final int house10_Aries = 2131886568;

    public static final int house10_Cancer = 2131886569;

    public static final int house10_Capricornio = 2131886570;

    public static final int house10_Escorpiao = 2131886571;

    public static final int house10_Gemeos = 2131886572;

    public static final int house10_Leao = 2131886573;

    public static final int house10_Libra = 2131886574;

    public static final int house10_Peixes = 2131886575;

    public static final int house10_Sagitario = 2131886576;

    public static final int house10_Touro = 2131886577;

    public static final int house10_Virgem = 2131886578;

    public static final int house10_keyword = 2131886579;

    public static final int house11Description = 2131886580;

    public static final int house11_Aquario = 2131886581;

    public static final int house11_Aries = 2131886582;

    public static final int house11_Cancer = 2131886583;

    public static final int house11_Capricornio = 2131886584;

    public static final int house11_Escorpiao = 2131886585;

    public static final int house11_Gemeos = 2131886586;

    public static final int house11_Leao = 2131886587;

    public static final int house11_Libra = 2131886588;

    public static final int house11_Peixes = 2131886589;

    public static final int house11_Sagitario = 2131886590;

    public static final int house11_Touro = 2131886591;

    public static final int house11_Virgem = 2131886592;

    public static final int house11_keyword = 2131886593;

    public static final int house12Description = 2131886594;

    public static final int house12_Aquario = 2131886595;

    public static final int house12_Aries = 2131886596;

    public static final int house12_Cancer = 2131886597;

    public static final int house12_Capricornio = 2131886598;

    public static final int house12_Escorpiao = 2131886599;

    public static final int house12_Gemeos = 2131886600;

    public static final int house12_Leao = 2131886601;

    public static final int house12_Libra = 2131886602;

    public static final int house12_Peixes = 2131886603;

    public static final int house12_Sagitario = 2131886604;

    public static final int house12_Touro = 2131886605;

    public static final int house12_Virgem = 2131886606;

    public static final int house12_keyword = 2131886607;

    public static final int house1Description = 2131886608;

    public static final int house1_Aquario = 2131886609;

    public static final int house1_Aries = 2131886610;

    public static final int house1_Cancer = 2131886611;

    public static final int house1_Capricornio = 2131886612;

    public static final int house1_Escorpiao = 2131886613;

    public static final int house1_Gemeos = 2131886614;

    public static final int house1_Leao = 2131886615;

    public static final int house1_Libra = 2131886616;

    public static final int house1_Peixes = 2131886617;

    public static final int house1_Sagitario = 2131886618;

    public static final int house1_Touro = 2131886619;

    public static final int house1_Virgem = 2131886620;

    public static final int house1_keyword = 2131886621;

    public static final int house2Description = 2131886622;

    public static final int house2_Aquario = 2131886623;

    public static final int house2_Aries = 2131886624;

    public static final int house2_Cancer = 2131886625;

    public static final int house2_Capricornio = 2131886626;

    public static final int house2_Escorpiao = 2131886627;

    public static final int house2_Gemeos = 2131886628;

    public static final int house2_Leao = 2131886629;

    public static final int house2_Libra = 2131886630;

    public static final int house2_Peixes = 2131886631;

    public static final int house2_Sagitario = 2131886632;

    public static final int house2_Touro = 2131886633;

    public static final int house2_Virgem = 2131886634;

    public static final int house2_keyword = 2131886635;

    public static final int house3Description = 2131886636;

    public static final int house3_Aquario = 2131886637;

    public static final int house3_Aries = 2131886638;

    public static final int house3_Cancer = 2131886639;

    public static final int house3_Capricornio = 2131886640;

    public static final int house3_Escorpiao = 2131886641;

    public static final int house3_Gemeos = 2131886642;

    public static final int house3_Leao = 2131886643;

    public static final int house3_Libra = 2131886644;

    public static final int house3_Peixes = 2131886645;

    public static final int house3_Sagitario = 2131886646;

    public static final int house3_Touro = 2131886647;

    public static final int house3_Virgem = 2131886648;

    public static final int house3_keyword = 2131886649;

    public static final int house4Description = 2131886650;

    public static final int house4_Aquario = 2131886651;

    public static final int house4_Aries = 2131886652;

    public static final int house4_Cancer = 2131886653;

    public static final int house4_Capricornio = 2131886654;

    public static final int house4_Escorpiao = 2131886655;

    public static final int house4_Gemeos = 2131886656;

    public static final int house4_Leao = 2131886657;

    public static final int house4_Libra = 2131886658;

    public static final int house4_Peixes = 2131886659;

    public static final int house4_Sagitario = 2131886660;

    public static final int house4_Touro = 2131886661;

    public static final int house4_Virgem = 2131886662;

    public static final int house4_keyword = 2131886663;

    public static final int house5Description = 2131886664;

    public static final int house5_Aquario = 2131886665;

    public static final int house5_Aries = 2131886666;

    public static final int house5_Cancer = 2131886667;

    public static final int house5_Capricornio = 2131886668;

    public static final int house5_Escorpiao = 2131886669;

    public static final int house5_Gemeos = 2131886670;

    public static final int house5_Leao = 2131886671;

    public static final int house5_Libra = 2131886672;

    public static final int house5_Peixes = 2131886673;

    public static final int house5_Sagitario = 2131886674;

    public static final int house5_Touro = 2131886675;

    public static final int house5_Virgem = 2131886676;

    public static final int house5_keyword = 2131886677;

    public static final int house6Description = 2131886678;

    public static final int house6_Aquario = 2131886679;

    public static final int house6_Aries = 2131886680;

    public static final int house6_Cancer = 2131886681;

    public static final int house6_Capricornio = 2131886682;

    public static final int house6_Escorpiao = 2131886683;

    public static final int house6_Gemeos = 2131886684;

    public static final int house6_Leao = 2131886685;

    public static final int house6_Libra = 2131886686;

    public static final int house6_Peixes = 2131886687;

    public static final int house6_Sagitario = 2131886688;

    public static final int house6_Touro = 2131886689;

    public static final int house6_Virgem = 2131886690;

    public static final int house6_keyword = 2131886691;

    public static final int house7Description = 2131886692;

    public static final int house7_Aquario = 2131886693;

    public static final int house7_Aries = 2131886694;

    public static final int house7_Cancer = 2131886695;

    public static final int house7_Capricornio = 2131886696;

    public static final int house7_Escorpiao = 2131886697;

    public static final int house7_Gemeos = 2131886698;

    public static final int house7_Leao = 2131886699;

    public static final int house7_Libra = 2131886700;

    public static final int house7_Peixes = 2131886701;

    public static final int house7_Sagitario = 2131886702;

    public static final int house7_Touro = 2131886703;

    public static final int house7_Virgem = 2131886704;

    public static final int house7_keyword = 2131886705;

    public static final int house8Description = 2131886706;

    public static final int house8_Aquario = 2131886707;

    public static final int house8_Aries = 2131886708;

    public static final int house8_Cancer = 2131886709;

    public static final int house8_Capricornio = 2131886710;

    public static final int house8_Escorpiao = 2131886711;

    public static final int house8_Gemeos = 2131886712;

    public static final int house8_Leao = 2131886713;

    public static final int house8_Libra = 2131886714;

    public static final int house8_Peixes = 2131886715;

    public static final int house8_Sagitario = 2131886716;

    public static final int house8_Touro = 2131886717;

    public static final int house8_Virgem = 2131886718;

    public static final int house8_keyword = 2131886719;

    public static final int house9Description = 2131886720;

    public static final int house9_Aquario = 2131886721;

    public static final int house9_Aries = 2131886722;

    public static final int house9_Cancer = 2131886723;

    public static final int house9_Capricornio = 2131886724;

    public static final int house9_Escorpiao = 2131886725;

    public static final int house9_Gemeos = 2131886726;

    public static final int house9_Leao = 2131886727;

    public static final int house9_Libra = 2131886728;

    public static final int house9_Peixes = 2131886729;

    public static final int house9_Sagitario = 2131886730;

    public static final int house9_Touro = 2131886731;

    public static final int house9_Virgem = 2131886732;

    public static final int house9_keyword = 2131886733;

    public static final int house_10_small_description_for_transit = 2131886734;

    public static final int house_11_small_description_for_transit = 2131886735;

    public static final int house_12_small_description_for_transit = 2131886736;

    public static final int house_1_small_description_for_transit = 2131886737;

    public static final int house_2_small_description_for_transit = 2131886738;

    public static final int house_3_small_description_for_transit = 2131886739;

    public static final int house_4_small_description_for_transit = 2131886740;

    public static final int house_5_small_description_for_transit = 2131886741;

    public static final int house_6_small_description_for_transit = 2131886742;

    public static final int house_7_small_description_for_transit = 2131886743;

    public static final int house_8_small_description_for_transit = 2131886744;

    public static final int house_9_small_description_for_transit = 2131886745;

    public static final int house_cusp_orbs = 2131886746;

    public static final int house_cusp_orbs_footer = 2131886747;

    public static final int house_description_title = 2131886748;

    public static final int house_in_sign = 2131886749;

    public static final int house_list_accessibility = 2131886750;

    public static final int house_list_planets_accessibility = 2131886751;

    public static final int house_natural_sign_title = 2131886752;

    public static final int house_ruler_title = 2131886753;

    public static final int house_short = 2131886754;

    public static final int house_system = 2131886755;

    public static final int house_system_footer = 2131886756;

    public static final int houses_purchase_description = 2131886757;

    public static final int how_do_we_deliver = 2131886758;

    public static final int how_do_we_deliver_content = 2131886759;

    public static final int how_is_it_done = 2131886760;

    public static final int how_is_it_done_content = 2131886761;

    public static final int imum_coeli = 2131886768;

    public static final int in_1_day = 2131886769;

    public static final int in_1_month = 2131886770;

    public static final int in_1_year = 2131886771;

    public static final int in_x_date = 2131886773;

    public static final int in_x_days = 2131886774;

    public static final int in_x_months = 2131886775;

    public static final int in_x_years = 2131886776;

    public static final int include_generational_planets = 2131886777;

    public static final int include_generational_planets_description = 2131886778;

    public static final int include_virtual_points = 2131886779;

    public static final int include_virtual_points_description = 2131886780;

    public static final int influences = 2131886782;

    public static final int info = 2131886783;

    public static final int info_for_astrologer = 2131886784;

    public static final int inner_chart = 2131886785;

    public static final int instagram = 2131886786;

    public static final int intellect_communication = 2131886787;

    public static final int invalid_email = 2131886788;

    public static final int jupiter = 2131886790;

    public static final int jupiter_aquario_description = 2131886791;

    public static final int jupiter_aquario_short_description = 2131886792;

    public static final int jupiter_aries_description = 2131886793;

    public static final int jupiter_aries_short_description = 2131886794;

    public static final int jupiter_cancer_description = 2131886795;

    public static final int jupiter_cancer_short_description = 2131886796;

    public static final int jupiter_capricornio_description = 2131886797;

    public static final int jupiter_capricornio_short_description = 2131886798;

    public static final int jupiter_description = 2131886799;

    public static final int jupiter_escorpiao_description = 2131886800;

    public static final int jupiter_escorpiao_short_description = 2131886801;

    public static final int jupiter_gemeos_description = 2131886802;

    public static final int jupiter_gemeos_short_description = 2131886803;

    public static final int jupiter_leao_description = 2131886804;

    public static final int jupiter_leao_short_description = 2131886805;

    public static final int jupiter_libra_description = 2131886806;

    public static final int jupiter_libra_short_description = 2131886807;

    public static final int jupiter_peixes_description = 2131886808;

    public static final int jupiter_peixes_short_description = 2131886809;

    public static final int jupiter_sagitario_description = 2131886810;

    public static final int jupiter_sagitario_short_description = 2131886811;

    public static final int jupiter_short_description_title = 2131886812;

    public static final int jupiter_touro_description = 2131886813;

    public static final int jupiter_touro_short_description = 2131886814;

    public static final int jupiter_virgem_description = 2131886815;

    public static final int jupiter_virgem_short_description = 2131886816;

    public static final int leao = 2131886817;

    public static final int less_than_a_minute_ago = 2131886818;

    public static final int libra = 2131886819;

    public static final int lifepath = 2131886829;

    public static final int lilith = 2131886830;

    public static final int lilith_aquario_description = 2131886831;

    public static final int lilith_aries_description = 2131886832;

    public static final int lilith_cancer_description = 2131886833;

    public static final int lilith_capricornio_description = 2131886834;

    public static final int lilith_description = 2131886835;

    public static final int lilith_escorpiao_description = 2131886836;

    public static final int lilith_gemeos_description = 2131886837;

    public static final int lilith_leao_description = 2131886838;

    public static final int lilith_libra_description = 2131886839;

    public static final int lilith_peixes_description = 2131886840;

    public static final int lilith_sagitario_description = 2131886841;

    public static final int lilith_touro_description = 2131886842;

    public static final int lilith_virgem_description = 2131886843;

    public static final int local_nascimento = 2131886844;

    public static final int location = 2131886845;

    public static final int location_text_optional = 2131886850;

    public static final int log_out = 2131886851;

    public static final int logged_out = 2131886852;

    public static final int login = 2131886853;

    public static final int logout_question = 2131886854;

    public static final int love_passions = 2131886855;

    public static final int lua = 2131886856;

    public static final int luck = 2131886857;

    public static final int male = 2131886873;

    public static final int mark = 2131886874;

    public static final int mars_aquario_description = 2131886875;

    public static final int mars_aquario_short_description = 2131886876;

    public static final int mars_aries_description = 2131886877;

    public static final int mars_aries_short_description = 2131886878;

    public static final int mars_cancer_description = 2131886879;

    public static final int mars_cancer_short_description = 2131886880;

    public static final int mars_capricornio_description = 2131886881;

    public static final int mars_capricornio_short_description = 2131886882;

    public static final int mars_description = 2131886883;

    public static final int mars_escorpiao_description = 2131886884;

    public static final int mars_escorpiao_short_description = 2131886885;

    public static final int mars_gemeos_description = 2131886886;

    public static final int mars_gemeos_short_description = 2131886887;

    public static final int mars_leao_description = 2131886888;

    public static final int mars_leao_short_description = 2131886889;

    public static final int mars_libra_description = 2131886890;

    public static final int mars_libra_short_description = 2131886891;

    public static final int mars_peixes_description = 2131886892;

    public static final int mars_peixes_short_description = 2131886893;

    public static final int mars_sagitario_description = 2131886894;

    public static final int mars_sagitario_short_description = 2131886895;

    public static final int mars_short_description_title = 2131886896;

    public static final int mars_touro_description = 2131886897;

    public static final int mars_touro_short_description = 2131886898;

    public static final int mars_virgem_description = 2131886899;

    public static final int mars_virgem_short_description = 2131886900;

    public static final int marte = 2131886901;

    public static final int menu_accessbility = 2131886925;

    public static final int mercurio = 2131886926;

    public static final int mercury_aquario_description = 2131886927;

    public static final int mercury_aquario_short_description = 2131886928;

    public static final int mercury_aries_description = 2131886929;

    public static final int mercury_aries_short_description = 2131886930;

    public static final int mercury_cancer_description = 2131886931;

    public static final int mercury_cancer_short_description = 2131886932;

    public static final int mercury_capricornio_description = 2131886933;

    public static final int mercury_capricornio_short_description = 2131886934;

    public static final int mercury_description = 2131886935;

    public static final int mercury_escorpiao_description = 2131886936;

    public static final int mercury_escorpiao_short_description = 2131886937;

    public static final int mercury_extroversion = 2131886938;

    public static final int mercury_gemeos_description = 2131886939;

    public static final int mercury_gemeos_short_description = 2131886940;

    public static final int mercury_introversion = 2131886941;

    public static final int mercury_leao_description = 2131886942;

    public static final int mercury_leao_short_description = 2131886943;

    public static final int mercury_libra_description = 2131886944;

    public static final int mercury_libra_short_description = 2131886945;

    public static final int mercury_peixes_description = 2131886946;

    public static final int mercury_peixes_short_description = 2131886947;

    public static final int mercury_sagitario_description = 2131886948;

    public static final int mercury_sagitario_short_description = 2131886949;

    public static final int mercury_same_sun_sign = 2131886950;

    public static final int mercury_short_description_title = 2131886951;

    public static final int mercury_touro_description = 2131886952;

    public static final int mercury_touro_short_description = 2131886953;

    public static final int mercury_virgem_description = 2131886954;

    public static final int mercury_virgem_short_description = 2131886955;

    public static final int message_deleted = 2131886956;

    public static final int messages = 2131886957;

    public static final int messages_none = 2131886958;

    public static final int midheaven = 2131886959;

    public static final int missing_information = 2131886960;

    public static final int mod_opt_out = 2131886961;

    public static final int mod_opt_out_message = 2131886962;

    public static final int mod_opt_out_success_response = 2131886963;

    public static final int modality = 2131886964;

    public static final int modality_cardinal = 2131886965;

    public static final int modality_cardinal_description = 2131886966;

    public static final int modality_description = 2131886967;

    public static final int modality_fixed = 2131886968;

    public static final int modality_fixed_description = 2131886969;

    public static final int modality_mutable = 2131886970;

    public static final int modality_mutable_description = 2131886971;

    public static final int moon_aquario_description = 2131886972;

    public static final int moon_aquario_short_description = 2131886973;

    public static final int moon_aries_description = 2131886974;

    public static final int moon_aries_short_description = 2131886975;

    public static final int moon_cancer_description = 2131886976;

    public static final int moon_cancer_short_description = 2131886977;

    public static final int moon_capricornio_description = 2131886978;

    public static final int moon_capricornio_short_description = 2131886979;

    public static final int moon_description = 2131886980;

    public static final int moon_escorpiao_description = 2131886981;

    public static final int moon_escorpiao_short_description = 2131886982;

    public static final int moon_gemeos_description = 2131886983;

    public static final int moon_gemeos_short_description = 2131886984;

    public static final int moon_illuminated_percentage = 2131886985;

    public static final int moon_leao_description = 2131886986;

    public static final int moon_leao_short_description = 2131886987;

    public static final int moon_libra_description = 2131886988;

    public static final int moon_libra_short_description = 2131886989;

    public static final int moon_peixes_description = 2131886990;

    public static final int moon_peixes_short_description = 2131886991;

    public static final int moon_phase_in_sign = 2131886992;

    public static final int moon_sagitario_description = 2131886993;

    public static final int moon_sagitario_short_description = 2131886994;

    public static final int moon_short_description_title = 2131886995;

    public static final int moon_touro_description = 2131886996;

    public static final int moon_touro_short_description = 2131886997;

    public static final int moon_virgem_description = 2131886998;

    public static final int moon_virgem_short_description = 2131886999;

    public static final int more = 2131887000;

    public static final int mutable = 2131887063;

    public static final int mutavel_few = 2131887064;

    public static final int mutavel_many = 2131887065;

    public static final int mute = 2131887066;

    public static final int mute_user_description = 2131887067;

    public static final int mute_user_question = 2131887068;

    public static final int muted_users = 2131887069;

    public static final int mutual_energy = 2131887070;

    public static final int my_charts = 2131887071;

    public static final int name_optional = 2131887072;

    public static final int nascimento = 2131887073;

    public static final int negative_many = 2131887078;

    public static final int neptune_aquario_description = 2131887079;

    public static final int neptune_capricornio_description = 2131887080;

    public static final int neptune_description = 2131887081;

    public static final int neptune_escorpiao_description = 2131887082;

    public static final int neptune_leao_description = 2131887083;

    public static final int neptune_libra_description = 2131887084;

    public static final int neptune_peixes_description = 2131887085;

    public static final int neptune_sagitario_description = 2131887086;

    public static final int neptune_virgem_description = 2131887087;

    public static final int netuno = 2131887088;

    public static final int new_moon = 2131887089;

    public static final int new_password = 2131887090;

    public static final int new_post = 2131887091;

    public static final int next_return = 2131887092;

    public static final int no = 2131887093;

    public static final int no_account_sign_up_here = 2131887094;

    public static final int no_astrologers_for_region = 2131887095;

    public static final int no_forum_favorites = 2131887096;

    public static final int no_forum_posts = 2131887097;

    public static final int no_more_comments = 2131887098;

    public static final int node = 2131887099;

    public static final int nodes_aquario_description = 2131887100;

    public static final int nodes_aries_description = 2131887101;

    public static final int nodes_cancer_description = 2131887102;

    public static final int nodes_capricornio_description = 2131887103;

    public static final int nodes_description = 2131887104;

    public static final int nodes_escorpiao_description = 2131887105;

    public static final int nodes_gemeos_description = 2131887106;

    public static final int nodes_leao_description = 2131887107;

    public static final int nodes_libra_description = 2131887108;

    public static final int nodes_peixes_description = 2131887109;

    public static final int nodes_sagitario_description = 2131887110;

    public static final int nodes_touro_description = 2131887111;

    public static final int nodes_virgem_description = 2131887112;

    public static final int nome = 2131887113;

    public static final int nonbinary = 2131887114;

    public static final int none = 2131887115;

    public static final int not_connected = 2131887116;

    public static final int not_full_name = 2131887117;

    public static final int not_specified = 2131887120;

    public static final int notification_none = 2131887121;

    public static final int notification_thread_comment = 2131887122;

    public static final int notification_thread_comment_mention = 2131887123;

    public static final int notification_thread_comment_reply = 2131887124;

    public static final int notification_thread_mention = 2131887125;

    public static final int notifications = 2131887126;

    public static final int numerology = 2131887130;

    public static final int numerology_destiny_description_number_1 = 2131887131;

    public static final int numerology_destiny_description_number_11 = 2131887132;

    public static final int numerology_destiny_description_number_2 = 2131887133;

    public static final int numerology_destiny_description_number_22 = 2131887134;

    public static final int numerology_destiny_description_number_3 = 2131887135;

    public static final int numerology_destiny_description_number_33 = 2131887136;

    public static final int numerology_destiny_description_number_4 = 2131887137;

    public static final int numerology_destiny_description_number_5 = 2131887138;

    public static final int numerology_destiny_description_number_6 = 2131887139;

    public static final int numerology_destiny_description_number_7 = 2131887140;

    public static final int numerology_destiny_description_number_8 = 2131887141;

    public static final int numerology_destiny_description_number_9 = 2131887142;

    public static final int numerology_destiny_title_number_1 = 2131887143;

    public static final int numerology_destiny_title_number_11 = 2131887144;

    public static final int numerology_destiny_title_number_2 = 2131887145;

    public static final int numerology_destiny_title_number_22 = 2131887146;

    public static final int numerology_destiny_title_number_3 = 2131887147;

    public static final int numerology_destiny_title_number_33 = 2131887148;

    public static final int numerology_destiny_title_number_4 = 2131887149;

    public static final int numerology_destiny_title_number_5 = 2131887150;

    public static final int numerology_destiny_title_number_6 = 2131887151;

    public static final int numerology_destiny_title_number_7 = 2131887152;

    public static final int numerology_destiny_title_number_8 = 2131887153;

    public static final int numerology_destiny_title_number_9 = 2131887154;

    public static final int numerology_lifepath_description_number_1 = 2131887155;

    public static final int numerology_lifepath_description_number_11 = 2131887156;

    public static final int numerology_lifepath_description_number_2 = 2131887157;

    public static final int numerology_lifepath_description_number_22 = 2131887158;

    public static final int numerology_lifepath_description_number_3 = 2131887159;

    public static final int numerology_lifepath_description_number_33 = 2131887160;

    public static final int numerology_lifepath_description_number_4 = 2131887161;

    public static final int numerology_lifepath_description_number_5 = 2131887162;

    public static final int numerology_lifepath_description_number_6 = 2131887163;

    public static final int numerology_lifepath_description_number_7 = 2131887164;

    public static final int numerology_lifepath_description_number_8 = 2131887165;

    public static final int numerology_lifepath_description_number_9 = 2131887166;

    public static final int numerology_lifepath_title_number_1 = 2131887167;

    public static final int numerology_lifepath_title_number_11 = 2131887168;

    public static final int numerology_lifepath_title_number_2 = 2131887169;

    public static final int numerology_lifepath_title_number_22 = 2131887170;

    public static final int numerology_lifepath_title_number_3 = 2131887171;

    public static final int numerology_lifepath_title_number_33 = 2131887172;

    public static final int numerology_lifepath_title_number_4 = 2131887173;

    public static final int numerology_lifepath_title_number_5 = 2131887174;

    public static final int numerology_lifepath_title_number_6 = 2131887175;

    public static final int numerology_lifepath_title_number_7 = 2131887176;

    public static final int numerology_lifepath_title_number_8 = 2131887177;

    public static final int numerology_lifepath_title_number_9 = 2131887178;

    public static final int numerology_meaning_master_number = 2131887179;

    public static final int numerology_meaning_number_1 = 2131887180;

    public static final int numerology_meaning_number_2 = 2131887181;

    public static final int numerology_meaning_number_3 = 2131887182;

    public static final int numerology_meaning_number_4 = 2131887183;

    public static final int numerology_meaning_number_5 = 2131887184;

    public static final int numerology_meaning_number_6 = 2131887185;

    public static final int numerology_meaning_number_7 = 2131887186;

    public static final int numerology_meaning_number_8 = 2131887187;

    public static final int numerology_meaning_number_9 = 2131887188;

    public static final int onboarding_chart_display_name = 2131887198;

    public static final int onboarding_instruction_chart_dob = 2131887199;

    public static final int onboarding_instruction_chart_gender = 2131887200;

    public static final int onboarding_instruction_chart_name = 2131887201;

    public static final int onboarding_instruction_chart_pob = 2131887202;

    public static final int onboarding_instruction_chart_tob = 2131887203;

    public static final int onboarding_instruction_user_dob = 2131887204;

    public static final int onboarding_instruction_user_gender = 2131887205;

    public static final int onboarding_instruction_user_name = 2131887206;

    public static final int onboarding_instruction_user_pob = 2131887207;

    public static final int onboarding_instruction_user_preferred_name = 2131887208;

    public static final int onboarding_instruction_user_tob = 2131887209;

    public static final int onboarding_placeholder_pob = 2131887210;

    public static final int onboarding_placeholder_preferred_name = 2131887211;

    public static final int onboarding_user_fullname = 2131887212;

    public static final int onesignal_notification_accent_color = 2131887213;

    public static final int opportunities = 2131887214;

    public static final int opposition = 2131887215;

    public static final int opposition_description = 2131887216;

    public static final int or_social_connect = 2131887217;

    public static final int other = 2131887218;

    public static final int other_plural = 2131887219;

    public static final int outer_chart = 2131887220;

    public static final int part_of_fortune = 2131887221;

    public static final int part_of_fortune_aquario_description = 2131887222;

    public static final int part_of_fortune_aries_description = 2131887223;

    public static final int part_of_fortune_cancer_description = 2131887224;

    public static final int part_of_fortune_capricornio_description = 2131887225;

    public static final int part_of_fortune_description = 2131887226;

    public static final int part_of_fortune_escorpiao_description = 2131887227;

    public static final int part_of_fortune_gemeos_description = 2131887228;

    public static final int part_of_fortune_leao_description = 2131887229;

    public static final int part_of_fortune_libra_description = 2131887230;

    public static final int part_of_fortune_peixes_description = 2131887231;

    public static final int part_of_fortune_sagitario_description = 2131887232;

    public static final int part_of_fortune_sign_planet_domicile = 2131887233;

    public static final int part_of_fortune_touro_description = 2131887234;

    public static final int part_of_fortune_virgem_description = 2131887235;

    public static final int password = 2131887236;

    public static final int password_changed_success = 2131887237;

    public static final int password_do_not_match = 2131887238;

    public static final int password_too_short = 2131887240;

    public static final int peixes = 2131887245;

    public static final int pending = 2131887246;

    public static final int people = 2131887247;

    public static final int personal_life = 2131887248;

    public static final int personal_planets = 2131887249;

    public static final int phone = 2131887250;

    public static final int pick_map_location = 2131887254;

    public static final int placidus = 2131887255;

    public static final int planet = 2131887256;

    public static final int planet_0_small_description_for_transit = 2131887257;

    public static final int planet_1_small_description_for_transit = 2131887258;

    public static final int planet_2_small_description_for_transit = 2131887259;

    public static final int planet_3_small_description_for_transit = 2131887260;

    public static final int planet_4_small_description_for_transit = 2131887261;

    public static final int planet_5_small_description_for_transit = 2131887262;

    public static final int planet_6_small_description_for_transit = 2131887263;

    public static final int planet_in_house = 2131887264;

    public static final int planet_in_sign = 2131887265;

    public static final int planet_list_accessibility = 2131887266;

    public static final int planet_list_retro_accessibility = 2131887267;

    public static final int planet_natal = 2131887268;

    public static final int planet_transit = 2131887269;

    public static final int planet_transiting_house = 2131887270;

    public static final int planeta = 2131887271;

    public static final int planets = 2131887272;

    public static final int planets_description_error = 2131887273;

    public static final int planets_energizing_house_title = 2131887274;

    public static final int please_wait = 2131887275;

    public static final int plutao = 2131887276;

    public static final int pluto_cancer_description = 2131887277;

    public static final int pluto_capricornio_description = 2131887278;

    public static final int pluto_description = 2131887279;

    public static final int pluto_escorpiao_description = 2131887280;

    public static final int pluto_leao_description = 2131887281;

    public static final int pluto_libra_description = 2131887282;

    public static final int pluto_sagitario_description = 2131887283;

    public static final int pluto_virgem_description = 2131887284;

    public static final int pob_no_results = 2131887285;

    public static final int pob_select_from_list = 2131887286;

    public static final int polarity = 2131887287;

    public static final int polarity_description = 2131887288;

    public static final int polarity_yang = 2131887289;

    public static final int polarity_yang_description = 2131887290;

    public static final int polarity_yin = 2131887291;

    public static final int polarity_yin_description = 2131887292;

    public static final int poll = 2131887293;

    public static final int pornography_or_sexually_explicit_material = 2131887294;

    public static final int positive_many = 2131887295;

    public static final int post = 2131887296;

    public static final int post_karma = 2131887297;

    public static final int post_noun = 2131887298;

    public static final int preferred_name = 2131887300;

    public static final int profession = 2131887301;

    public static final int profile_image = 2131887302;

    public static final int profile_pic_facebook_info = 2131887303;

    public static final int project_id = 2131887304;

    public static final int proximo = 2131887305;

    public static final int purchase = 2131887306;

    public static final int purchase_already_done = 2131887307;

    public static final int purchase_cannot_be_made = 2131887308;

    public static final int purchase_done = 2131887309;

    public static final int purchase_error = 2131887310;

    public static final int purchased = 2131887311;

    public static final int qa_astral = 2131887312;

    public static final int qa_percentage = 2131887313;

    public static final int qa_restore_purchases = 2131887314;

    public static final int qa_sun_sign = 2131887315;

    public static final int queda_description = 2131887316;

    public static final int questions_amp_answers = 2131887317;

    public static final int regente_description = 2131887320;

    public static final int remove_ads = 2131887321;

    public static final int report = 2131887322;

    public static final int report_comment = 2131887323;

    public static final int report_friendship = 2131887324;

    public static final int report_karma = 2131887325;

    public static final int report_love = 2131887326;

    public static final int reports = 2131887327;

    public static final int required = 2131887328;

    public static final int reset_password = 2131887329;

    public static final int reset_password_error = 2131887330;

    public static final int reset_password_sucess = 2131887331;

    public static final int restore_purchases = 2131887332;

    public static final int ruler = 2131887333;

    public static final int ruler_and_signature = 2131887334;

    public static final int sagitario = 2131887342;

    public static final int saturn_aquario_description = 2131887343;

    public static final int saturn_aries_description = 2131887344;

    public static final int saturn_cancer_description = 2131887345;

    public static final int saturn_capricornio_description = 2131887346;

    public static final int saturn_description = 2131887347;

    public static final int saturn_escorpiao_description = 2131887348;

    public static final int saturn_gemeos_description = 2131887349;

    public static final int saturn_leao_description = 2131887350;

    public static final int saturn_libra_description = 2131887351;

    public static final int saturn_peixes_description = 2131887352;

    public static final int saturn_sagitario_description = 2131887353;

    public static final int saturn_touro_description = 2131887354;

    public static final int saturn_virgem_description = 2131887355;

    public static final int saturno = 2131887356;

    public static final int save = 2131887357;

    public static final int say_something_about_yourself = 2131887358;

    public static final int second_decan = 2131887363;

    public static final int see_likes = 2131887364;

    public static final int select_location = 2131887365;

    public static final int send = 2131887367;

    public static final int send_email = 2131887368;

    public static final int server_maintenance = 2131887369;

    public static final int set_full_name = 2131887370;

    public static final int set_photo = 2131887371;

    public static final int settings = 2131887372;

    public static final int sextile = 2131887373;

    public static final int sextile_description = 2131887374;

    public static final int share = 2131887375;

    public static final int share_accessibility = 2131887376;

    public static final int share_chart = 2131887377;

    public static final int share_title = 2131887378;

    public static final int show_birth_description = 2131887379;

    public static final int show_chart_description = 2131887380;

    public static final int show_planet_score = 2131887381;

    public static final int sign_description_in_astro = 2131887384;

    public static final int sign_in_or_sign_up = 2131887385;

    public static final int sign_up = 2131887386;

    public static final int signature = 2131887387;

    public static final int signo = 2131887388;

    public static final int signs = 2131887389;

    public static final int social = 2131887390;

    public static final int social_media = 2131887391;

    public static final int social_planets = 2131887392;

    public static final int sol = 2131887393;

    public static final int sol_lua_alinhamento = 2131887394;

    public static final int sol_lua_aquario_aquario = 2131887395;

    public static final int sol_lua_aquario_aries = 2131887396;

    public static final int sol_lua_aquario_cancer = 2131887397;

    public static final int sol_lua_aquario_capricornio = 2131887398;

    public static final int sol_lua_aquario_escorpiao = 2131887399;

    public static final int sol_lua_aquario_gemeos = 2131887400;

    public static final int sol_lua_aquario_leao = 2131887401;

    public static final int sol_lua_aquario_libra = 2131887402;

    public static final int sol_lua_aquario_peixes = 2131887403;

    public static final int sol_lua_aquario_sagitario = 2131887404;

    public static final int sol_lua_aquario_touro = 2131887405;

    public static final int sol_lua_aquario_virgem = 2131887406;

    public static final int sol_lua_aries_aquario = 2131887407;

    public static final int sol_lua_aries_aries = 2131887408;

    public static final int sol_lua_aries_cancer = 2131887409;

    public static final int sol_lua_aries_capricornio = 2131887410;

    public static final int sol_lua_aries_escorpiao = 2131887411;

    public static final int sol_lua_aries_gemeos = 2131887412;

    public static final int sol_lua_aries_leao = 2131887413;

    public static final int sol_lua_aries_libra = 2131887414;

    public static final int sol_lua_aries_peixes = 2131887415;

    public static final int sol_lua_aries_sagitario = 2131887416;

    public static final int sol_lua_aries_touro = 2131887417;

    public static final int sol_lua_aries_virgem = 2131887418;

    public static final int sol_lua_cancer_aquario = 2131887419;

    public static final int sol_lua_cancer_aries = 2131887420;

    public static final int sol_lua_cancer_cancer = 2131887421;

    public static final int sol_lua_cancer_capricornio = 2131887422;

    public static final int sol_lua_cancer_escorpiao = 2131887423;

    public static final int sol_lua_cancer_gemeos = 2131887424;

    public static final int sol_lua_cancer_leao = 2131887425;

    public static final int sol_lua_cancer_libra = 2131887426;

    public static final int sol_lua_cancer_peixes = 2131887427;

    public static final int sol_lua_cancer_sagitario = 2131887428;

    public static final int sol_lua_cancer_touro = 2131887429;

    public static final int sol_lua_cancer_virgem = 2131887430;

    public static final int sol_lua_capricornio_aquario = 2131887431;

    public static final int sol_lua_capricornio_aries = 2131887432;

    public static final int sol_lua_capricornio_cancer = 2131887433;

    public static final int sol_lua_capricornio_capricornio = 2131887434;

    public static final int sol_lua_capricornio_escorpiao = 2131887435;

    public static final int sol_lua_capricornio_gemeos = 2131887436;

    public static final int sol_lua_capricornio_leao = 2131887437;

    public static final int sol_lua_capricornio_libra = 2131887438;

    public static final int sol_lua_capricornio_peixes = 2131887439;

    public static final int sol_lua_capricornio_sagitario = 2131887440;

    public static final int sol_lua_capricornio_touro = 2131887441;

    public static final int sol_lua_capricornio_virgem = 2131887442;

    public static final int sol_lua_conflict = 2131887443;

    public static final int sol_lua_descricao = 2131887444;

    public static final int sol_lua_escorpiao_aquario = 2131887445;

    public static final int sol_lua_escorpiao_aries = 2131887446;

    public static final int sol_lua_escorpiao_cancer = 2131887447;

    public static final int sol_lua_escorpiao_capricornio = 2131887448;

    public static final int sol_lua_escorpiao_escorpiao = 2131887449;

    public static final int sol_lua_escorpiao_gemeos = 2131887450;

    public static final int sol_lua_escorpiao_leao = 2131887451;

    public static final int sol_lua_escorpiao_libra = 2131887452;

    public static final int sol_lua_escorpiao_peixes = 2131887453;

    public static final int sol_lua_escorpiao_sagitario = 2131887454;

    public static final int sol_lua_escorpiao_touro = 2131887455;

    public static final int sol_lua_escorpiao_virgem = 2131887456;

    public static final int sol_lua_gemeos_aquario = 2131887457;

    public static final int sol_lua_gemeos_aries = 2131887458;

    public static final int sol_lua_gemeos_cancer = 2131887459;

    public static final int sol_lua_gemeos_capricornio = 2131887460;

    public static final int sol_lua_gemeos_escorpiao = 2131887461;

    public static final int sol_lua_gemeos_gemeos = 2131887462;

    public static final int sol_lua_gemeos_leao = 2131887463;

    public static final int sol_lua_gemeos_libra = 2131887464;

    public static final int sol_lua_gemeos_peixes = 2131887465;

    public static final int sol_lua_gemeos_sagitario = 2131887466;

    public static final int sol_lua_gemeos_touro = 2131887467;

    public static final int sol_lua_gemeos_virgem = 2131887468;

    public static final int sol_lua_harmony = 2131887469;

    public static final int sol_lua_leao_aquario = 2131887470;

    public static final int sol_lua_leao_aries = 2131887471;

    public static final int sol_lua_leao_cancer = 2131887472;

    public static final int sol_lua_leao_capricornio = 2131887473;

    public static final int sol_lua_leao_escorpiao = 2131887474;

    public static final int sol_lua_leao_gemeos = 2131887475;

    public static final int sol_lua_leao_leao = 2131887476;

    public static final int sol_lua_leao_libra = 2131887477;

    public static final int sol_lua_leao_peixes = 2131887478;

    public static final int sol_lua_leao_sagitario = 2131887479;

    public static final int sol_lua_leao_touro = 2131887480;

    public static final int sol_lua_leao_virgem = 2131887481;

    public static final int sol_lua_libra_aquario = 2131887482;

    public static final int sol_lua_libra_aries = 2131887483;

    public static final int sol_lua_libra_cancer = 2131887484;

    public static final int sol_lua_libra_capricornio = 2131887485;

    public static final int sol_lua_libra_escorpiao = 2131887486;

    public static final int sol_lua_libra_gemeos = 2131887487;

    public static final int sol_lua_libra_leao = 2131887488;

    public static final int sol_lua_libra_libra = 2131887489;

    public static final int sol_lua_libra_peixes = 2131887490;

    public static final int sol_lua_libra_sagitario = 2131887491;

    public static final int sol_lua_libra_touro = 2131887492;

    public static final int sol_lua_libra_virgem = 2131887493;

    public static final int sol_lua_peixes_aquario = 2131887494;

    public static final int sol_lua_peixes_aries = 2131887495;

    public static final int sol_lua_peixes_cancer = 2131887496;

    public static final int sol_lua_peixes_capricornio = 2131887497;

    public static final int sol_lua_peixes_escorpiao = 2131887498;

    public static final int sol_lua_peixes_gemeos = 2131887499;

    public static final int sol_lua_peixes_leao = 2131887500;

    public static final int sol_lua_peixes_libra = 2131887501;

    public static final int sol_lua_peixes_peixes = 2131887502;

    public static final int sol_lua_peixes_sagitario = 2131887503;

    public static final int sol_lua_peixes_touro = 2131887504;

    public static final int sol_lua_peixes_virgem = 2131887505;

    public static final int sol_lua_sagitario_aquario = 2131887506;

    public static final int sol_lua_sagitario_aries = 2131887507;

    public static final int sol_lua_sagitario_cancer = 2131887508;

    public static final int sol_lua_sagitario_capricornio = 2131887509;

    public static final int sol_lua_sagitario_escorpiao = 2131887510;

    public static final int sol_lua_sagitario_gemeos = 2131887511;

    public static final int sol_lua_sagitario_leao = 2131887512;

    public static final int sol_lua_sagitario_libra = 2131887513;

    public static final int sol_lua_sagitario_peixes = 2131887514;

    public static final int sol_lua_sagitario_sagitario = 2131887515;

    public static final int sol_lua_sagitario_touro = 2131887516;

    public static final int sol_lua_sagitario_virgem = 2131887517;

    public static final int sol_lua_touro_aquario = 2131887518;

    public static final int sol_lua_touro_aries = 2131887519;

    public static final int sol_lua_touro_cancer = 2131887520;

    public static final int sol_lua_touro_capricornio = 2131887521;

    public static final int sol_lua_touro_escorpiao = 2131887522;

    public static final int sol_lua_touro_gemeos = 2131887523;

    public static final int sol_lua_touro_leao = 2131887524;

    public static final int sol_lua_touro_libra = 2131887525;

    public static final int sol_lua_touro_peixes = 2131887526;

    public static final int sol_lua_touro_sagitario = 2131887527;

    public static final int sol_lua_touro_touro = 2131887528;

    public static final int sol_lua_touro_virgem = 2131887529;

    public static final int sol_lua_virgem_aquario = 2131887530;

    public static final int sol_lua_virgem_aries = 2131887531;

    public static final int sol_lua_virgem_cancer = 2131887532;

    public static final int sol_lua_virgem_capricornio = 2131887533;

    public static final int sol_lua_virgem_escorpiao = 2131887534;

    public static final int sol_lua_virgem_gemeos = 2131887535;

    public static final int sol_lua_virgem_leao = 2131887536;

    public static final int sol_lua_virgem_libra = 2131887537;

    public static final int sol_lua_virgem_peixes = 2131887538;

    public static final int sol_lua_virgem_sagitario = 2131887539;

    public static final int sol_lua_virgem_touro = 2131887540;

    public static final int sol_lua_virgem_virgem = 2131887541;

    public static final int sort = 2131887542;

    public static final int square = 2131887544;

    public static final int square_description = 2131887545;

    public static final int star_chart = 2131887546;

    public static final int star_chart_cant_change_location = 2131887547;

    public static final int star_chart_confirmation_error = 2131887548;

    public static final int star_chart_contact_info = 2131887549;

    public static final int star_chart_delete_question = 2131887550;

    public static final int star_chart_description_login = 2131887551;

    public static final int star_chart_fill_info_warning = 2131887552;

    public static final int star_chart_resend_email_question = 2131887553;

    public static final int strong_sign_effect = 2131887555;

    public static final int style = 2131887556;

    public static final int succeeding = 2131887557;

    public static final int suceeding_houses = 2131887558;

    public static final int sun_aquario_description = 2131887560;

    public static final int sun_aquario_short_description = 2131887561;

    public static final int sun_aries_description = 2131887562;

    public static final int sun_aries_short_description = 2131887563;

    public static final int sun_cancer_description = 2131887564;

    public static final int sun_cancer_short_description = 2131887565;

    public static final int sun_capricornio_description = 2131887566;

    public static final int sun_capricornio_short_description = 2131887567;

    public static final int sun_description = 2131887568;

    public static final int sun_escorpiao_description = 2131887569;

    public static final int sun_escorpiao_short_description = 2131887570;

    public static final int sun_gemeos_description = 2131887571;

    public static final int sun_gemeos_short_description = 2131887572;

    public static final int sun_leao_description = 2131887573;

    public static final int sun_leao_short_description = 2131887574;

    public static final int sun_libra_description = 2131887575;

    public static final int sun_libra_short_description = 2131887576;

    public static final int sun_peixes_description = 2131887577;

    public static final int sun_peixes_short_description = 2131887578;

    public static final int sun_sagitario_description = 2131887579;

    public static final int sun_sagitario_short_description = 2131887580;

    public static final int sun_short_description_title = 2131887581;

    public static final int sun_touro_description = 2131887582;

    public static final int sun_touro_short_description = 2131887583;

    public static final int sun_virgem_description = 2131887584;

    public static final int sun_virgem_short_description = 2131887585;

    public static final int synastry_chart_with = 2131887586;

    public static final int tab_aspects = 2131887588;

    public static final int tab_astros = 2131887589;

    public static final int tab_chart = 2131887590;

    public static final int tab_details = 2131887591;

    public static final int tab_houses = 2131887592;

    public static final int tab_postings = 2131887593;

    public static final int tab_reports = 2131887594;

    public static final int tab_synastry = 2131887595;

    public static final int tab_today = 2131887596;

    public static final int tension = 2131887598;

    public static final int third_decan = 2131887599;

    public static final int third_quarter = 2131887600;

    public static final int time = 2131887601;

    public static final int timezone = 2131887602;

    public static final int title = 2131887603;

    public static final int title_optional = 2131887604;

    public static final int today = 2131887606;

    public static final int topic_user_hashtag = 2131887607;

    public static final int touro = 2131887608;

    public static final int transit = 2131887609;

    public static final int transit_planet_text = 2131887610;

    public static final int travel = 2131887611;

    public static final int trine = 2131887612;

    public static final int trine_description = 2131887613;

    public static final int twitter = 2131887614;

    public static final int type_email = 2131887615;

    public static final int type_pob_error = 2131887616;

    public static final int type_your_message = 2131887617;

    public static final int typing = 2131887618;

    public static final int union = 2131887619;

    public static final int unknown_error = 2131887620;

    public static final int unwanted_commercial_content_or_spam = 2131887621;

    public static final int urano = 2131887622;

    public static final int uranus_aquario_description = 2131887623;

    public static final int uranus_aries_description = 2131887624;

    public static final int uranus_cancer_description = 2131887625;

    public static final int uranus_capricornio_description = 2131887626;

    public static final int uranus_description = 2131887627;

    public static final int uranus_escorpiao_description = 2131887628;

    public static final int uranus_gemeos_description = 2131887629;

    public static final int uranus_leao_description = 2131887630;

    public static final int uranus_libra_description = 2131887631;

    public static final int uranus_peixes_description = 2131887632;

    public static final int uranus_sagitario_description = 2131887633;

    public static final int uranus_touro_description = 2131887634;

    public static final int uranus_virgem_description = 2131887635;

    public static final int user_banned = 2131887636;

    public static final int user_muted = 2131887637;

    public static final int user_muted_message = 2131887638;

    public static final int venus = 2131887641;

    public static final int venus_aquario_description = 2131887642;

    public static final int venus_aquario_short_description = 2131887643;

    public static final int venus_aries_description = 2131887644;

    public static final int venus_aries_short_description = 2131887645;

    public static final int venus_cancer_description = 2131887646;

    public static final int venus_cancer_short_description = 2131887647;

    public static final int venus_capricornio_description = 2131887648;

    public static final int venus_capricornio_short_description = 2131887649;

    public static final int venus_description = 2131887650;

    public static final int venus_escorpiao_description = 2131887651;

    public static final int venus_escorpiao_short_description = 2131887652;

    public static final int venus_gemeos_description = 2131887653;

    public static final int venus_gemeos_short_description = 2131887654;

    public static final int venus_leao_description = 2131887655;

    public static final int venus_leao_short_description = 2131887656;

    public static final int venus_libra_description = 2131887657;

    public static final int venus_libra_short_description = 2131887658;

    public static final int venus_peixes_description = 2131887659;

    public static final int venus_peixes_short_description = 2131887660;

    public static final int venus_sagitario_description = 2131887661;

    public static final int venus_sagitario_short_description = 2131887662;

    public static final int venus_short_description_title = 2131887663;

    public static final int venus_touro_description = 2131887664;

    public static final int venus_touro_short_description = 2131887665;

    public static final int venus_virgem_description = 2131887666;

    public static final int venus_virgem_short_description = 2131887667;

    public static final int vigor_aggression = 2131887668;

    public static final int virgem = 2131887669;

    public static final int virtual_points = 2131887670;

    public static final int vote = 2131887671;

    public static final int votes = 2131887672;

    public static final int waning_crescent = 2131887673;

    public static final int waning_gibbous = 2131887674;

    public static final int water = 2131887675;

    public static final int water_balance = 2131887676;

    public static final int water_characteristic = 2131887677;

    public static final int water_description = 2131887678;

    public static final int water_small_description = 2131887679;

    public static final int waxing_crescent = 2131887681;

    public static final int waxing_gibbous = 2131887682;

    public static final int what_is_star_chart = 2131887683;

    public static final int what_is_star_chart_content = 2131887684;

    public static final int whole_sign = 2131887685;

    public static final int x_days_ago = 2131887686;

    public static final int x_hours_ago = 2131887687;

    public static final int x_min_ago = 2131887688;

    public static final int x_years_ago = 2131887689;

    public static final int yang = 2131887690;

    public static final int yes = 2131887691;

    public static final int yesterday = 2131887692;

    public static final int yin = 2131887693;

    private string() {}
  }

  public static final class style {
    public static final int GNowProgressBar = 2131951914;

    public static final int Dorromex = 2131951915;

    public static final int Dorromex_AddInfoEditText = 2131951916;

    public static final int Dorromex_DatePickerDialog = 2131951917;

    public static final int Dorromex_LinearProgressIndicator = 2131951918;

    public static final int Dorromex_MaterialAlertDialog = 2131951919;

    public static final int Dorromex_MaterialCalendar = 2131951920;

    public static final int Dorromex_MaterialTimePicker = 2131951921;

    public static final int Dorromex_SettingsEditText = 2131951922;

    public static final int Dorromex_Tab = 2131951923;

    public static final int Dorromex_Toolbar = 2131951924;

    public static final int SplashTheme = 2131952068;

    public static final int circleImageView = 2131952787;

    private style() {}
  }

  public static final class styleable {
    public static final int[] ChatToolbar = { 2130969220, 2130969769, 2130969915 };

    public static final int ChatToolbar_image = 0;

    public static final int ChatToolbar_subtitle = 1;

    public static final int ChatToolbar_title = 2;

    public static final int[] CommentReplyView = { 2130968657, 2130969677 };

    public static final int CommentReplyView_background = 0;

    public static final int CommentReplyView_showDismissButton = 1;

    public static final int[] LetterImageView = { 2130969220, 2130969822, 2130969866, 2130969884 };

    public static final int LetterImageView_image = 0;

    public static final int LetterImageView_text = 1;

    public static final int LetterImageView_textColor = 2;

    public static final int LetterImageView_textSize = 3;

    public static final int[] Placeholder = { 2130968737, 2130969220, 2130969822 };

    public static final int Placeholder_buttonText = 0;

    public static final int Placeholder_image = 1;

    public static final int Placeholder_text = 2;

    public static final int[] PlanetBand = { 2130969580 };

    public static final int PlanetBand_planet_image = 0;

    public static final int[] SettingEditText = { 2130968908, 2130969197, 2130969915 };

    public static final int SettingEditText_content = 0;

    public static final int SettingEditText_hint = 1;

    public static final int SettingEditText_title = 2;

    public static final int[] SettingSocialEditText = { 2130968908, 2130969197, 2130969240, 2130969915 };

    public static final int SettingSocialEditText_content = 0;

    public static final int SettingSocialEditText_hint = 1;

    public static final int SettingSocialEditText_isEditable = 2;

    public static final int SettingSocialEditText_title = 3;

    public static final int[] SettingTextView = { 2130968908, 2130969915 };

    public static final int SettingTextView_content = 0;

    public static final int SettingTextView_title = 1;

    private styleable() {}
  }

  public static final class xml {
    public static final int locales_config = 2132082691;

    public static final int network_security_config = 2132082692;

    private xml() {}
  }
}
