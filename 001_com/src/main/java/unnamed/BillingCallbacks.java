/*
 * Receives three kinds of Play Billing events through overloads of handleEvent. The argument's
 * compile-time type decides which overload runs.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzgd;

public interface BillingCallbacks {
    void handleEvent(zzgd event);
    void handleEvent(zzfb event);
    void handleEvent(zzff event);
}
