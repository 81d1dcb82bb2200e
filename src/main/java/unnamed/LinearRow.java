/*
 * Represents one equation of a linear solver, read as head = constant + sum of coefficient ×
 * variable, with the coefficients kept in a VariableStore. Rows are built as inequalities with
 * slack variables or as error terms, then reshaped by pivoting, which makes a chosen variable the
 * head. They are simplified by substituting other rows' definitions or variables that already have
 * final values. A row left with a head and no other terms is marked solved, and the owning
 * LinearSystem is flagged through hasSimpleDefinition.
 */
package unnamed;

import java.util.ArrayList;

public class LinearRow {
   /**
    * The variable this row defines; null until a pivot assigns one.
    */
   public SortableEntry2 head = null;
   public float constant = 0.0F;
   public final ArrayList variables;
   public boolean isSolved;
   /**
    * The VariableStore is created with a back reference to this row, so the store and the row
    * belong together.
    */
   public final VariableStore solverVariables;

   public LinearRow(LayoutNodeDrawer cache) {
      super();
      this.variables = new ArrayList();
      this.isSolved = false;
      this.solverVariables = new VariableStore(this, cache);
   }

   /**
    * Adds a pair of error variables with coefficients +1 and −1, so the row can deviate in either
    * direction at the given strength.
    */
   public final void addError(LinearSystem system, int strength) {
      SortableEntry2 error = system.createErrorVariable(strength);
      this.solverVariables.put(error, 1.0F);
      error = system.createErrorVariable(strength);
      this.solverVariables.put(error, -1.0F);
   }

   /**
    * With a positive margin, for example 5, the constant becomes 5 and the coefficients are first
    * −1, second +1, slack +1. A negative margin such as −3 stores 3 and flips all three signs. A
    * zero margin leaves the constant untouched.
    */
   public final void createRowGreaterThan(SortableEntry2 first, SortableEntry2 second, SortableEntry2 slack, int margin) {
      boolean inverted = false;
      if (margin != 0) {
         if (margin >= 0) {
            this.constant = (float)margin;
         } else {
            this.constant = (float)margin * -1.0F;
            inverted = true;
         }
      }

      if (!inverted) {
         this.solverVariables.put(first, -1.0F);
         this.solverVariables.put(second, 1.0F);
         this.solverVariables.put(slack, 1.0F);
      } else {
         this.solverVariables.put(first, 1.0F);
         this.solverVariables.put(second, -1.0F);
         this.solverVariables.put(slack, -1.0F);
      }

   }

   /**
    * Mirrors createRowGreaterThan except for the sign of the slack coefficient: −1 for a
    * non-negative margin and +1 when the margin is negative and the row is inverted.
    */
   public final void createRowLowerThan(SortableEntry2 first, SortableEntry2 second, SortableEntry2 slack, int margin) {
      boolean inverted = false;
      if (margin != 0) {
         if (margin >= 0) {
            this.constant = (float)margin;
         } else {
            this.constant = (float)margin * -1.0F;
            inverted = true;
         }
      }

      if (!inverted) {
         this.solverVariables.put(first, -1.0F);
         this.solverVariables.put(second, 1.0F);
         this.solverVariables.put(slack, -1.0F);
      } else {
         this.solverVariables.put(first, 1.0F);
         this.solverVariables.put(second, -1.0F);
         this.solverVariables.put(slack, 1.0F);
      }

   }

   public SortableEntry2 pickPivot(boolean[] excluded) {
      return this.pickPivotCandidate(excluded, (SortableEntry2)null);
   }

