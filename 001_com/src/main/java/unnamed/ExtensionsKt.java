/*
 * Gives null-returning access to message extensions: each method checks its arguments through
 * Intrinsics.f, then reads the value with p or q only when s is true or the index is below r, and
 * returns null otherwise.
 */
package unnamed;

public abstract class ExtensionsKt {
   public static final Object getExtensionOrNull(GeneratedMessageLite.ExtendableMessage $this$getExtensionOrNull, GeneratedMessageLite.GeneratedExtension extension) {
      Intrinsics.f($this$getExtensionOrNull, "<this>");
      Intrinsics.f(extension, "extension");
      return $this$getExtensionOrNull.s(extension) ? $this$getExtensionOrNull.p(extension) : null;
   }

   public static final Object getRepeatedExtensionOrNull(GeneratedMessageLite.ExtendableMessage $this$getRepeatedExtensionOrNull, GeneratedMessageLite.GeneratedExtension extension, int index) {
      Intrinsics.f($this$getRepeatedExtensionOrNull, "<this>");
      Intrinsics.f(extension, "extension");
      // With r returning 2, index 2 yields null while index 1 is passed to q.
      return index < $this$getRepeatedExtensionOrNull.r(extension) ? $this$getRepeatedExtensionOrNull.q(extension, index) : null;
   }
}
