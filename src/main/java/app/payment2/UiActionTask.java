/*
 * When run, hands a ShowErrorTask carrying code 2 and the stored message to the host screen's
 * activity, which runs it on the main thread via runOnUiThread.
 */
package app.payment2;

public final class UiActionTask implements Session.Task {
   public Session host;
   public String message;

   public UiActionTask(Session host, String message) {
      this.host = host;
      this.message = message;
   }

   @Override
   public final void run() {
      PaymentBase base = this.host.base;
      PaymentScreen screen = (PaymentScreen)base;
      screen.activity.runOnUiThread(new ShowErrorTask(screen, 2, message));
   }
}
