/*
 * When run, posts a ShowCodeTask with the stored text and integer code onto the host screen's
 * activity UI thread through runOnUiThread.
 */
package app.payment2;

public final class UiCodeTask implements Session.Task {
   public int code;
   public Session host;
   public String text;

   public UiCodeTask(Session host, String text, int code) {
      this.host = host;
      this.text = text;
      this.code = code;
   }

   @Override
   public final void run() {
      PaymentBase base = this.host.base;
      PaymentScreen screen = (PaymentScreen)base;
      screen.activity.runOnUiThread(new ShowCodeTask(screen, text, code));
   }
}
