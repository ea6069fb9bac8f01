package app.payment2;

/**
 * The base type of what a session runs on.
 */
public abstract class PaymentBase {
}
