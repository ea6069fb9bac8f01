/*
 * Integer handles for string resources, including UPI button and message texts, endpoint entries
 * per environment and payee fields. Each is a compile-time constant that Java copies into every
 * class reading it. Values rise strictly as the names rise in character-code order, so no two are
 * equal.
 */
package app.payment;

public final class StringIds {
  /**
   * Capital letters sort before lowercase ones, so the three CFUPI names take the three lowest
   * values, 2131689472 to 2131689474.
   */
  public static final int CFUPI_buttonText_noUpiApp = 2131689472;
  
  public static final int CFUPI_text_noUpiApp = 2131689473;
  
  public static final int CFUPI_text_upiAppExists = 2131689474;
  
  public static final int abc_action_bar_home_description = 2131689475;
  
  public static final int abc_action_bar_up_description = 2131689476;
  
  public static final int abc_action_menu_overflow_description = 2131689477;
  
  public static final int abc_action_mode_done = 2131689478;
  
  public static final int abc_activity_chooser_view_see_all = 2131689479;
  
  /**
   * abc_activity_chooser_view_see_all precedes abc_activitychooserview_choose_application because
   * the underscore has a lower code than the letter c.
   */
  public static final int abc_activitychooserview_choose_application = 2131689480;
  
  public static final int abc_capital_off = 2131689481;
  
  public static final int abc_capital_on = 2131689482;
  
  public static final int abc_menu_alt_shortcut_label = 2131689483;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131689484;
  
  public static final int abc_menu_delete_shortcut_label = 2131689485;
  
  public static final int abc_menu_enter_shortcut_label = 2131689486;
  
  public static final int abc_menu_function_shortcut_label = 2131689487;
  
  public static final int abc_menu_meta_shortcut_label = 2131689488;
  
  public static final int abc_menu_shift_shortcut_label = 2131689489;
  
  public static final int abc_menu_space_shortcut_label = 2131689490;
  
  public static final int abc_menu_sym_shortcut_label = 2131689491;
  
  public static final int abc_prepend_shortcut_label = 2131689492;
  
  public static final int abc_search_hint = 2131689493;
  
  public static final int abc_searchview_description_clear = 2131689494;
  
  public static final int abc_searchview_description_query = 2131689495;
  
  public static final int abc_searchview_description_search = 2131689496;
  
  public static final int abc_searchview_description_submit = 2131689497;
  
  public static final int abc_searchview_description_voice = 2131689498;
  
  public static final int abc_shareactionprovider_share_with = 2131689499;
  
  public static final int abc_shareactionprovider_share_with_application = 2131689500;
  
  public static final int abc_toolbar_collapse_description = 2131689501;
  
  /**
   * The run is not contiguous: app_name is 2131689503, two above the toolbar entry, and close
   * jumps to 2131689509, so a value here cannot be found by adding one to the field before it.
   */
  public static final int app_name = 2131689503;
  
  public static final int close = 2131689509;
  
  public static final int currency_code_upi = 2131689510;
  
  /**
   * Each endpoint stem lists its variants sorted by suffix, local before prod before test; the upi
   * stems have only prod and test.
   */
  public static final int endpoint_amazon_init_local = 2131689511;
  
  public static final int endpoint_amazon_init_prod = 2131689512;
  
  public static final int endpoint_amazon_init_test = 2131689513;
  
  public static final int endpoint_amazon_order_local = 2131689514;
  
  public static final int endpoint_amazon_order_prod = 2131689515;
  
  public static final int endpoint_amazon_order_test = 2131689516;
  
  public static final int endpoint_amazon_verify_local = 2131689517;
  
  public static final int endpoint_amazon_verify_prod = 2131689518;
  
  public static final int endpoint_amazon_verify_test = 2131689519;
  
  public static final int endpoint_local = 2131689520;
  
  public static final int endpoint_prod = 2131689521;
  
  public static final int endpoint_test = 2131689522;
  
  public static final int endpoint_upi_prod = 2131689523;
  
  public static final int endpoint_upi_test = 2131689524;
  
  public static final int endpoint_upi_verify_prod = 2131689525;
  
  public static final int endpoint_upi_verify_test = 2131689526;
  
  /**
   * Values jump from 2131689526 to 2131689549 between the last endpoint and payee_MCC_upi, and
   * uppercase MCC sorts ahead of address.
   */
  public static final int payee_MCC_upi = 2131689549;
  
  public static final int payee_address_upi = 2131689550;
  
  public static final int payee_name_upi = 2131689551;
  
  public static final int search_menu_title = 2131689553;
  
  /**
   * status_bar_notification_info_overflow holds 2131689555, the largest value in this class.
   */
  public static final int status_bar_notification_info_overflow = 2131689555;
}
