/*
 * Integer handles for id-type resources, one public static final int per name, covering key
 * modifiers, accessibility actions, action bar and menu parts, layout keywords and views such as
 * amountTV, orderIdTV, upiList and web_view_main. Values rise strictly as the names rise in
 * character-code order, so no two are equal. Each is a compile-time constant that Java copies into
 * every class reading it, so a changed value reaches only classes compiled again against this one.
 */
package app.payment;

public final class ResourceIds {
  /**
   * The six uppercase names sort ahead of every lowercase one, so they hold the lowest values,
   * 2131230720 through 2131230725, with no gaps.
   */
  public static final int ALT = 2131230720;
  
  public static final int CTRL = 2131230721;
  
  public static final int FUNCTION = 2131230722;
  
  public static final int META = 2131230723;
  
  public static final int SHIFT = 2131230724;
  
  public static final int SYM = 2131230725;
  
  /**
   * action_clickable_span precedes the custom actions because action_ sorts before custom_ letter
   * by letter.
   */
  public static final int accessibility_action_clickable_span = 2131230726;
  
  /**
   * Action numbers sort as text, not as integers: _0, _1, _10 through _19, then _2. So _2 holds
   * 2131230739 right after _19 at 2131230738, and _9 ends the run at 2131230758.
   */
  public static final int accessibility_custom_action_0 = 2131230727;
  
  public static final int accessibility_custom_action_1 = 2131230728;
  
  public static final int accessibility_custom_action_10 = 2131230729;
  
  public static final int accessibility_custom_action_11 = 2131230730;
  
  public static final int accessibility_custom_action_12 = 2131230731;
  
  public static final int accessibility_custom_action_13 = 2131230732;
  
  public static final int accessibility_custom_action_14 = 2131230733;
  
  public static final int accessibility_custom_action_15 = 2131230734;
  
  public static final int accessibility_custom_action_16 = 2131230735;
  
  public static final int accessibility_custom_action_17 = 2131230736;
  
  public static final int accessibility_custom_action_18 = 2131230737;
  
  public static final int accessibility_custom_action_19 = 2131230738;
  
  public static final int accessibility_custom_action_2 = 2131230739;
  
  public static final int accessibility_custom_action_20 = 2131230740;
  
  public static final int accessibility_custom_action_21 = 2131230741;
  
  public static final int accessibility_custom_action_22 = 2131230742;
  
  public static final int accessibility_custom_action_23 = 2131230743;
  
  public static final int accessibility_custom_action_24 = 2131230744;
  
  public static final int accessibility_custom_action_25 = 2131230745;
  
  public static final int accessibility_custom_action_26 = 2131230746;
  
  public static final int accessibility_custom_action_27 = 2131230747;
  
  public static final int accessibility_custom_action_28 = 2131230748;
  
  public static final int accessibility_custom_action_29 = 2131230749;
  
  /**
   * _3 follows _29 for the same reason and holds 2131230750.
   */
  public static final int accessibility_custom_action_3 = 2131230750;
  
  public static final int accessibility_custom_action_30 = 2131230751;
  
  public static final int accessibility_custom_action_31 = 2131230752;
  
  public static final int accessibility_custom_action_4 = 2131230753;
  
  public static final int accessibility_custom_action_5 = 2131230754;
  
  public static final int accessibility_custom_action_6 = 2131230755;
  
  public static final int accessibility_custom_action_7 = 2131230756;
  
  public static final int accessibility_custom_action_8 = 2131230757;
  
  public static final int accessibility_custom_action_9 = 2131230758;
  
  /**
   * action0, actionButton and action_bar follow character codes, digit before uppercase before
   * underscore, so the camel-case name falls between the other two.
   */
  public static final int action0 = 2131230759;
  
  public static final int actionButton = 2131230760;
  
  public static final int action_bar = 2131230761;
  
  public static final int action_bar_activity_content = 2131230762;
  
  public static final int action_bar_container = 2131230763;
  
  public static final int action_bar_root = 2131230764;
  
  public static final int action_bar_spinner = 2131230765;
  
  public static final int action_bar_subtitle = 2131230766;
  
  public static final int action_bar_title = 2131230767;
  
  public static final int action_container = 2131230768;
  
  public static final int action_context_bar = 2131230769;
  
  public static final int action_divider = 2131230770;
  
  public static final int action_image = 2131230771;
  
  public static final int action_menu_divider = 2131230772;
  
  public static final int action_menu_presenter = 2131230773;
  
  public static final int action_mode_bar = 2131230774;
  
  public static final int action_mode_bar_stub = 2131230775;
  
