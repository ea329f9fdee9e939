/*
 * Builds a StackTraceElement for a continuation frame from its FrameMetadata annotation and its
 * label field, which is read by reflection.
 */
package unnamed;

import java.lang.reflect.Field;

public abstract class StackTraceFramesKt {

    public static final FrameMetadata getDebugMetadata(ContinuationFrame continuation) {
        return (FrameMetadata)continuation.getClass().getAnnotation(FrameMetadata.class);
    }

    /**
     * Reads the private label field and returns it minus one, which is the index into
     * lineNumbers(). Example: label 3 gives 2. A non-Integer value counts as 0 and gives -1, and a
     * missing field or any other reflection failure also gives -1.
     */
    public static final int getStateLabel(ContinuationFrame continuation) {
        int label = 0;

        try {
            Field field = continuation.getClass().getDeclaredField("label");
            field.setAccessible(true);
            Object value = field.get(continuation);
            Integer labelValue = value instanceof Integer ? (Integer)value : null;
            if (labelValue != null) {
                label = labelValue;
            }

            int result = label - 1;
            return result;
        } catch (Exception e) {
            return -1;
        }
    }

    public static final StackTraceElement getStackTraceElement(ContinuationFrame continuation) {
        NullChecks.checkParameter(continuation, "<this>");
        FrameMetadata debugMetadata = getDebugMetadata(continuation);
        // Returns null when there is no metadata or when version() is below 1.
        if (debugMetadata == null) {
            return null;
        } else if (debugMetadata.version() < 1) {
            return null;
        } else {
            int label = getStateLabel(continuation);
            // A label of -1 maps to line -1 instead of indexing lineNumbers().
            int lineNumber = label < 0 ? -1 : debugMetadata.lineNumbers()[label];
            ModuleNameResolver resolver = ModuleNameResolver.INSTANCE;
            String moduleName = resolver.getModuleName(continuation);
            // With a module name the class becomes "module/className"; otherwise the class name
            // from the metadata is used alone.
            String className = moduleName == null ? debugMetadata.className() : moduleName + '/' + debugMetadata.className();
            return new StackTraceElement(className, debugMetadata.methodName(), debugMetadata.fileName(), lineNumber);
        }
    }
}
