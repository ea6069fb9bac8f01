/*
 * When run, posts a ShowResultTask to the host screen's activity UI thread. The strings go in as
 * first, third, second, which swaps the last two relative to the constructor order.
 */
package app.payment2;

public final class UiCallTask implements Session.Task {
   public Session host;
   public String first;
   public String second;
   public String third;

   public UiCallTask(Session host, String first, String second, String third) {
      this.host = host;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final void run() {
      PaymentBase base = this.host.base;
      PaymentScreen screen = (PaymentScreen)base;
      screen.activity.runOnUiThread(new ShowResultTask(screen, first, third, second));
   }
}
