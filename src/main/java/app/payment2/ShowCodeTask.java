/*
 * Runnable that, when run, hands its stored code and text to the screen's handleEvent.
 */
package app.payment2;

public final class ShowCodeTask implements Runnable {
   public PaymentScreen screen;
   public String text;
   public int code;

   public ShowCodeTask(PaymentScreen screen, String text, int code) {
      this.screen = screen;
      this.text = text;
      this.code = code;
   }

   @Override
   public final void run() {
      this.screen.handleEvent(this.code, this.text);
   }
}
