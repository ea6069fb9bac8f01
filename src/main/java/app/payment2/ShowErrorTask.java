/*
 * Runnable that, when run, passes its stored kind and message to the screen's handleEvent.
 */
package app.payment2;

public final class ShowErrorTask implements Runnable {
   public PaymentScreen screen;
   public int kind;
   public String message;

   public ShowErrorTask(PaymentScreen screen, int kind, String message) {
      this.screen = screen;
      this.kind = kind;
      this.message = message;
   }

   @Override
   public final void run() {
      this.screen.handleEvent(this.kind, this.message);
   }
}
