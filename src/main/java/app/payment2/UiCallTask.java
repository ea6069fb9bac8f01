package app.payment2;

public final class UiCallTask implements Session.Task {
   public Session host;
   public String value1;
   public String value2;
   public String value3;

   public UiCallTask(Session host, String value1, String value2, String value3) {
      this.host = host;
      this.value1 = value1;
      this.value2 = value2;
      this.value3 = value3;
   }

   @Override
   public final void run() {
      PaymentBase base = this.host.base;
      String first = this.value1;
      String second = this.value2;
      String third = this.value3;
      PaymentScreen screen = (PaymentScreen)base;
      screen.activity.runOnUiThread(new ShowResultTask(screen, first, third, second));
   }
}
