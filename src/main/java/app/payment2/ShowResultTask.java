/*
 * Runnable that, when run, passes its three stored strings unchanged and in the same order to the
 * screen's showResult.
 */
package app.payment2;

public final class ShowResultTask implements Runnable {
   public PaymentScreen screen;
   public String first;
   public String second;
   public String third;

   public ShowResultTask(PaymentScreen screen, String first, String second, String third) {
      this.screen = screen;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final void run() {
      this.screen.showResult(this.first, this.second, this.third);
   }
}