  public static final int action_mode_close_button = 2131230776;
  
  public static final int action_text = 2131230777;
  
  /**
   * actions sorts after every action_ name because s has a higher code than the underscore, and it
   * holds 2131230778.
   */
  public static final int actions = 2131230778;
  
  public static final int activity_cashfree_payment = 2131230779;
  
  public static final int activity_cashfree_upi_payment = 2131230780;
  
  public static final int activity_chooser_view_content = 2131230781;
  
  public static final int add = 2131230782;
  
  public static final int alertTitle = 2131230783;
  
  public static final int all = 2131230784;
  
  public static final int always = 2131230785;
  
  public static final int amountTV = 2131230786;
  
  public static final int api_progress = 2131230787;
  
  public static final int appName = 2131230788;
  
  public static final int async = 2131230789;
  
  /**
   * The run has gaps: async is 2131230789 and beginning is 2131230795, so a value here cannot be
   * found by adding one to the field before it.
   */
  public static final int beginning = 2131230795;
  
  public static final int blocking = 2131230796;
  
  public static final int bottom = 2131230797;
  
  /**
   * bottom at 2131230797 and buttonPanel at 2131230802 differ by five, another gap.
   */
  public static final int buttonPanel = 2131230802;
  
  public static final int cancel_action = 2131230804;
  
  public static final int cancel_button = 2131230805;
  
  public static final int center = 2131230808;
  
  public static final int center_horizontal = 2131230809;
  
  public static final int center_vertical = 2131230810;
  
  public static final int cf_toolbar = 2131230811;
  
  public static final int checkbox = 2131230813;
  
  public static final int checked = 2131230814;
  
  public static final int chronometer = 2131230815;
  
  public static final int clip_horizontal = 2131230816;
  
  public static final int clip_vertical = 2131230817;
  
  public static final int collapseActionView = 2131230819;
  
  public static final int content = 2131230821;
  
  public static final int contentPanel = 2131230822;
  
  public static final int custom = 2131230824;
  
  public static final int customPanel = 2131230825;
  
  public static final int decor_content_parent = 2131230827;
  
  public static final int default_activity_button = 2131230828;
  
  public static final int dialog_button = 2131230835;
  
  public static final int disableHome = 2131230838;
  
  public static final int done_button = 2131230839;
  
  public static final int edit_query = 2131230842;
  
  /**
   * end jumps 22 past edit_query, from 2131230842 to 2131230864.
   */
  public static final int end = 2131230864;
  
  public static final int end_padder = 2131230865;
  
  public static final int expand_activities_button = 2131230869;
  
  public static final int expanded_menu = 2131230870;
  
  public static final int fill = 2131230871;
  
  public static final int fill_horizontal = 2131230872;
  
  public static final int fill_vertical = 2131230873;
  
  public static final int forever = 2131230877;
  
  public static final int gone = 2131230885;
  
  public static final int group_divider = 2131230886;
  
  public static final int home = 2131230888;
  
  public static final int homeAsUp = 2131230889;
  
  public static final int icon = 2131230890;
  
  public static final int icon_group = 2131230891;
  
  public static final int ifRoom = 2131230892;
  
  public static final int image = 2131230893;
  
  /**
   * info sits 35 above image: 2131230928 less 2131230893.
   */
  public static final int info = 2131230928;
  
  public static final int invisible = 2131230929;
  
  public static final int italic = 2131230930;
  
  public static final int item_touch_helper_previous_elevation = 2131230931;
  
  public static final int left = 2131230934;
  
  public static final int line1 = 2131230935;
  
  public static final int line3 = 2131230936;
  
  /**
   * listMode precedes list_item because uppercase M has a lower code than the underscore.
   */
  public static final int listMode = 2131230937;
  
  public static final int list_item = 2131230938;
  
  /**
   * loading_text at 2131230968 is 30 above list_item at 2131230938.
   */
  public static final int loading_text = 2131230968;
  
  public static final int logoIcon = 2131230969;
  
  public static final int media_actions = 2131230971;
  
  public static final int message = 2131230972;
  
  public static final int middle = 2131230973;
  
  public static final int multiply = 2131230977;
  
  public static final int never = 2131230980;
  
  public static final int none = 2131230993;
  
  public static final int normal = 2131230994;
  
  public static final int notification_background = 2131230995;
  
  public static final int notification_main_column = 2131230996;
  
  public static final int notification_main_column_container = 2131230997;
  
  public static final int off = 2131230998;
  
  public static final int on = 2131230999;
  
  public static final int orderIdTV = 2131231003;
  
  public static final int packed = 2131231005;
  
