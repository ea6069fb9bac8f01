package app.payment;

/**
 * Integer handles for the payment layouts, which must match their resource table entries.
 */
public final class LayoutIds {
  public static final int activity_cfupipayment = 2131623937;
  public static final int cashfree_pay_form = 2131623936;
}
