/*
 * Lists connection kinds, each paired with a lowercase string label.
 */
package app.payment2;

public enum ConnectionType {
   WIFI("wifi"),
   CELLULAR("cellular"),
   BLUETOOTH("bluetooth"),
   UNKNOWN("unknown");

   public String label;

   private ConnectionType(String label) {
      this.label = label;
   }
}
