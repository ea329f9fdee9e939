/*
 * An empty ManagedInstance subclass; it declares no members of its own.
 */
package t.sdk.tp.logic.group;

import tp.ai.utils.ManagedInstance;

public class FusingMgr extends ManagedInstance {


}
