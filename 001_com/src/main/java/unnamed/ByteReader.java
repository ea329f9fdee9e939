package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Closeable source of bytes.
 */
public interface ByteReader extends Closeable {
    int available();

    @Override
    void close();

    /**
     * Does nothing by default. Implementations with nothing buffered need not override it.
     */
    default void flush() {}

    boolean markSupported();

    /**
     * Reads a single unsigned byte.
     *
     * @return the single unsigned byte.
     */
    int readUnsignedByte();

    void reset();

    ByteReader limit(int limit);

    void skipBytes(int skipped);

    void writeBuffer(ByteBuffer buffer);

    void writeBytes(byte[] buffer, int offset, int length);

    /**
     * Only this method declares IOException, which comes from writing to out. close and the others
     * declare no checked exceptions.
     */
    void writeTo(OutputStream out, int limit) throws IOException;

    void clear();
}