   public boolean isEmpty() {
      boolean empty;
      // A row counts as empty only when it has no head, a zero constant and no stored terms.
      if (this.head == null && this.constant == 0.0F && this.solverVariables.getCurrentSize() == 0) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   // Picks the slack or error variable with the most negative coefficient
   public final SortableEntry2 pickPivotCandidate(boolean[] excluded, SortableEntry2 skipped) {
      int size = this.solverVariables.getCurrentSize();
      SortableEntry2 candidate = null;
      // Starting lowest at 0 with strict comparisons means only negative coefficients qualify, and
      // of equal values the first one found wins.
      float lowest = 0.0F;

      float value;
      for(int i = 0; i < size; ++i) {
         value = this.solverVariables.getVariableValue(i);
         if (value < 0.0F) {
            SortableEntry2 variable = this.solverVariables.getVariable(i);
            // The excluded array is indexed by variable id, so it must be long enough to cover
            // every id in the row.
            if ((excluded == null || !excluded[variable.id]) && variable != skipped) {
               SolverVariableType type = variable.type;
               if ((type == SolverVariableType.SLACK || type == SolverVariableType.ERROR) && value < lowest) {
                  lowest = value;
                  candidate = variable;
               }
            }
         }
      }

      return candidate;
   }

   /**
    * Makes the variable the head. For example, x = 4 + 2y pivoted on y moves x in with coefficient
    * −1, removes y and sets amount to −2. Dividing through then gives y = −2 + 0.5x.
    */
   public final void pivot(SortableEntry2 variable) {
      SortableEntry2 previous = this.head;
      if (previous != null) {
         this.solverVariables.put(previous, -1.0F);
         // The old head's definitionId is cleared because it no longer defines this row.
         this.head.definitionId = -1;
         this.head = null;
      }

      // The removed coefficient is negated because moving the term to the head side changes its
      // sign.
      float amount = this.solverVariables.remove(variable, true) * -1.0F;
      this.head = variable;
      if (amount != 1.0F) {
         // Normalize the row so the new head has a coefficient of 1
         this.constant /= amount;
         VariableStore store = this.solverVariables;
         int index = store.head;

         // Walks the store's linked entries from store.head through nextIndices, stopping at the
         // end marker −1 or after currentSize entries.
         for(int counter = 0; index != -1 && counter < store.currentSize; ++counter) {
            store.values[index] /= amount;
            index = store.nextIndices[index];
         }
      }

   }

   /**
    * Only variables with a final value are folded into the constant. For example, a coefficient of
    * 3 on a variable computed as 2 adds 6 to the constant, and the term is then dropped.
    */
   public final void removeVariable(LinearSystem system, SortableEntry2 variable, boolean updateOccurrences) {
      if (variable.isFinalValue) {
         float coefficient = this.solverVariables.get(variable);
         this.constant += variable.computedValue * coefficient;
         this.solverVariables.remove(variable, updateOccurrences);
         if (updateOccurrences) {
            variable.removeFromRow(this);
         }

         // With no terms left, the row is fixed, so it is marked solved and the system is told it
         // has a simple definition.
         if (this.solverVariables.getCurrentSize() == 0) {
            this.isSolved = true;
            system.hasSimpleDefinition = true;
         }
      }

   }

   /**
    * Substitutes another row's definition for its head. If this row holds 2v and the definition is
    * v = 1 + 3w, v is removed, 6w is added and the constant grows by 2.
    */
   public void updateFromRow(LinearSystem system, LinearRow definition, boolean updateOccurrences) {
      VariableStore store = this.solverVariables;
      float multiplier = store.get(definition.head);
      store.remove(definition.head, updateOccurrences);
      store = definition.solverVariables;
      int size = store.getCurrentSize();

      for(int i = 0; i < size; ++i) {
         SortableEntry2 variable = store.getVariable(i);
         // add is used rather than put, so a variable already in this row has its coefficient
         // combined with the scaled one.
         this.solverVariables.add(variable, multiplier * store.get(variable), updateOccurrences);
      }

      this.constant += definition.constant * multiplier;
      if (updateOccurrences) {
         definition.head.removeFromRow(this);
      }

      SortableEntry2 head = this.head;
      // Unlike removeVariable, this marks the row solved only when it also has a head.
      if (head != null && this.solverVariables.getCurrentSize() == 0) {
         this.isSolved = true;
         system.hasSimpleDefinition = true;
      }

   }

   /**
    * Renders the head, or 0, then " = ", the constant when it is nonzero, and then each nonzero
    * term with its sign. A coefficient of exactly 1 is printed as the bare name, and a row with
    * nothing on the right ends in 0.0.
    */
   public String toString() {
      SortableEntry2 head = this.head;
      String headText;
      if (head == null) {
         headText = "0";
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append("");
         builder.append(this.head);
         headText = builder.toString();
      }

      String result = ChatStatusHelper.concat(headText, " = ");
      boolean hasTerms;
      if (this.constant != 0.0F) {
         StringBuilder builder = ChatStatusHelper.newBuilder(result);
         builder.append(this.constant);
         result = builder.toString();
         hasTerms = true;
      } else {
         hasTerms = false;
      }

      int size = this.solverVariables.getCurrentSize();

      for(int i = 0; i < size; ++i) {
         SortableEntry2 variable = this.solverVariables.getVariable(i);
         if (variable != null) {
            float value = this.solverVariables.getVariableValue(i);
            if (value != 0.0F) {
               String name = variable.toString();
               // The first printed term gets a leading "- " only when it is negative, and later
               // terms are joined with " + " or " - ", with the magnitude made positive.
               if (!hasTerms) {
                  if (value < 0.0F) {
                     result = ChatStatusHelper.concat(result, "- ");
                     value *= -1.0F;
                  }
               } else if (value > 0.0F) {
                  result = ChatStatusHelper.concat(result, " + ");
               } else {
                  result = ChatStatusHelper.concat(result, " - ");
                  value *= -1.0F;
               }

               if (value == 1.0F) {
                  result = ChatStatusHelper.concat(result, name);
               } else {
                  result = result + value + " " + name;
               }

               hasTerms = true;
            }
         }
      }

      if (!hasTerms) {
         result = ChatStatusHelper.concat(result, "0.0");
      }

      return result;
   }
}
