/*
 * Kotlin declaration container that also exposes its backing Java Class.
 */
package unnamed;

import kotlin.reflect.KDeclarationContainer;

public interface KClassContainer extends KDeclarationContainer {
    Class getJavaClass();
}
