package app.payment;

/**
 * Integer handle for the payment form layout, which must match its resource table entry.
 */
public final class LayoutIds {
  public static final int activity_cfupipayment = 2131623937;
  public static final int cashfree_pay_form = 2131623936;
}
