/*
 * Typing status values; the ordinals follow the order TYPING, TEXT_ENTERED, IDLE, NONE.
 */
package unnamed;

public enum TypingState {
    TYPING, TEXT_ENTERED, IDLE, NONE;
}
