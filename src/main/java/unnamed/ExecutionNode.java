/*
 * Links Runnable and Executor pairs into a singly linked list through the mutable next field.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutionNode {
  /**
   * Sentinel node whose runnable and executor are both null.
   */
  public static final ExecutionNode EMPTY = new ExecutionNode();
  public final Executor executor;

  public ExecutionNode next;
  public final Runnable runnable;

  public ExecutionNode(Runnable runnable, Executor executor) {
    this.runnable = runnable;
    this.executor = executor;
  }

  public ExecutionNode() {
    this.runnable = null;
    this.executor = null;
  }
}
