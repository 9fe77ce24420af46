/*
 * Formats dates through one SimpleDateFormat per thread, strict, in the US locale and in the
 * shared CommonUtils time zone, so concurrent callers never share a formatter. FORMATS holds
 * fifteen pattern strings and formatCache has the same length, but formatDate uses only the
 * thread-local formatter.
 */
package com.lorvono.landroids.acts.support;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatUtil {
  // 线程本地的日期格式化器，每个线程拥有独立的SimpleDateFormat实例，避免并发问题
  public static final ThreadLocal<DateFormat> dateFormatLocal = new ThreadLocal<DateFormat>() {
    @Override public SimpleDateFormat initialValue() {
      SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.US);
      // With leniency off, parsing rejects out-of-range fields instead of rolling them into the
      // next unit.
      dateFormat.setLenient(false);
      dateFormat.setTimeZone(CommonUtils.timeZone);
      return dateFormat;
    }
  };

  public static final String[] FORMATS = {
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
  };

  // 与 FORMATS 等长的格式化器数组
  public static final DateFormat[] formatCache = new DateFormat[FORMATS.length];

  /**
   * 格式化日期对象为字符串，使用线程本地的SimpleDateFormat实例。
   *
   * @param date 要格式化的日期对象
   * @return 格式化后的日期字符串
   */
  public static final String formatDate(Date date) {
    // The first get() on each thread builds that thread's formatter through initialValue; later
    // calls on that thread reuse it.
    DateFormat dateFormat = dateFormatLocal.get();
    String result = dateFormat.format(date);
    return result;
  }
}
