/*
 * Tries a fixed, non-empty list of decode paths in order to turn fetched data into a transcoded
 * resource, and returns the first non-null result. Each path that throws GlideException has its
 * failure collected in a list taken from listPool. If no path produces a result, one
 * GlideException carrying every collected failure is thrown. The list is passed to
 * listPool.isValid whether load returns or throws.
 */
package com.lorvono.landroids.acts.support;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoadPath<Data, ResourceType, Transcode> {
  public final ValueSelector<List<Throwable>> listPool;
  public final List<? extends DecodePath<Data, ResourceType, Transcode>> decodePaths;
  public final String failureMessage;

  public LoadPath(Class<Data> dataClass, Class<ResourceType> resourceClass, Class<Transcode> transcodeClass, List<DecodePath<Data, ResourceType, Transcode>> decodePaths, ValueSelector<List<Throwable>> listPool) {
    this.listPool = listPool;
    // An empty list is rejected here, so load always has at least one path to try.
    if (decodePaths.isEmpty()) {
      throw new IllegalArgumentException(StringDecoder.of(""));
    } else {
      this.decodePaths = decodePaths;
      this.failureMessage = StringDecoder.of("") + dataClass.getSimpleName() + StringDecoder.of("") + resourceClass.getSimpleName() + StringDecoder.of("") + transcodeClass.getSimpleName() + StringDecoder.of("");
    }
  }

  public Resource<Transcode> load(DataFetcher<Data> dataFetcher, Options options, int width, int height, DecodePath.DecodeCallback<ResourceType> decodeCallback) {
    try {
      List list = this.listPool.createValue();
      Preconditions.checkNotNull(list);
      List<Throwable> exceptions = list;

      try {
        int decodePathsLen = this.decodePaths.size();
        Resource result = null;

        for(int i = 0; i < decodePathsLen; ++i) {
          DecodePath<Data, ResourceType, Transcode> path = this.decodePaths.get(i);

          try {
            // lets the checked GlideException be caught although decode does not declare it
            if (false) {
              throw (GlideException) null;
            }
            // Example: with paths A and B, if A throws GlideException and B returns a resource,
            // exceptions holds A's failure and B's resource is returned; if B also failed, both
            // failures end up in the thrown exception.
            result = path.decode(dataFetcher, width, height, options, decodeCallback);
          } catch (GlideException failure) {
            exceptions.add(failure);
          }

          if (result != null) {
            break;
          }
        }

        if (result == null) {
          // The exception gets its own copy because the list itself is handed to listPool in the
          // finally block right after.
          throw new GlideException(this.failureMessage, new ArrayList(exceptions));
        } else {
          return result;
        }
      } finally {
        this.listPool.isValid(exceptions);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public String toString() {
    Object[] paths = this.decodePaths.toArray();
    return StringDecoder.of("") + Arrays.toString(paths) + "}";
  }

  // rethrows checked failures without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
