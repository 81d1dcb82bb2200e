/*
 * Parses a fixed-width field through the padded field parser and fails unless exactly
 * maxParsedDigits characters were consumed, allowing one more for a leading sign when the field is
 * signed.
 */
package unnamed;

public final class SignAwareNumberParser extends PaddedFieldPrinter {
   public SignAwareNumberParser(DateTimeFieldType fieldType, int maxParsedDigits, boolean signed, int minPrintedDigits) {
      super(fieldType, maxParsedDigits, signed, minPrintedDigits);
   }

   // Requires exactly the fixed number of digits, allowing one extra position for a sign
   @Override
   public final int parseInto(FieldComparator bucket, CharSequence text, int position) {
      int newPosition = super.parseInto(bucket, text, position);
      // Negative results are already failures and are returned unchanged.
      if (newPosition >= 0) {
         int expectedPosition = position + super.maxParsedDigits;
         if (newPosition != expectedPosition) {
            if (super.signed) {
               char first = text.charAt(position);
               if (first == '-' || first == '+') {
                  ++expectedPosition;
               }
            }

            if (newPosition > expectedPosition) {
               // For example, with position 0, 4 digits and no sign, stopping at 6 returns ~5,
               // which is −6, reporting failure one past the expected end. Stopping at 3 returns
               // ~3.
               return ~(expectedPosition + 1);
            }

            if (newPosition < expectedPosition) {
               return ~newPosition;
            }
         }
      }

      return newPosition;
   }
}
