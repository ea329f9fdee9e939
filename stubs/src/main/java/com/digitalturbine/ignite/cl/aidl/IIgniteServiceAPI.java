// Stand-in for the Digital Turbine Ignite client (not served here): the bound Ignite service.
package com.digitalturbine.ignite.cl.aidl;

import android.os.IInterface;

/**
 * The remote Ignite service as seen by its client once bound.
 */
public interface IIgniteServiceAPI extends IInterface {
}
