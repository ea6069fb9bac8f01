package app.payment2;

/**
 * Holds the screen a payment runs on and the config loaded for it; its tasks reach the screen
 * through base.
 */
public class Session {
   public PaymentBase base;
   public String config;

   /**
    * A unit of work for the session. It reaches the screen through base.
    */
   public interface Task {
      void run();
   }
}
