/*
 * Mutable holder of three ints with value equality, a matching hash, and copyFrom to take over
 * another triple's values.
 */
package app.model;

import java.util.Objects;

public final class IntTriple {
   public int first;
   public int second;
   public int third;

   // Copies the values unless they are already equal.
   public final void copyFrom(IntTriple other) {
      // A null argument fails equals and then throws NullPointerException on the first field read.
      if(!this.equals(other)) {
         this.first = other.first;
         this.second = other.second;
         this.third = other.third;
      }

   }

   @Override
   public final boolean equals(Object obj) {
      boolean isTriple = obj instanceof IntTriple;
      boolean result = false;
      if(!isTriple) {
         return false;
      } else if(this == obj) {
         result = true;
      } else {
         IntTriple other = (IntTriple)obj;
         if(this.first == other.first && this.second == other.second && this.third == other.third) {
            result = true;
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      Integer firstValue = Integer.valueOf(this.first);
      Integer secondValue = Integer.valueOf(this.second);
      Integer thirdValue = Integer.valueOf(this.third);
      // For (1, 2, 3) Objects.hash gives 31*(31*(31+1)+2)+3 = 30817; changing a field changes the
      // hash of a triple already used as a hash key.
      return Objects.hash(new Object[]{firstValue, secondValue, thirdValue});
   }
}
