/*
 * Declares a buffered byte source in the Okio style: an Okio Source that is also a NIO
 * ReadableByteChannel, with typed reads, UTF-8 and charset string reads, byte-string search and
 * selection, skipping, and a peek view over an underlying Buffer.
 */
package com.lorvono.landroids.acts.support;

import okio.Buffer;
import okio.ByteString;
import okio.Options;
import okio.Source;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * 带缓冲的源接口，用于从字节流中读取数据。
 */
public interface BufferedSource extends Source, ReadableByteChannel {
  InputStream inputStream();

  Buffer bufferCopy();

  boolean exhausted();

  /**
   * Declares EOFException, while request reports through its boolean result, so a caller can
   * either fail on too few bytes or test for them.
   */
  void require(long byteCount) throws EOFException;

  boolean request(long byteCount);

  byte readByte();

  short readShort();

  int readInt();

  long byteCount();

  ByteString byteStringOrNull();

  String readString(Charset charset);

  String readUtf8Line() throws EOFException;

  String readUtf8(long byteCount) throws EOFException;

  byte[] readByteArrayOfLength(long byteOf);

  byte[] readByteArray();

  ByteString readByteString(long byteCount);

  int select(Options options);

  long indexOfByteString(ByteString byteString);

  void skip(long byteCount) throws EOFException;

  Buffer buffer();

  BufferedSource peek();
}
