/*
 * Reads a version header from a stream and, only when the header reports compatibility, parses a
 * package with registered extensions; returns the package, or null, paired with the header.
 */
package unnamed;

import java.io.InputStream;

import kotlin.Pair;

public abstract class StreamUtils {
    public static final Pair readPair(InputStream stream) {
        NullChecks.checkParameter(stream, "<this>");
        Throwable failure = null;

        Pair result;
        try {
            BinaryVersionHeader header = BinaryVersionHeader.Companion.readFrom(stream);
            ParsedPackage packageFragment;
            if (header.isCompatible()) {
                ExtensionTable extensions = ExtensionTable.create();
                ProtoExtensions.registerAll(extensions);
                packageFragment = ParsedPackage.parseFrom(stream, extensions);
            } else {
                packageFragment = null;
            }
            result = Pairs.of(packageFragment, header);
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            // The stream is closed on success and on failure alike; on failure the caught
            // throwable is passed in here and then rethrown, so no pair is returned.
            Closeables.closeFinally(stream, failure);
        }

        return result;
    }
}
