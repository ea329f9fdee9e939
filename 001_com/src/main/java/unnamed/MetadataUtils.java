/*
 * Converts header metadata between its in-memory form and a wire form, both held as flat byte
 * arrays that alternate name and value. Names ending in "-bin" carry binary values that travel as
 * base64 text; any other value must be printable ASCII. sanitizeHeaders prepares outgoing data,
 * and decodeBinaryValues restores incoming data, handing off to splitBinaryValues when a binary
 * value holds several comma-separated parts. Every method indexes values at i + 1, so an
 * odd-length array throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.io.BaseEncoding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

public abstract class MetadataUtils {

    public static final Logger logger = Logger.getLogger(MetadataUtils.class.getName());

    public static final byte[] binarySuffix = "-bin".getBytes(Charsets.US_ASCII);

    /**
     * Byte-wise suffix test. Example: "key-bin" is 7 bytes against the 4-byte suffix, so offset 3
     * and bytes 3 to 6 are compared. A shorter array returns false, and an empty suffix returns
     * true.
     */
    public static boolean endsWith(byte[] larger, byte[] smaller) {
        int offset = larger.length - smaller.length;
        if (offset < 0) {
            return false;
        }
        for (int i = offset; i < larger.length; i++) {
            if (larger[i] != smaller[i - offset]) {
                return false;
            }
        }
        return true;
    }


    public static boolean isPrintableAscii(byte[] bytes) {
        for (byte b : bytes) {
            // Keeps space through tilde only. Bytes from 0x80 up are negative in Java and fail the
            // first test.
            if (b < 0x20 || b > 0x7E) {
                return false;
            }
        }
        return true;
    }


    /**
     * Entries before decodeStart are copied unchanged. decodeBinaryValues has already decoded
     * those entries in place, so they must not be decoded again.
     */
    public static byte[][] splitBinaryValues(byte[][] values, int decodeStart) {
        List<byte[]> result = new ArrayList<>(values.length + 10);
        for (int i = 0; i < decodeStart; i++) {
            byte[] name = values[i];
            result.add(name);
        }

        for (int i = decodeStart; i < values.length; i += 2) {
            byte[] name = values[i];
            byte[] value = values[i + 1];

            if (!endsWith(name, binarySuffix)) {
                result.add(name);
                result.add(value);
                continue;
            }

            // comma-separated base64 values become separate entries with the same name
            int valueStart = 0;
            // Running j up to value.length closes the last segment without a trailing comma. A
            // value "X,Y" becomes the pairs (name, decode X) and (name, decode Y). An empty value
            // or a trailing comma adds a pair with an empty decoded value, and invalid base64
            // throws IllegalArgumentException.
            for (int j = 0; j <= value.length; j++) {
                if (j == value.length || value[j] == ',') {
                    byte[] decodeValue = BaseEncoding.base64().decode(new String(value, valueStart, j - valueStart, Charsets.US_ASCII));
                    result.add(name);
                    result.add(decodeValue);
                    valueStart = j + 1;
                }
            }
        }

        byte[][] array = new byte[result.size()][];
        return result.toArray(array);
    }

    /**
     * Compacts in place with the write index j. Binary entries are re-encoded as ASCII base64 text
     * and printable values are kept. Any other pair is dropped with a warning, which shifts later
     * pairs forward. A null result from serialize becomes an empty array.
     */
    public static byte[][] sanitizeHeaders(HeaderMetadata metadata) {
        byte[][] serialized = MetadataCodec.serialize(metadata);
        if (serialized == null) {
            return new byte[0][];
        }
        int j = 0;
        for (int i = 0; i < serialized.length; i += 2) {
            byte[] key = serialized[i];
            byte[] value = serialized[i + 1];
            if (endsWith(key, binarySuffix)) {
                serialized[j] = key;
                String escapedValue = MetadataCodec.BASE64_ENCODING.encode(value);
                serialized[j + 1] = escapedValue.getBytes(Charsets.US_ASCII);
                j += 2;
            } else if (isPrintableAscii(value)) {
                serialized[j] = key;
                serialized[j + 1] = value;
                j += 2;
            } else {
                String loggedKey = new String(key, Charsets.US_ASCII);
                logger.warning("Metadata key=" + loggedKey + ", value=" + Arrays.toString(value) + " contains invalid ASCII characters");
            }
        }
        // When nothing was dropped, the same array is returned; otherwise a trimmed copy of the
        // first j entries is returned.
        if (j == serialized.length) {
            return serialized;
        }
        byte[][] resized = Arrays.copyOfRange(serialized, 0, j);
        return resized;
    }


    /**
     * Decodes binary values in place and returns the same array, unless it meets a value
     * containing a comma. Then it returns the new array from splitBinaryValues, built from index i
     * onward, while the earlier entries were already decoded in this pass.
     */
    public static byte[][] decodeBinaryValues(byte[][] serialized) {
        for (int i = 0; i < serialized.length; i += 2) {
            byte[] name = serialized[i];
            byte[] value = serialized[i + 1];
            if (endsWith(name, binarySuffix)) {
                boolean containsValueSeparator = false;
                for (int j = 0; j < value.length; j++) {
                    if (value[j] == ',') {
                        containsValueSeparator = true;
                        break;
                    }
                }
                if (containsValueSeparator) {
                    return splitBinaryValues(serialized, i);
                }
                value = BaseEncoding.base64().decode(new String(value, Charsets.US_ASCII));
                serialized[i + 1] = value;
            }
        }

        return serialized;
    }

}
