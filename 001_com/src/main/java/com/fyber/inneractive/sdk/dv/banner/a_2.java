/*
 * Listens to a Google Mobile Ads banner and forwards its events into the SDK's own reporting for
 * the banner spot b passed in. A load failure is handed to e.a with the spot id and the error
 * message. Opening the ad and recording an impression both go through the renderer stored in b.h.
 * When no renderer is attached yet, the impression is only flagged in b.j, and c.a(ViewGroup)
 * later reports it and clears the flag once it takes the spot.
 */
package com.fyber.inneractive.sdk.dv.banner;

import com.fyber.inneractive.sdk.config.M;
import com.fyber.inneractive.sdk.config.T;
import com.fyber.inneractive.sdk.config.U;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.dv.handler.e;
import com.fyber.inneractive.sdk.dv.i;
import com.fyber.inneractive.sdk.flow.A;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class a_2 extends AdListener {

    public final b a;

    public a_2(final b banner)
    {
        this.a = banner;
    }

    @Override
    public final void onAdLoaded()
    {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError)
    {
        // spotId stays null when the banner has no a set, and e.a is still called.
        String spotId = null;
        if (a.a != null)
            spotId = a.a.getSpotId();

        e.a(spotId, com.fyber.inneractive.sdk.dv.enums.a_2.Load, a.a, (i) a.b, adError.getMessage());
    }

    @Override
    public final void onAdOpened()
    {
        A current_flow = a.h;
        if (current_flow != null) {
            current_flow.a(current_flow.w(), Float.NaN, Float.NaN);
            b spot = (b) current_flow.b_3;
            if (spot != null) {
                i cnt = (i) spot.b;
                if (cnt != null) {
                    A.a(cnt);
                    U unit_config = spot.d;

                    if (unit_config != null) {
                        M config = ((T) unit_config).c;
                        if (config != null) {
                            com.fyber.inneractive.sdk.cache.session.enums.a_2 click = com.fyber.inneractive.sdk.cache.session.enums.a_2.CLICK;
                            // MRECT units count as RECTANGLE_DISPLAY, every other display type as
                            // BANNER_DISPLAY.
                            com.fyber.inneractive.sdk.cache.session.enums.c unit_type = config.b == UnitDisplayType.MRECT
                                    ? com.fyber.inneractive.sdk.cache.session.enums.c.RECTANGLE_DISPLAY
                                    : com.fyber.inneractive.sdk.cache.session.enums.c.BANNER_DISPLAY;
                            A.a(click, unit_type);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onAdImpression()
    {
        c renderer = a.h;

        if (renderer != null) {
            renderer.u();
        } else {
            a.j = true;
        }
    }
}