  public static final int parent = 2131231007;
  
  public static final int parentPanel = 2131231008;
  
  public static final int percent = 2131231010;
  
  public static final int progress_circular = 2131231014;
  
  public static final int progress_horizontal = 2131231015;
  
  public static final int progress_layout = 2131231016;
  
  public static final int progress_web_view = 2131231017;
  
  public static final int radio = 2131231018;
  
  /**
   * right at 2131231036 is 18 past radio at 2131231018.
   */
  public static final int right = 2131231036;
  
  public static final int right_icon = 2131231037;
  
  public static final int right_side = 2131231038;
  
  /**
   * screen jumps 21 past right_side, from 2131231038 to 2131231059.
   */
  public static final int screen = 2131231059;
  
  public static final int scrollIndicatorDown = 2131231061;
  
  public static final int scrollIndicatorUp = 2131231062;
  
  public static final int scrollView = 2131231063;
  
  public static final int search_badge = 2131231065;
  
  public static final int search_bar = 2131231066;
  
  public static final int search_button = 2131231067;
  
  public static final int search_close_btn = 2131231068;
  
  public static final int search_edit_frame = 2131231070;
  
  public static final int search_go_btn = 2131231071;
  
  public static final int search_mag_icon = 2131231072;
  
  public static final int search_plate = 2131231073;
  
  public static final int search_src_text = 2131231074;
  
  public static final int search_voice_btn = 2131231075;
  
  public static final int select_dialog_listview = 2131231076;
  
  public static final int shortcut = 2131231078;
  
  public static final int showCustom = 2131231079;
  
  public static final int showHome = 2131231080;
  
  public static final int showTitle = 2131231081;
  
  public static final int spacer = 2131231087;
  
  public static final int split_action_bar = 2131231088;
  
  public static final int spread = 2131231089;
  
  public static final int spread_inside = 2131231090;
  
  public static final int src_atop = 2131231091;
  
  public static final int src_in = 2131231092;
  
  public static final int src_over = 2131231093;
  
  public static final int start = 2131231095;
  
  public static final int status_bar_latest_event_content = 2131231096;
  
  public static final int submenuarrow = 2131231098;
  
  public static final int submit_area = 2131231099;
  
  /**
   * success_layout, success_logo and success_text take the consecutive values 2131231100 to
   * 2131231102.
   */
  public static final int success_layout = 2131231100;
  
  public static final int success_logo = 2131231101;
  
  public static final int success_text = 2131231102;
  
  public static final int tabMode = 2131231104;
  
  /**
   * The eight tag_ names run without gaps from 2131231105 to 2131231112.
   */
  public static final int tag_accessibility_actions = 2131231105;
  
  public static final int tag_accessibility_clickable_spans = 2131231106;
  
  public static final int tag_accessibility_heading = 2131231107;
  
  public static final int tag_accessibility_pane_title = 2131231108;
  
  public static final int tag_screen_reader_focusable = 2131231109;
  
  public static final int tag_transition_group = 2131231110;
  
  public static final int tag_unhandled_key_event_manager = 2131231111;
  
  public static final int tag_unhandled_key_listeners = 2131231112;
  
  public static final int text = 2131231113;
  
  /**
   * text2 precedes textSpacerNoButtons because the digit 2 has a lower code than uppercase S.
   */
  public static final int text2 = 2131231114;
  
  public static final int textSpacerNoButtons = 2131231115;
  
  public static final int textSpacerNoTitle = 2131231116;
  
  public static final int time = 2131231124;
  
  public static final int title = 2131231130;
  
  /**
   * titleDividerNoCustom, titleText and title_template are ordered D, T, then underscore, matching
   * their rising values.
   */
  public static final int titleDividerNoCustom = 2131231131;
  
  public static final int titleText = 2131231132;
  
  public static final int title_template = 2131231133;
  
  public static final int top = 2131231135;
  
  public static final int topPanel = 2131231136;
  
  /**
   * This is the largest gap in the class: unchecked is 2131231217, 81 above topPanel at
   * 2131231136.
   */
  public static final int unchecked = 2131231217;
  
  public static final int uniform = 2131231218;
  
  public static final int up = 2131231220;
  
  public static final int upiList = 2131231221;
  
  public static final int useLogo = 2131231222;
  
  /**
   * web_view_main is 2131231227, five above useLogo.
   */
  public static final int web_view_main = 2131231227;
  
  public static final int withText = 2131231228;
  
  public static final int wrap = 2131231229;
  
  /**
   * wrap_content is the last name in character order and holds 2131231230, the highest value here.
   */
  public static final int wrap_content = 2131231230;
}
