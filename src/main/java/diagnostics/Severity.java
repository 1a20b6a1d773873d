/*
 * Lists three severity levels, each carrying the integer that getNumber returns.
 */
package diagnostics;

public enum Severity implements i2p.Kv {
   WARNING(0),
   ERROR(1),
   HIDDEN(2);

   public final int number;

   private Severity(int value) {
      this.number = value;
   }

   @Override
   public final int getNumber() {
      return this.number;
   }
}
