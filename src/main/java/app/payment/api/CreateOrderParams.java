package app.payment.api;

/**
 * What an order-create request asks the provider for.
 */
public final class CreateOrderParams {

  /** The checkout an order is created for; its name is sent as the order's paymentMode. */
  public enum PaymentMode {AMAZON, GPAY, PHONE_PE}
}
