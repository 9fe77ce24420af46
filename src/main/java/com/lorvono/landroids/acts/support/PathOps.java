/*
 * Static drawing helpers for Lottie rendering plus a few general utilities. applyTrimPath turns a
 * trim's start and end percentages and its offset in degrees into fractions and passes them to
 * applyTrimPathIfNeeded, which measures the path and replaces it with the chosen segment, wrapping
 * across the path's end. PathMeasure, two Path objects and a float[4] are kept per thread and
 * reused, so no call allocates them and no two threads share them. The other helpers resize
 * bitmaps, build cubic paths, save canvas layers across API levels, measure matrix scale, classify
 * network exceptions, cache screen density and close resources quietly.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.provider.Settings;

import com.airbnb.lottie.L;
import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;

import java.io.Closeable;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

/**
 * 路径操作工具类，用于处理Android Canvas中路径的绘制和操作。
 * 主要功能包括路径修剪、矩阵缩放计算、网络异常判断等。
 */
public final class PathOps {
  public static final ThreadLocal<PathMeasure> pathMeasureLocal = new ThreadLocal<PathMeasure>() {
    @Override public PathMeasure initialValue() {
      return new PathMeasure();
    }
  };
  public static final ThreadLocal<Path> pathLocal = new ThreadLocal<Path>() {
    @Override public Path initialValue() {
      return new Path();
    }
  };
  public static final ThreadLocal<Path> secondPathLocal = new ThreadLocal<Path>() {
    @Override public Path initialValue() {
      return new Path();
    }
  };

  public static void applyTrimPath(Path path, TrimPathContent trimPath) {
    // A null or hidden trim leaves the path unchanged.
    if (trimPath == null || trimPath.isHidden()) {
      return;
    }

    // The casts require all three animations to be FloatKeyframeAnimation; any other type throws
    // ClassCastException.
    FloatKeyframeAnimation start = (FloatKeyframeAnimation) trimPath.getStart();
    FloatKeyframeAnimation end = (FloatKeyframeAnimation) trimPath.getEnd();
    FloatKeyframeAnimation offset = (FloatKeyframeAnimation) trimPath.getOffset();
    float startValue = start.getFloatValue() / 100f; // 百分比转换为比例
    float endValue = end.getFloatValue() / 100f;     // 百分比转换为比例
    // Dividing degrees by 360 makes one full turn equal to the whole path length.
    float offsetValue = offset.getFloatValue() / 360f; // 角度转换为比例

    applyTrimPathIfNeeded(path, startValue, endValue, offsetValue);
  }

  /**
   * Starts at 17 and multiplies by 31 and by each non-zero argument, truncating to int after every
   * step; zero arguments are skipped so that they do not zero the hash. Example: a=2 with the rest
   * 0 gives (int)(31*17*2) = 1054.
   */
  public static int hashFor(float a, float b, float c, float d) {
    // 将浮点数转换为整数哈希
    int result = 17;
    if (a != 0f) {
      result = (int) (31 * result * a);
    }
    if (b != 0f) {
      result = (int) (result * 31 * b);
    }
    if (c != 0f) {
      result = (int) (result * 31 * c);
    }
    return d != 0f ? (int) (result * 31 * d) : result;
  }

  public static void applyTrimPathIfNeeded(
      Path path, float startValue, float endValue, float offsetValue) {
    L.beginSection(StringDecoder.decode(""));
    final PathMeasure pathMeasure = pathMeasureLocal.get();
    final Path trimPath = pathLocal.get();
    final Path remainingPath = secondPathLocal.get();

    // Measures the path as it is, without forcing it closed.
    pathMeasure.setPath(path, false);
    float pathLength = pathMeasure.getLength();
    // Leaves the path unchanged when start is 1 and end is 0, when the path is shorter than one
    // unit, or when end minus start is within 0.01 of 1.
    if (startValue == 1f && endValue == 0f || pathLength < 1f
        || Math.abs(endValue - startValue - 1) < .01) {
      L.endSection(StringDecoder.decode(""));
      return;
    }

    // Example: length 100, start 0.2, end 0.6, offset 0.5 gives min 70 and max 110; no wrap
    // applies, the first segment covers 70 to 100 and the overflow branch adds 0 to 10.
    float startOffset = startValue * pathLength;
    float endOffset = endValue * pathLength;
    float minOffset = Math.min(startOffset, endOffset);
    float maxOffset = Math.max(startOffset, endOffset);

    float offset = offsetValue * pathLength;
    minOffset += offset;
    maxOffset += offset;

    // 如果两个值都超过路径长度，则对路径长度取模
    if (minOffset >= pathLength && maxOffset >= pathLength) {
      minOffset = MathUtils.floorMod(minOffset, pathLength);
      maxOffset = MathUtils.floorMod(maxOffset, pathLength);
    }

    // 如果最小值小于0，则对路径长度取模
    if (minOffset < 0) {
      minOffset = MathUtils.floorMod(minOffset, pathLength);
    }

    // 如果最大值小于0，则对路径长度取模
    if (maxOffset < 0) {
      maxOffset = MathUtils.floorMod(maxOffset, pathLength);
    }

    // 如果两个值相等，直接重置路径
    if (minOffset == maxOffset) {
      path.reset();
      L.endSection(StringDecoder.decode(""));
      return;
    }

    // 如果最小值不小于最大值，则最小值减去路径长度
    if (minOffset >= maxOffset) {
      minOffset -= pathLength;
    }

    trimPath.reset();
    // Passing true starts the segment with a moveTo, so it begins its own contour.
    pathMeasure.getSegment(minOffset, maxOffset, trimPath, true);

    if (maxOffset > pathLength) {
      // 如果最大值超过路径长度，则添加剩余部分
      remainingPath.reset();
      pathMeasure.getSegment(0, maxOffset % pathLength, remainingPath, true);
      trimPath.addPath(remainingPath);
    } else if (minOffset < 0) {
      // 如果最小值小于0，则添加剩余部分
      remainingPath.reset();
      pathMeasure.getSegment(minOffset + pathLength, pathLength, remainingPath, true);
      trimPath.addPath(remainingPath);
    }
    // Copies the result into the caller's path, so the thread-local scratch paths are never handed
    // out.
    path.set(trimPath);
    L.endSection(StringDecoder.decode(""));
  }

