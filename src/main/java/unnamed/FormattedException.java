/*
 * Exception whose message can be built from a MessageFormat pattern and string arguments.
 */
package unnamed;

import java.text.MessageFormat;

public class FormattedException extends Exception {
   private String formatString;
   private boolean isFormated;
   private String[] values;

   /**
    * The message is kept as given, without formatting, so a pattern with braces or quotes is shown
    * unchanged and values stays null.
    */
   public FormattedException(String msg) {
      super(msg);
      this.formatString = msg;
      this.isFormated = false;
   }

   public FormattedException(String msg, String value1) {
      this(msg, new String[]{value1});
   }

   public FormattedException(String msg, String value1, String value2) {
      this(msg, new String[]{value1, value2});
   }

   public FormattedException(String msg, String value1, String value2, String value3) {
      this(msg, new String[]{value1, value2, value3});
   }

   /**
    * Worked example: pattern "File {0} missing" with value "a.txt" gives the message "File a.txt
    * missing".
    */
   public FormattedException(String msg, String[] values) {
      super(MessageFormat.format(msg, (Object[])values));
      this.formatString = msg;
      this.values = values;
      this.isFormated = true;
   }

   @Override
   public String getLocalizedMessage() {
      // Formats again on each call instead of reusing the stored message. The isFormated check
      // keeps the null values array of the one-argument constructor out of MessageFormat.
      return !this.isFormated ? this.formatString : MessageFormat.format(this.formatString, (Object[])this.values);
   }
}
