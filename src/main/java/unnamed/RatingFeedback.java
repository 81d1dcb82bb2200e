package unnamed;

/**
 * The visitor's answer on an ended chat's feedback card: the rating's word ("sad", "neutral",
 * "happy") and a comment, either of which may be missing. ChatFeedbackTask
 * uses it.
 */
public final class RatingFeedback {
    public final String rating;
    public final String comment;

    public RatingFeedback(String rating, String comment) {
        this.rating = rating;
        this.comment = comment;
    }
}
