/*
 * Buffers consecutive list-update events of one kind as a single pending operation and forwards it
 * to the wrapped ListUpdateCallback only when an event of another kind arrives, a move comes in,
 * or flush is called. The pending operation is held in the public state, position, count and
 * payload fields that every callback reads and rewrites. Callers must call flush after their last
 * event, or the final batch is never delivered.
 */
package com.lorvono.landroids.acts.support;
import androidx.recyclerview.widget.ListUpdateCallback;

public class BatchingUpdateCallback implements ListUpdateCallback {
  public final ListUpdateCallback target;

  private static final int SYNTHETIC_OPERATION_INSERTED = 1;
  private static final int SYNTHETIC_OPERATION_REMOVED = 2;
  private static final int SYNTHETIC_OPERATION_CHANGED = 3;
  private static final int INVALID_VIEW_TYPE = -1;
  public static final int SYNTHETIC_OPERATION_NONE = 0;

  /**
   * Kind of the pending batch. NONE means nothing is buffered, so flush returns without calling
   * the target.
   */
  public int operationState = SYNTHETIC_OPERATION_NONE;
  public int operationPosition = INVALID_VIEW_TYPE;
  public int operationCount = INVALID_VIEW_TYPE;
  public Object operationPayLoad = null;


  public BatchingUpdateCallback(ListUpdateCallback delegate) {
    target = delegate;
  }

  @Override
  public void onMoved(int fromPosition, int toPosition) {
    // Moves are never merged, so any buffered batch is sent first to keep the target's events in
    // their original order.
    flush();
    target.onMoved(fromPosition, toPosition);
  }

  @Override
  public void onRemoved(int position, int count) {
    // A removal merges when the pending start lies within position..position+count. For example,
    // pending remove(5,2) followed by remove(3,2) merges because 5 is in 3..5, giving remove(3,4).
    if (operationState == SYNTHETIC_OPERATION_REMOVED &&
        operationPosition >= position &&
        operationPosition <= position + count) {
      operationCount += count;
      operationPosition = position;
    } else {
      flush();
      operationPosition = position;
      operationCount = count;
      operationState = SYNTHETIC_OPERATION_REMOVED;
    }
  }

  @Override
  public void onChanged(int position, int count, Object payload) {
    // Changes merge only when the ranges overlap or touch and the payload is the same object,
    // compared by reference. For example, pending change(2,3) and new change(4,4) give min 2 and
    // max(5,8)=8, so change(2,6).
    if (operationState == SYNTHETIC_OPERATION_CHANGED &&
        !(position > operationPosition + operationCount
            || position + count < operationPosition)
        //if the events overlap each other and have the same payload the events can be merged
        && operationPayLoad == payload) {
      int mergePosition = Math.min(position, operationPosition);
      int mergeCount = Math.max(operationPosition + operationCount, position + count) - mergePosition;
      operationPosition = mergePosition;
      operationCount = mergeCount;
    } else {
      flush();
      operationPosition = position;
      operationCount = count;
      operationPayLoad = payload;
      operationState = SYNTHETIC_OPERATION_CHANGED;
    }
  }

  @Override
  public void onInserted(int position, int count) {

    // An insert merges when it lands inside or right after the pending block. For example, pending
    // insert(4,2) followed by insert(6,3) merges because 6 is in 4..6, giving insert(4,5).
    if (operationState == SYNTHETIC_OPERATION_INSERTED && position >= operationPosition && position <= operationPosition + operationCount) {
      operationCount += count;
      operationPosition = Math.min(position, operationPosition);
    } else {
      flush();
      operationPosition = position;
      operationCount = count;
      operationState = SYNTHETIC_OPERATION_INSERTED;
    }
  }

  public void flush() {
    if (operationState == SYNTHETIC_OPERATION_NONE) return;

    switch (operationState) {
      case SYNTHETIC_OPERATION_INSERTED:
        target.onInserted(operationPosition, operationCount);
        break;
      case SYNTHETIC_OPERATION_CHANGED:
        target.onChanged(operationPosition, operationCount, operationPayLoad);
        break;
      case SYNTHETIC_OPERATION_REMOVED:
        target.onRemoved(operationPosition, operationCount);
        break;
      default:
        break;
    }
    // Position and count are not reset here; they are ignored while the state is NONE and are
    // overwritten when the next batch starts.
    operationPayLoad = null;
    operationState = SYNTHETIC_OPERATION_NONE;
  }
}
