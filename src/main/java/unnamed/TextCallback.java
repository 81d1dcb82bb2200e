/*
 * Declares a single callback that receives a string of text.
 */
package unnamed;

public interface TextCallback {
	public void onText(String text);
}
