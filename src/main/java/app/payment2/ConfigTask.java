/*
 * When run, loads the string for key through the host screen's activity and stores it as the
 * session config.
 */
package app.payment2;

public final class ConfigTask implements Session.Task {
   public Session host;
   public String key;

   public ConfigTask(Session host, String key) {
      this.host = host;
      this.key = key;
   }

   @Override
   public final void run() {
      this.host.config = ResourceUtils.loadString(((PaymentScreen)this.host.base).activity, this.key);
   }
}
