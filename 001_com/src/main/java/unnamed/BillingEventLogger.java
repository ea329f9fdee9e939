package unnamed;

import android.content.Context;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzfm;
import com.google.android.gms.internal.play_billing.zzfy;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.internal.play_billing.zzgd;

/**
 * An implementation of {@link BillingCallbacks} which passes events to an {@link EventSender}.
 */
public final class BillingEventLogger implements BillingCallbacks {

  public final EventSender eventSender;
  /**
   * May be null, in which case events are logged without client info.
   */
  public final zzfm clientInfo;

  /**
   * Constructs the billing event logger.
   *
   * @param context the context of the app
   * @param clientInfo optional data attached to every logged event
   */
  public BillingEventLogger(Context context, zzfm clientInfo) {

    this.eventSender = new EventSender(context);
    this.clientInfo = clientInfo;
  }

  @Override
  public final void handleEventFb(zzfb event) {
    // Each handler builds a fresh entry, adds clientInfo when present, attaches the event and
    // sends it. Any Throwable, Errors included, is caught and only logged, so a logging failure
    // never propagates to the billing caller.
    try {
      zzfy eventBuilder = zzfz.zzv();
      if (clientInfo != null) {
        eventBuilder.zzk(clientInfo);
      }
      eventBuilder.zzi(event);
      eventSender.send((zzfz) eventBuilder.zzc());
    } catch (Throwable ignored) {
      // Suppress any exceptions raised while logging.
      zzb.zzj("BillingLogger", "Unable to log.");
    }
  }

  @Override
  public final void handleEventFf(zzff event) {
    // Same sequence as handleEventFb, for this event type.
    try {
      zzfy eventBuilder = zzfz.zzv();
      if (clientInfo != null) {
        eventBuilder.zzk(clientInfo);
      }
      eventBuilder.zzj(event);
      eventSender.send((zzfz) eventBuilder.zzc());
    } catch (Throwable ignored) {
      // Suppress any exceptions raised while logging.
      zzb.zzj("BillingLogger", "Unable to log.");
    }
  }

  @Override
  public final void handleEventGd(zzgd event) {
    // Same sequence as handleEventFb, for this event type.
    try {
      zzfy eventBuilder = zzfz.zzv();
      if (clientInfo != null) {
        eventBuilder.zzk(clientInfo);
      }
      eventBuilder.zzl(event);
      eventSender.send((zzfz) eventBuilder.zzc());
    } catch (Throwable ignored) {
      // Suppress any exceptions raised while logging.
      zzb.zzj("BillingLogger", "Unable to log.");
    }
  }
}
