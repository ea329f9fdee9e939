package t.sdk.tp.logic.group;

import t.sdk.tp.helper.SingletonBase;

/**
 * This is only a registry entry point; obtain it through getInstance(FusingMgr.class).
 */
public class FusingMgr extends SingletonBase {


}
