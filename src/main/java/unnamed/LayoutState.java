/*
 * Holds mutable layout progress values (available space, flex line, adapter position, offsets,
 * scroll amounts and direction) and prints them for debugging.
 */
package unnamed;

public final class LayoutState {
  public int mAvailable;
  public int mFlexLinePosition;
  public int mLastScrollDelta;
  public int mLayoutDirection;
  public boolean mOnRefLine;
  public int mOffset;
  public int mPosition;
  public boolean mRecycle;
  public int mScrollingOffset;

  /**
   * The item direction printed is the constant 1, not a field, and the layout direction and the
   * closing brace are passed to ChatStatusHelper.closeState, whose string is returned.
   */
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("LayoutState{mAvailable=");
    sb.append(this.mAvailable);
    sb.append(", mFlexLinePosition=");
    sb.append(this.mFlexLinePosition);
    sb.append(", mPosition=");
    sb.append(this.mPosition);
    sb.append(", mOffset=");
    sb.append(this.mOffset);
    sb.append(", mScrollingOffset=");
    sb.append(this.mScrollingOffset);
    sb.append(", mLastScrollDelta=");
    sb.append(this.mLastScrollDelta);
    sb.append(", mItemDirection=");
    sb.append(1);
    sb.append(", mLayoutDirection=");
    return ChatStatusHelper.closeState(sb, this.mLayoutDirection, '}');
  }
}
