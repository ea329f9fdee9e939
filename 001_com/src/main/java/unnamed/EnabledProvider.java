/*
 * A Kotlin Function0 that also answers isEnabled with a boolean.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface EnabledProvider extends Function0 {
   boolean isEnabled();
}
