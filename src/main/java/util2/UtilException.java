/*
 * Checked exception that passes only a message string to its Exception superclass.
 */
package util2;

public class UtilException extends Exception {
   public UtilException(String message) {
      super(message);
   }
}
