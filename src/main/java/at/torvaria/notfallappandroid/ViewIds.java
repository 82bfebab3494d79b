/*
 * Holds 343 public int constants, one per name, with no methods or state. The values run without
 * gaps from 2131361792 up to 2131362134, each one greater than the one before it. The names are
 * sorted in character-code order, so uppercase names come first and an underscore sorts after
 * capital letters and digits but before lowercase letters. Each field is static, final and set
 * from a literal, so it is a compile-time constant: Java copies the value into any class that
 * reads it, and it can serve as a switch case label.
 */
package at.torvaria.notfallappandroid;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance carries
 * no data because every field is static. Being final, the class cannot be subclassed to add or
 * shadow constants.
 */
public final class ViewIds {
    /**
     * The first constant sets the base: each later value equals 2131361792 plus its position
     * counted from zero, so ALT at position 0 is 2131361792 and SYM at position 5 is 2131361797.
     * The six uppercase names sort ahead of every lowercase name because capital letters have
     * lower character codes.
     */
    public static final int ALT = 2131361792;
    public static final int CTRL = 2131361793;
    public static final int FUNCTION = 2131361794;
    public static final int META = 2131361795;
    public static final int SHIFT = 2131361796;
    public static final int SYM = 2131361797;
    /**
     * action0 comes before action_aboutUs because the digit 0 has a lower character code than the
     * underscore; its position 6 gives 2131361792 + 6 = 2131361798.
     */
    public static final int action0 = 2131361798;
    public static final int action_aboutUs = 2131361799;
    public static final int action_bar = 2131361800;
    public static final int action_bar_activity_content = 2131361801;
    public static final int action_bar_container = 2131361802;
    public static final int action_bar_root = 2131361803;
    public static final int action_bar_spinner = 2131361804;
    public static final int action_bar_subtitle = 2131361805;
    public static final int action_bar_title = 2131361806;
    public static final int action_container = 2131361807;
    public static final int action_context_bar = 2131361808;
    public static final int action_divider = 2131361809;
    public static final int action_emergencyBehaviour = 2131361810;
    public static final int action_gtc = 2131361811;
    public static final int action_help = 2131361812;
    public static final int action_image = 2131361813;
    public static final int action_menu_divider = 2131361814;
    public static final int action_menu_presenter = 2131361815;
    public static final int action_mode_bar = 2131361816;
    public static final int action_mode_bar_stub = 2131361817;
    public static final int action_mode_close_button = 2131361818;
    public static final int action_privacyPolicy = 2131361819;
    public static final int action_settings = 2131361820;
    public static final int action_text = 2131361821;
    /**
     * actions follows every action_ name, since an underscore sorts before the letter s; at
     * position 30 its value is 2131361792 + 30 = 2131361822.
     */
    public static final int actions = 2131361822;
    public static final int activity_chooser_view_content = 2131361823;
    public static final int add = 2131361824;
    public static final int adjust_height = 2131361825;
    public static final int adjust_width = 2131361826;
    public static final int alertTitle = 2131361827;
    public static final int all = 2131361828;
    public static final int always = 2131361829;
    public static final int appBarLayout = 2131361830;
    public static final int appBarLayout_main = 2131361831;
    public static final int async = 2131361832;
    public static final int auto = 2131361833;
    public static final int barrier = 2131361834;
    public static final int beginning = 2131361835;
    public static final int blocking = 2131361836;
    public static final int bottom = 2131361837;
    public static final int buttonPanel = 2131361838;
    /**
     * The button_ names start here at position 47, value 2131361839; buttonPanel sits just before
     * them because the capital P sorts ahead of the underscore.
     */
    public static final int button_cutom_progress_negativ = 2131361839;
    public static final int button_cutom_progress_positiv = 2131361840;
    public static final int button_editPersonData = 2131361841;
    public static final int button_emergency = 2131361842;
    public static final int button_getHelp = 2131361843;
    public static final int button_layout = 2131361844;
    public static final int button_medicinalInformation = 2131361845;
    public static final int button_negative = 2131361846;
    public static final int button_next = 2131361847;
    public static final int button_openSystemLocaleSettings = 2131361848;
    public static final int button_openSystemWirelessSetting = 2131361849;
    public static final int button_positive = 2131361850;
    public static final int button_walkthrough_next = 2131361851;
    public static final int cancel_action = 2131361852;
    /**
     * cardView_agb precedes card_dialog and card_view since the capital V sorts before the
     * underscore; position 61 gives 2131361853.
     */
    public static final int cardView_agb = 2131361853;
    public static final int card_dialog = 2131361854;
    public static final int card_view = 2131361855;
    public static final int center = 2131361856;
    public static final int center_horizontal = 2131361857;
    public static final int center_vertical = 2131361858;
    public static final int chains = 2131361859;
    public static final int checkbox = 2131361860;
    public static final int chronometer = 2131361861;
    public static final int clip_horizontal = 2131361862;
    public static final int clip_vertical = 2131361863;
    public static final int collapseActionView = 2131361864;
    public static final int container = 2131361865;
    public static final int content = 2131361866;
    public static final int contentPanel = 2131361867;
    public static final int coordinator = 2131361868;
    public static final int custom = 2131361869;
    public static final int customPanel = 2131361870;
    /**
     * dark falls between customPanel and decor_content_parent; its position 79 gives 2131361792 +
     * 79 = 2131361871.
     */
    public static final int dark = 2131361871;
    public static final int decor_content_parent = 2131361872;
    public static final int default_activity_button = 2131361873;
    public static final int defi_webview = 2131361874;
    public static final int design_bottom_sheet = 2131361875;
    public static final int design_menu_item_action_area = 2131361876;
    public static final int design_menu_item_action_area_stub = 2131361877;
    public static final int design_menu_item_text = 2131361878;
    public static final int design_navigation_view = 2131361879;
    public static final int dimensions = 2131361880;
    public static final int direct = 2131361881;
    public static final int disableHome = 2131361882;
    /**
     * The editText_ names run up to editText_postcode at position 106, value 2131361898;
     * edit_query follows them because the capital T sorts before the underscore.
     */
    public static final int editText_address = 2131361883;
    public static final int editText_allergies = 2131361884;
    public static final int editText_city = 2131361885;
    public static final int editText_contactPerson = 2131361886;
    public static final int editText_contactPersonPhoneNumber = 2131361887;
    public static final int editText_email = 2131361888;
    public static final int editText_familyDoctor = 2131361889;
    public static final int editText_firstname = 2131361890;
    public static final int editText_freeText = 2131361891;
    public static final int editText_handynumber = 2131361892;
    public static final int editText_lastname = 2131361893;
    public static final int editText_medications = 2131361894;
    public static final int editText_nameOfHealthInsurance = 2131361895;
    public static final int editText_numberOfHealthInsurance = 2131361896;
    public static final int editText_numberOfSupplementaryHealthInsurance = 2131361897;
    public static final int editText_postcode = 2131361898;
    public static final int edit_query = 2131361899;
    public static final int end = 2131361900;
    public static final int end_padder = 2131361901;
    public static final int enterAlways = 2131361902;
    public static final int enterAlwaysCollapsed = 2131361903;
    public static final int exitUntilCollapsed = 2131361904;
    public static final int expand_activities_button = 2131361905;
    public static final int expanded_menu = 2131361906;
    /**
     * fill_horizontal and fill_vertical come between fill and filled because an underscore sorts
     * before the letter e; fill itself is at position 115, value 2131361907.
     */
    public static final int fill = 2131361907;
    public static final int fill_horizontal = 2131361908;
    public static final int fill_vertical = 2131361909;
    public static final int filled = 2131361910;
    public static final int fixed = 2131361911;
    public static final int forever = 2131361912;
    public static final int ghost_view = 2131361913;
    public static final int gone = 2131361914;
    public static final int gridLayout_checkIn = 2131361915;
    public static final int gridLayout_gps = 2131361916;
    public static final int group_divider = 2131361917;
    /**
     * groupbutton follows group_divider since the underscore sorts before the letter b, and groups
     * follows both.
     */
    public static final int groupbutton = 2131361918;
    public static final int groups = 2131361919;
    public static final int home = 2131361920;
    public static final int homeAsUp = 2131361921;
    public static final int icon = 2131361922;
    public static final int icon_frame = 2131361923;
    public static final int icon_group = 2131361924;
    public static final int icon_only = 2131361925;
    public static final int ifRoom = 2131361926;
    public static final int image = 2131361927;
    public static final int imageView_background = 2131361928;
    public static final int imageView_logo1 = 2131361929;
    public static final int imageView_logo2 = 2131361930;
    public static final int imageView_logo3 = 2131361931;
    /**
     * Adding a name in sorted order without leaving a gap pushes every later value up by one: a
     * new name placed here would turn the 2131361932 of info into 2131361933. Classes compiled
     * against the old values keep their inlined copies until they are rebuilt.
     */
    public static final int info = 2131361932;
    public static final int invisible = 2131361933;
    public static final int italic = 2131361934;
    public static final int item_touch_helper_previous_elevation = 2131361935;
    public static final int labeled = 2131361936;
    public static final int largeLabel = 2131361937;
    public static final int ld_btn_confirm = 2131361938;
    public static final int ld_btn_negative = 2131361939;
    public static final int ld_btn_neutral = 2131361940;
    public static final int ld_btn_no = 2131361941;
    public static final int ld_btn_yes = 2131361942;
    public static final int ld_cb_dont_show_again = 2131361943;
    public static final int ld_choices = 2131361944;
    public static final int ld_color_area = 2131361945;
    public static final int ld_custom_view_container = 2131361946;
    public static final int ld_error_message = 2131361947;
    public static final int ld_icon = 2131361948;
    public static final int ld_message = 2131361949;
    public static final int ld_text_input = 2131361950;
    public static final int ld_title = 2131361951;
    public static final int ld_top_title = 2131361952;
    public static final int left = 2131361953;
    public static final int light = 2131361954;
    /**
     * line1, line3 and linearLayout keep character-code order, with digits before letters, so
     * line1 at position 163 holds 2131361955 and line3 follows at 2131361956.
     */
    public static final int line1 = 2131361955;
    public static final int line3 = 2131361956;
    public static final int linearLayout = 2131361957;
    public static final int linearLayout_gpsStatus_waitForGps = 2131361958;
    public static final int linearLayout_walkthrough_dots = 2131361959;
    public static final int listMode = 2131361960;
    public static final int list_item = 2131361961;
    public static final int masked = 2131361962;
    public static final int media_actions = 2131361963;
    public static final int message = 2131361964;
    public static final int middle = 2131361965;
    public static final int mini = 2131361966;
    /**
     * The mtrl_ names follow mini and precede multiply because t sorts between i and u;
     * mtrl_child_content_container at position 175 holds 2131361967.
     */
    public static final int mtrl_child_content_container = 2131361967;
    public static final int mtrl_internal_children_alpha_tag = 2131361968;
    public static final int multiply = 2131361969;
    public static final int navigation_header_container = 2131361970;
    public static final int never = 2131361971;
    public static final int none = 2131361972;
    public static final int normal = 2131361973;
    public static final int notification_background = 2131361974;
    public static final int notification_main_column = 2131361975;
    public static final int notification_main_column_container = 2131361976;
    public static final int outline = 2131361977;
    public static final int packed = 2131361978;
    public static final int parallax = 2131361979;
    public static final int parent = 2131361980;
    public static final int parentPanel = 2131361981;
    public static final int parent_matrix = 2131361982;
    public static final int percent = 2131361983;
    public static final int pin = 2131361984;
    /**
     * progressBar2 comes before progressBar_custom_progress since the digit 2 sorts before the
     * underscore, and both precede progress_circular because the capital B sorts before the
     * underscore.
     */
    public static final int progressBar2 = 2131361985;
    public static final int progressBar_custom_progress = 2131361986;
    public static final int progress_circular = 2131361987;
    public static final int progress_horizontal = 2131361988;
    public static final int radio = 2131361989;
    public static final int recycler_view = 2131361990;
    public static final int right = 2131361991;
    public static final int right_icon = 2131361992;
    public static final int right_side = 2131361993;
    public static final int saveBtn = 2131361994;
    public static final int save_image_matrix = 2131361995;
    public static final int save_non_transition_alpha = 2131361996;
    public static final int save_scale_type = 2131361997;
    public static final int screen = 2131361998;
    public static final int scroll = 2131361999;
    /**
     * The run carries straight across a decimal boundary: scrollIndicatorDown at position 208 is
     * 2131361792 + 208 = 2131362000, right after scroll at 2131361999.
     */
    public static final int scrollIndicatorDown = 2131362000;
    public static final int scrollIndicatorUp = 2131362001;
    /**
     * scrollView and the names that extend it come before scrollable, since the capital V sorts
     * before the letter a.
     */
    public static final int scrollView = 2131362002;
    public static final int scrollView_agb = 2131362003;
    public static final int scrollView_privacyPolicy = 2131362004;
    public static final int scrollable = 2131362005;
    public static final int search_badge = 2131362006;
    public static final int search_bar = 2131362007;
    public static final int search_button = 2131362008;
    public static final int search_close_btn = 2131362009;
    public static final int search_edit_frame = 2131362010;
    public static final int search_go_btn = 2131362011;
    public static final int search_mag_icon = 2131362012;
    public static final int search_plate = 2131362013;
    public static final int search_src_text = 2131362014;
    public static final int search_voice_btn = 2131362015;
    public static final int seekbar = 2131362016;
    public static final int seekbar_value = 2131362017;
    public static final int select_dialog_listview = 2131362018;
    public static final int selected = 2131362019;
    public static final int shortcut = 2131362020;
    public static final int showCustom = 2131362021;
    public static final int showHome = 2131362022;
    public static final int showTitle = 2131362023;
    public static final int smallLabel = 2131362024;
    /**
     * snackbar_action and snackbar_text come before snap and snapMargins because c sorts before p;
     * snackbar_action at position 233 holds 2131362025.
     */
    public static final int snackbar_action = 2131362025;
    public static final int snackbar_text = 2131362026;
    public static final int snap = 2131362027;
    public static final int snapMargins = 2131362028;
    public static final int spacer = 2131362029;
    public static final int spinner = 2131362030;
    public static final int split_action_bar = 2131362031;
    public static final int spread = 2131362032;
    public static final int spread_inside = 2131362033;
    public static final int src_atop = 2131362034;
    public static final int src_in = 2131362035;
    public static final int src_over = 2131362036;
    public static final int standard = 2131362037;
    public static final int start = 2131362038;
    public static final int status_bar_latest_event_content = 2131362039;
    public static final int stretch = 2131362040;
    public static final int submenuarrow = 2131362041;
    public static final int submit_area = 2131362042;
    public static final int switchWidget = 2131362043;
    /**
     * switchWidget sorts ahead of switch_checkIn because W has a lower character code than the
     * underscore.
     */
    public static final int switch_checkIn = 2131362044;
    public static final int switch_freeText = 2131362045;
    public static final int tabMode = 2131362046;
    public static final int tag_transition_group = 2131362047;
    public static final int tag_unhandled_key_event_manager = 2131362048;
    public static final int tag_unhandled_key_listeners = 2131362049;
    public static final int text = 2131362050;
    public static final int text2 = 2131362051;
    public static final int textSpacerNoButtons = 2131362052;
    public static final int textSpacerNoTitle = 2131362053;
    public static final int textStart = 2131362054;
    /**
     * textView__logo2_title, with a doubled underscore, comes first among the textView_ names
     * because its second underscore precedes any lowercase letter; position 263 gives 2131362055.
     */
    public static final int textView__logo2_title = 2131362055;
    public static final int textView_accurancy = 2131362056;
    public static final int textView_accurancyContent = 2131362057;
    public static final int textView_agb_content = 2131362058;
    public static final int textView_altitude = 2131362059;
    public static final int textView_altitudeContent = 2131362060;
    public static final int textView_checkIn = 2131362061;
    public static final int textView_checkIn_info = 2131362062;
    public static final int textView_content = 2131362063;
    public static final int textView_cutom_progress_timer = 2131362064;
    public static final int textView_defiLink = 2131362065;
    public static final int textView_emergencyTest = 2131362066;
    public static final int textView_gpsStatusContent = 2131362067;
    public static final int textView_gpsStatusHeader = 2131362068;
    public static final int textView_info_content = 2131362069;
    public static final int textView_latitude = 2131362070;
    public static final int textView_latitudeContent = 2131362071;
    public static final int textView_logo1_title = 2131362072;
    public static final int textView_logo3_title = 2131362073;
    public static final int textView_longitude = 2131362074;
    public static final int textView_longitudeContent = 2131362075;
    public static final int textView_medicinalData = 2131362076;
    public static final int textView_networkStatus = 2131362077;
    public static final int textView_personFullName = 2131362078;
    public static final int textView_personHandynumber = 2131362079;
    public static final int textView_privacyPolicy_content = 2131362080;
    public static final int textView_waitForGps = 2131362081;
    public static final int textView_welcomeScreen_content = 2131362082;
    public static final int textView_welcomeScreen_title = 2131362083;
    /**
     * text_input_password_toggle comes after every textView name, since V sorts before the
     * underscore, and before textinput_counter, since the underscore sorts before i.
     */
    public static final int text_input_password_toggle = 2131362084;
    public static final int textinput_counter = 2131362085;
    public static final int textinput_error = 2131362086;
    public static final int textinput_helper_text = 2131362087;
    public static final int time = 2131362088;
    public static final int title = 2131362089;
    public static final int titleDividerNoCustom = 2131362090;
    public static final int title_template = 2131362091;
    public static final int toolbar = 2131362092;
    public static final int toolbar_main = 2131362093;
    public static final int top = 2131362094;
    public static final int topPanel = 2131362095;
    public static final int top_icon = 2131362096;
    public static final int touch_outside = 2131362097;
    public static final int transition_current_scene = 2131362098;
    public static final int transition_layout_save = 2131362099;
    public static final int transition_position = 2131362100;
    public static final int transition_scene_layoutid_cache = 2131362101;
    public static final int transition_transform = 2131362102;
    /**
     * The tv_ names sort after every transition_ name and before uniform;
     * tv_membershipNumberAlpineOrganization at position 311 holds 2131362103.
     */
    public static final int tv_membershipNumberAlpineOrganization = 2131362103;
    public static final int tv_nameOfHealthInsurance = 2131362104;
    public static final int tv_numberOfHealthInsurance = 2131362105;
    public static final int tv_numberOfSupplementaryHealthInsurance = 2131362106;
    public static final int tv_text = 2131362107;
    public static final int tv_title = 2131362108;
    public static final int uniform = 2131362109;
    public static final int unlabeled = 2131362110;
    public static final int up = 2131362111;
    public static final int useLogo = 2131362112;
    /**
     * view2 to view6 come before view_backgroundBase because digits sort before the underscore;
     * view2 at position 321 holds 2131362113.
     */
    public static final int view2 = 2131362113;
    public static final int view3 = 2131362114;
    public static final int view4 = 2131362115;
    public static final int view5 = 2131362116;
    public static final int view6 = 2131362117;
    public static final int view_backgroundBase = 2131362118;
    public static final int view_checkIn = 2131362119;
    public static final int view_defi = 2131362120;
    public static final int view_emergencyTest = 2131362121;
    public static final int view_face = 2131362122;
    public static final int view_gpsStatus = 2131362123;
    public static final int view_medicinalData = 2131362124;
    public static final int view_networkStatus = 2131362125;
    public static final int view_offset_helper = 2131362126;
    public static final int view_walkthrough_pager = 2131362127;
    public static final int view_welcomeScreen_icon = 2131362128;
    public static final int view_welcomeScreen_icon_background = 2131362129;
    public static final int visible = 2131362130;
    public static final int wide = 2131362131;
    public static final int withText = 2131362132;
    public static final int wrap = 2131362133;
    /**
     * The last constant, at position 342, gives 2131361792 + 342 = 2131362134, which is still
     * below the int maximum of 2147483647. All 343 values are distinct, so any of them can appear
     * together as case labels in one switch.
     */
    public static final int wrap_content = 2131362134;
}
