package com.lorvono.landroids.acts.support;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * 带缓冲的源接口，用于从字节流中读取数据。
 */
public interface BufferedSource extends BufferSource, ReadableByteChannel {
  InputStream inputStream();

  Buffer2 bufferCopy();

  boolean exhausted();

  void require(long byteCount) throws EOFException;

  boolean request(long byteCount);

  byte readByte();

  short readShort();

  int readInt();

  long byteCount();

  ByteSequence byteStringOrNull();

  String readString(Charset charset);

  String readUtf8Line() throws EOFException;

  String readUtf8(long byteCount) throws EOFException;

  byte[] readByteArrayOfLength(long byteOf);

  byte[] readByteArray();

  ByteSequence readByteString(long byteCount);

  int select(SelectOptions options);

  long indexOfByteString(ByteSequence byteString);

  void skip(long byteCount) throws EOFException;

  Buffer2 buffer();

  BufferedSource peek();
}
