/*
 * Runs a three-stage pipeline: a reader feeds lines into a bounded input queue, transform workers
 * turn them into results, and a writer hands results to consume. Each static method is a thread
 * body that decrements activeCount once when it ends. Completion travels as the shared endMarker
 * object, compared by identity: the reader puts one per capacity slot, and the transformer that
 * brings the shared threadCount to zero forwards a single marker to the writer, which then calls
 * consume(null).
 */
package com.lorvono.landroids.acts.support;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 三段式流水线：读取输入、并行转换、消费结果
 */
public abstract class PipelineTask<Param, Result> {
    public final LinkedBlockingQueue<Object> inputQueue;
    public final LinkedBlockingQueue<Object> outputQueue;
    public final Object endMarker = new Object();
    public final AtomicInteger activeCount = new AtomicInteger(0);
    public final int capacity;

    // capacity <= 0 时取 8，最大为 50
    public PipelineTask(int capacity) {
        // Example: 0 gives 8 and 100 gives 50; the input queue holds twice this many and the
        // output queue one item, so a slow consumer blocks the transformers.
        this.capacity = capacity <= 0 ? 8 : capacity > 50 ? 50 : capacity;

        this.inputQueue  = new LinkedBlockingQueue<Object>(this.capacity * 2);
        this.outputQueue = new LinkedBlockingQueue<Object>(1);
    }

    public abstract Result transform(Param input);

    public abstract void consume(Result result);

    /** The next input line, or null at the end of the input or once the owner has stopped. */
    public abstract String readLine() throws java.io.IOException;


    // 读取：逐行读入输入队列，结束后为每个处理者放入一个结束标记
    public static final void readInput(final PipelineTask pipeline) {
        Preconditions.checkNotNull(pipeline, StringDecoder.decode(""));
        while (true) {
            try {
                // A null line or a read failure ends input; put blocks while the input queue is
                // full.
                while (true) {
                    String line = null;
                    {
                        try {
                            line = pipeline.readLine();
                        } catch (Throwable e) {
                            // 读取失败时视为输入结束
                            StringDecoder.decode("");
                            Preconditions.concat(StringDecoder.decode(""), e);
                        }
                    }
                    if (line == null) {
                        break;
                    }
                    pipeline.inputQueue.put(line);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // After an interrupt reading resumes; lines already queued stay queued.
                continue;
            }
            // One marker per expected transform worker, so each takes its own and stops.
            for (int i = 0; i < pipeline.capacity; i++) {
                try {
                    pipeline.inputQueue.put(pipeline.endMarker);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            pipeline.activeCount.decrementAndGet();
            return;
        }
    }

    // 处理线程：转换从输入队列取出的数据并放入输出队列
    public static final void transformInput(final PipelineTask pipeline, final AtomicInteger threadCount) {
        Preconditions.checkNotNull(pipeline, StringDecoder.decode(""));
        Preconditions.checkNotNull(threadCount, StringDecoder.decode(""));
        while (true) {
            try {
                while (true) {
                    Object input = pipeline.inputQueue.take();

                    if (input == pipeline.endMarker) {
                        // Each worker finishes its puts before decrementing, so the single
                        // forwarded marker arrives after every result.
                        if (threadCount.decrementAndGet() == 0) {
                            pipeline.outputQueue.put(pipeline.endMarker);
                        }
                        break;
                    }

                    // With several workers, results reach the output in completion order rather
                    // than input order.
                    pipeline.outputQueue.put(pipeline.transform(input));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                continue;
            }
            pipeline.activeCount.decrementAndGet();
            return;
        }
    }

    // 消费：从输出队列取数据交给 consume，结束时以 null 调用一次
    public static final void writeOutput(final PipelineTask pipeline) {
        Preconditions.checkNotNull(pipeline, StringDecoder.decode(""));
        while (true) {
            try {
                while (true) {
                    Object data = pipeline.outputQueue.take();

                    if (data == pipeline.endMarker) {
                        break;
                    }

                    pipeline.consume(data);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                continue;
            }
            // Signals end of stream to the consumer after the last result.
            pipeline.consume(null);
            pipeline.activeCount.decrementAndGet();
            return;
        }
    }

}
