/*
 * Places a Google Mobile Ads banner view, held by spot b in b_3, inside a host ViewGroup and
 * reports its impression and size through the shared flow base class A. The field a must be set
 * before a(ViewGroup) is called. That call registers this renderer as the spot's h, so a_2 routes
 * later events here, and it reports an impression that arrived before rendering. destroy()
 * releases the AdView and empties the host, while s() only empties the host.
 */
package com.fyber.inneractive.sdk.dv.banner;

import android.view.View;
import android.view.ViewGroup;

import com.fyber.inneractive.sdk.config.M;
import com.fyber.inneractive.sdk.config.T;
import com.fyber.inneractive.sdk.config.U;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.dv.i;
import com.fyber.inneractive.sdk.flow.A;
import com.fyber.inneractive.sdk.flow.x;
import com.fyber.inneractive.sdk.interfaces.d;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.m;
import com.google.android.gms.ads.AdView;

public final class c extends A implements d{

    public ViewGroup k;
    
    @Override
    public final boolean b(View view) {
        // True only for the exact container passed to a(ViewGroup); false before rendering or
        // after s() or destroy().
        return k != null && k.equals(view);
    }

    @Override
    public final boolean a(x spotToCheck) {
        // Accepts only spots of the dv a_2 type and rejects all others.
        return spotToCheck instanceof com.fyber.inneractive.sdk.dv.a_2;
    }

    @Override
    public final void a(ViewGroup viewGroup) {
        if (a == null) {
            IAlog.f("%sYou must set the spot to render before calling renderAd", IAlog.a(this));
            return;
        }
        if (viewGroup != null && b_3 != null && ((b) b_3).i != null) {
            ((b) b_3).h = this;
            // b.j is set by a_2.onAdImpression when no renderer was attached, so the impression is
            // reported here and the flag cleared so a later render does not report it again.
            if (((b) b_3).j) {
                u();
                ((b) b_3).j = false;
            }

            k = viewGroup;
            k.addView((View) ((b) b_3).i);
        }
    }

    @Override
    public final void l() {
    }

    @Override
    public final void s() {
        if (k != null) {
            k.removeAllViews();
            k = null;
        }
    }

    public final void u() {
        // C() runs before the spot checks, so it happens even when b_3 or its data is null.
        C();

        if (b_3 != null) {
            i impressionData = (i) ((b) b_3).b;

            if (impressionData != null) {
                b(impressionData);
                U unit_config = ((b) b_3).d;

                if (unit_config != null) {
                    M config = ((T) unit_config).c;

                    if (config != null) {
                        com.fyber.inneractive.sdk.cache.session.enums.a_2 impression = com.fyber.inneractive.sdk.cache.session.enums.a_2.IMPRESSION;
                        com.fyber.inneractive.sdk.cache.session.enums.c unit_type = config.b == UnitDisplayType.MRECT
                                ? com.fyber.inneractive.sdk.cache.session.enums.c.RECTANGLE_DISPLAY
                                : com.fyber.inneractive.sdk.cache.session.enums.c.BANNER_DISPLAY;
                        A.a(impression, unit_type);
                    }
                }
            }
        }
    }

    @Override
    public final void p() {
    }


    @Override
    public final int n() {
        // The AdSize height passed through m.a, or 0 when the spot, view or ad size is missing;
        // d() does the same for width.
        return b_3 != null && ((b) b_3).i != null && ((AdView) ((b) b_3).i).getAdSize() != null
                ? m.a(((AdView) ((b) b_3).i).getAdSize().getHeight()) : 0;
    }

    @Override
    public final int d() {
        return b_3 != null && ((b) b_3).i != null && ((AdView) ((b) b_3).i).getAdSize() != null
                ? m.a(((AdView) ((b) b_3).i).getAdSize().getWidth()) : 0;
    }

    @Override
    public final void q() {
    }

    @Override
    public final View x() {
        return k;
    }

    @Override
    public final void a(int i) {
    }

    @Override
    public final void destroy() {
        if (b_3 != null) {
            if (((b) b_3).i != null) {
                ((AdView) ((b) b_3).i).destroy();
                ((b) b_3).i = null;
            }
            ((b) b_3).g = null;
        }
        if (k != null) {
            k.removeAllViews();
            k = null;
        }
        // The parent's destroy runs last, after the view and container are released.
        super.destroy();
    }
}
