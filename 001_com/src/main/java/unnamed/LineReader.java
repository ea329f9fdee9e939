package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable{

public final InputStream in;
public byte[] buf;
public int pos;
public int end;
public final Charset charset;

/**
 * Constructs a new {@code LineReader} with the specified capacity and charset.
 *
 * @param in       the {@code InputStream} to read data from.
 * @param capacity the capacity of the buffer.
 * @param charset  the charset used to convert bytes to chars.
 * @throws NullPointerException if {@code in} or {@code charset} is {@code null}.
 * @throws IllegalArgumentException if {@code capacity} is negative or the
 *                                  charset is not supported.
 */
public LineReader(InputStream in, int capacity, Charset charset) {
    // Throwing null raises a NullPointerException.
    if (in == null || charset == null) {
        throw null;
    }
    if (capacity < 0) {
        throw new IllegalArgumentException("capacity <= 0");
    }
    // Only the default charset is accepted; any other charset is rejected even if the platform
    // supports it.
    if (!charset.equals(CharsetUtil.DEFAULT_CHARSET)) {
        throw new IllegalArgumentException("Unsupported encoding");
    }

    this.in = in;
    this.charset = charset;
    buf = new byte[capacity];
}

/**
 * Constructs a new {@code LineReader} with the default capacity and the
 * specified charset.
 *
 * @param in      the {@code InputStream} to read data from.
 * @param charset the charset used to convert bytes to chars.
 */
public LineReader(InputStream in, Charset charset) {
    this(in, 8192, charset);
}

/**
 * Closes this reader. This implementation closes the source {@code
 * InputStream} and releases the resources associated with the stream.
 *
 * @throws IOException
 *             if an {@code IOException} occurs.
 */
@Override
public void close() throws IOException {
    // Reads and close lock on the same stream, so they never interleave. A null buf marks the
    // reader closed, which makes a second close a no-op.
    synchronized (in) {
        if (buf != null) {
            buf = null;
            in.close();
        }
    }
}

public final void fillBuffer() throws IOException {
    // End of stream surfaces as EOFException, never as a null line.
    int result = in.read(buf, 0, buf.length);
    if (result == -1) {
        throw new EOFException();
    }
    pos = 0;
    end = result;
}

/**
 * Returns whether or not this {@code LineReader} is exhausted.
 *
 * @return {@code true} if this {@code LineReader} is exhausted, {@code false}
 *         otherwise.
 */
public boolean isEof() {
    return end == -1;
}

/**
 * Reads a line of text. A line is represented by zero or more characters
 * followed by "\n" or "\r\n". The string does not include the newline sequence.
 *
 * @return the contents of the line.
 * @throws IOException
 *                if this reader is closed, the end of the stream has been
 *                reached or some other I/O error occurs.
 */
public String readLine() throws IOException {
    synchronized (in) {
        if (buf == null) {
            throw new IOException("LineReader is closed");
        }

        // Are there buffered characters?
        if (pos >= end) {
            fillBuffer();
        }
        // Are there still some buffered characters
        for (int i = pos; i != end; ++i) {
            if (buf[i] == '\n') {
                // A '\r' just before the '\n' is dropped. For "ab\r\n" at pos 0, i is 3 and the
                // length is 3 - 0 - 1 = 2.
                int cutback = (i != pos && buf[i - 1] == '\r' ? 1 : 0);
                String res = new String(buf, pos, i - pos - cutback, charset.name());
                // Resume after the '\n'; any bytes left stay buffered for the next call.
                pos = i + 1;
                return res;
            }
        }

        class LineBuffer extends ByteArrayOutputStream {

            LineBuffer(int size) {
                super(size);
            }

            @Override public String toString() {
                // The line's '\r' may end one chunk while its '\n' starts the next, so a trailing
                // '\r' in the collected bytes is trimmed. The count check covers an empty line.
                int length = (count > 0 && buf[count - 1] == '\r' ? count - 1 : count);
                try {
                    return new String(buf, 0, length, charset.name());
                } catch (UnsupportedEncodingException e) {
                throw new AssertionError(e);
                }
            }
        }

        // A line spanning the boundaries of buffer is split into pieces
        // and collected in a byte stream instead of directly slicing to String.
        LineBuffer out = new LineBuffer(end - pos + (80));
        // Each pass saves the unterminated remainder, refills, and scans again until a '\n' turns
        // up or the stream ends.
        do {
            out.write(buf, pos, end - pos);
            // Mark unfilled
            end = -1;
            // end is -1 at this point, so if the refill throws EOFException, isEof() reports true
            // afterwards.
            fillBuffer();
            // Try again...
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // No write is needed when the '\n' is the first byte of the new chunk.
                    if (i != pos) {
                        out.write(buf, pos, i - pos);
                    }
                    pos = i + 1;
                    return out.toString();
                }
            }
        } while(true);
    }
}
}
