/*
 * Wraps a string in a value-object literal; example: "42" becomes { value: 42}, and null becomes {
 * value: null }.
 */
package bridge.model;

public final class ValueWrapper {
   public final String text;

   public ValueWrapper(String value) {
      String formatted;
      if(value != null) {
         formatted = "{ value: " + value + "}";
      } else {
         formatted = "{ value: null }";
      }

      this.text = formatted;
   }
}
