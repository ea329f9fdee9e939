package unnamed;

import java.io.InputStream;

/**
 * A message writer
 */
public interface MessageWriter {

    /**
     * 设置Buffer的大小
     */
    void setBufferSize(int bufferSize);


    /**
     * 关闭writer
     */
    void close();

    /**
     * 设置自动flush
     */
    MessageWriter setAutoFlush(boolean autoFlush);

    /**
     * 强制flush
     */
    void flush();

    /**
     * 设置写入选项
     *
     * @param options 写入选项
     * @return 自身用于方法链
     */
    MessageWriter setOptions(final WriteOptions options);

    /**
     * 把内容从流中复制
     *
     * @param source 输入流
     */
    void writeStream(InputStream source);

    /**
     * 表明是否已关闭
     *
     * @return true当writer被关闭的时候，否则false
     */
    boolean isClosed();

}
