/*
 * Holds two values with value-based equality and a matching hash. The first value must be a
 * Comparable at construction but is stored as Object, so equals and hashCode treat both fields the
 * same way.
 */
package util2;

public final class Pair2 {
   public final Object first;
   public final Object second;

   public Pair2(Comparable first, Object second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other == null) {
         return false;
      } else if(Pair2.class != other.getClass()) {
         return false;
      } else {
         Pair2 pair = (Pair2)other;
         Object otherFirst = pair.first;
         Object ownFirst = this.first;
         // A null field equals only null, and a non-null field uses its own equals against the
         // other pair's field.
         if(ownFirst == null) {
            if(otherFirst != null) {
               return false;
            }
         } else if(!ownFirst.equals(otherFirst)) {
            return false;
         }

         Object otherSecond = pair.second;
         Object ownSecond = this.second;
         if(ownSecond == null) {
            if(otherSecond != null) {
               return false;
            }
         } else if(!ownSecond.equals(otherSecond)) {
            return false;
         }

         return true;
      }
   }

   @Override
   public final int hashCode() {
      int secondHash = 0;
      Object firstValue = this.first;
      int firstHash;
      if(firstValue == null) {
         firstHash = 0;
      } else {
         firstHash = firstValue.hashCode();
      }

      // The hash is (firstHash + 31) * 31 + secondHash; example: hashes 1 and 2 give 32 * 31 + 2 =
      // 994, and two nulls give 961. Int overflow wraps silently.
      int shifted = firstHash + 31;
      int result = shifted * 31;
      Object secondValue = this.second;
      if(secondValue != null) {
         secondHash = secondValue.hashCode();
      }

      return result + secondHash;
   }
}
