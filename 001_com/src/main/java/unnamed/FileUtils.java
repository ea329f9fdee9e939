/*
 * Measures the root prefix of a path using the platform separator, and treats any path with a
 * non-empty root as absolute.
 */
package unnamed;

import java.io.File;

public abstract class FileUtils {
    /**
     * Worked cases with separator '/': '/usr' gives 1; '//host/share/x' gives 13, just past the
     * third separator; '//host/share' gives its full length; '//host' gives 1; 'a/b' gives 0. A
     * separator right after a colon, as in 'C:/x', gives 3, and a colon with no separator at all,
     * as in 'C:', gives the full length.
     */
    public static final int getRootLength(String path) {
        char sep = File.separatorChar;
        int firstSepIndex = StringSearch.indexOfDefault(path, sep, 0, false, 4, null);
        if (firstSepIndex == 0) {
            if (path.length() > 1 && path.charAt(1) == sep) {
                int secondSepIndex = StringSearch.indexOfDefault(path, sep, 2, false, 4, null);
                if (secondSepIndex >= 0) {
                    int thirdSepIndex = StringSearch.indexOfDefault(path, sep, secondSepIndex + 1, false, 4, null);
                    return thirdSepIndex >= 0 ? thirdSepIndex + 1 : path.length();
                } else {
                    return 1;
                }
            } else {
                return 1;
            }
        } else if (firstSepIndex <= 0 || path.charAt(firstSepIndex - 1) != ':') {
            return firstSepIndex == -1 && StringSearch.containsDefault(path, ':', false, 2, null) ? path.length() : 0;
        } else {
            return firstSepIndex + 1;
        }
    }

    public static final boolean isAbsolutePath(File $this$isAbsolute) {
        NullChecks.checkParameter($this$isAbsolute, "<this>");
        String path = $this$isAbsolute.getPath();
        NullChecks.checkExpression(path, "getPath(...)");
        return getRootLength(path) > 0;
    }
}