  public static Bitmap resizeBitmapIfNeeded(Bitmap bitmap, int width, int height) {
    // Returns the same bitmap when the size already matches; otherwise the source is recycled, so
    // the caller must use only the returned bitmap.
    if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
      return bitmap;
    }
    Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
    bitmap.recycle();
    return resizedBitmap;
  }

  /*
    该函数用于创建一个三次贝塞尔路径，根据传入的起点、终点、控制点1和控制点2（相对偏移）生成一条曲线路径；
    没有控制点时生成直线
  */
  public static Path cubicPath(
      PointF startPoint, PointF endPoint, PointF controlPoint1, PointF controlPoint2) {
    Path path = new Path();
    path.moveTo(startPoint.x, startPoint.y);
    if (controlPoint1 == null || controlPoint2 == null
        || (controlPoint1.length() == 0 && controlPoint2.length() == 0)) {
      path.lineTo(endPoint.x, endPoint.y);
    } else {
      path.cubicTo(startPoint.x + controlPoint1.x, startPoint.y + controlPoint1.y,
          endPoint.x + controlPoint2.x, endPoint.y + controlPoint2.y,
          endPoint.x, endPoint.y);
    }
    return path;
  }

  public static float getGlobalFloatSetting(Context context) {
    // Returns 1f when the global setting is not present.
    return Settings.Global.getFloat(context.getContentResolver(), StringDecoder.decode(""), 1f);
  }

  public static void saveLayerCompat(Canvas canvas, RectF rect, Paint paint, int flags) {
    L.beginSection(StringDecoder.decode(""));
    // Below Android M the flags overload is used; from M on the flags argument is not passed.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      //noinspection deprecation
      canvas.saveLayer(rect, paint, flags);
    } else {
      canvas.saveLayer(rect, paint);
    }
    L.endSection(StringDecoder.decode(""));
  }

  public static float getMatrixScale(Matrix matrix) {
    // The thread's shared array is overwritten on every call.
    float[] points = floatArrayLocal.get();
    points[0] = 0f;
    points[1] = 0f; // 起点
    points[3] = HALF_SQRT_2;
    points[2] = HALF_SQRT_2;  // 斜边端点坐标(√2/2, √2/2)
    // The segment from (0,0) to (√2/2, √2/2) has length 1, so its mapped length is the matrix's
    // scale along that diagonal; a uniform scale of 3 maps the end to about (2.12, 2.12), whose
    // hypot is 3.
    matrix.mapPoints(points);
    return (float) Math.hypot(
        points[2] - points[0],
        points[3] - points[1]);
  }

  public static final float HALF_SQRT_2 = (float) (Math.sqrt(2) / 2.0);
  public static final ThreadLocal<float[]> floatArrayLocal = new ThreadLocal<float[]>() {
    @Override public float[] initialValue() {
      return new float[4];
    }
  };

  public static boolean isNetworkException(Throwable throwable) {
    // Matches the seven listed types and their subclasses; a null throwable fails every instanceof
    // test and yields false.
    if (throwable instanceof SocketException || throwable instanceof ClosedChannelException ||
        throwable instanceof InterruptedIOException || throwable instanceof ProtocolException ||
        throwable instanceof SSLException || throwable instanceof UnknownHostException ||
        throwable instanceof UnknownServiceException) {
      return true;
    } else {
      return false;
    }
  }

  //  密度
  public static float density = -1f;

  public static float getDensity() {
    // -1 marks density as not yet read; the first call fills it from the system display metrics
    // and later calls return the cached value.
    if (density == -1f) {
      density = Resources.getSystem().getDisplayMetrics().density;
    }
    return density;
  }


  public static void closeQuietly(Closeable closeable) {
    // A null argument is ignored; a RuntimeException from close is rethrown, while checked
    // exceptions are swallowed.
    if (closeable != null) {
      try {
        closeable.close();
      } catch (RuntimeException rethrown) {
        throw rethrown;
      } catch (Exception ignored) {
      }
    }
  }
}
