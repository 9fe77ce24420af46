/*
 * Static state shared across the duplicate-photo screens: groups, shown photos, the deletion
 * queue, a task set, a pending list and one listener. The helpers sum photo sizes and pull photos
 * similar to a given one out of pending.
 */
package com.lorvono.landroids.acts.support;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class TransferManager {
  public static long totalBytes;
  public static final ArrayList<DuplicateGroup> cards = new ArrayList();
  public static ArrayList<Photo> queue = new ArrayList();
  public static final HashSet<Photo> tasks = new HashSet();
  public static final ArrayList<Photo> pending = new ArrayList();
  /** Every photo of the duplicate groups, in the order they are shown. */
  public static final ArrayList<Photo> photos = new ArrayList<>();
  public static TransferManager.TransferListener listener;
  public static final TransferManager INSTANCE = null;

  public static final long totalSize() {
    long total = 0L;
    for (Photo photo : tasks) {
      total += photo.size;
    }

    return total;
  }

  /** Size of the photos chosen for deletion (queue). */
  public static final long getSelectedSize() {
    long total = 0L;
    for (Photo photo : queue) {
      total += photo.size;
    }
    return total;
  }

  /**
   * Returns null rather than an empty list when nothing in pending is similar. Example: with
   * pending a, b, c, where b and c are similar to target, it returns b and c and leaves only a in
   * pending.
   */
  public static final List<Photo> removeMatching(Photo target) {
    ArrayList<Photo> result = null;
    for (Photo candidate : pending) {
      SimilarImageMatcher matcher = SimilarImageMatcher.INSTANCE;
      Preconditions.checkParameterNotNull(candidate, StringDecoder.of(""));
      if (!matcher.isSimilar(target, candidate)) {
        continue;
      }

      if (result == null) {
        result = new ArrayList<>();
      }

      result.add(candidate);
    }

    if (result != null) {
      // Removal waits until the loop ends, since removing from pending while iterating it would
      // throw ConcurrentModificationException.
      pending.removeAll(result);
    }

    return result;
  }

  /**
   * Returns a copy, so callers can change the list without touching cards.
   */
  public static final ArrayList<AbstractSectionItem<?>> getCards() {
    return new ArrayList<>(cards);
  }

  public interface TransferListener {
    void onStatusChanged(int status);

    void onProgress(long bytes, int count);
  }
}
