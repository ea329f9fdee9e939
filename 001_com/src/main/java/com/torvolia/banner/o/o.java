/*
 * Keeps one banner helper per placement id in a static concurrent map and sends most calls to an
 * om_2 object built for that placement with type "2". Callers get a helper from the static
 * factory. The load method packs the listeners, the request, the request count and a copy of the
 * local map into a moo and passes it on with the stored application context. Another method builds
 * a view for a loaded ad. The static remove drops the cached helper, so the next lookup creates a
 * new one.
 */
package com.torvolia.banner.o;

import android.content.Context;
import android.view.View;

import com.torvolia.banner.unitgroup.api.CustomBannerAdapter;
import com.torvolia.core.api.TUAdInfo;
import com.torvolia.core.api.TUAdMultipleLoadedListener;
import com.torvolia.core.api.TUAdRequest;
import com.torvolia.core.api.TUAdStatusInfo;
import com.torvolia.core.api.TUNativeAdCustomRender;
import com.torvolia.core.api.TUNetworkConfirmInfo;
import com.torvolia.core.common.mn.oo.o_2;
import com.torvolia.core.common.om_2;
import com.torvolia.core.common.on.moo;
import com.torvolia.core.common.on.om0;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class o {

    public static final String o = "Banner" + o.class.getSimpleName();
    /**
     * Keyed by placement id, with an initial capacity of 3.
     */
    private static final Map<String, o> oo = new ConcurrentHashMap<>(3);
    private final Context m_3;
    private final String n;

    private final om_2 o0;


    private o(Context context, String placementId) {
        // The long-lived cached instance keeps the application context rather than the caller's.
        m_3 = context.getApplicationContext();
        n = placementId;
        o0 = om_2.o(context, placementId, "2");
    }

    /**
     * Returns the cached helper for placementId and creates and caches one on a miss; the context
     * is used only on creation.
     */
    public static o o(Context context, String placementId) {
        o instance = oo.get(placementId);
        if (instance == null) {
            synchronized (o.class) {
                if (instance == null) {
                    instance = new o(context, placementId);
                    oo.put(placementId, instance);
                }
            }
        }

        return instance;
    }

    /**
     * The next lookup for this id builds a fresh instance.
     */
    public static void o(String placementId) {
        oo.remove(placementId);
    }


    /**
     * Returns null when the adapter or ad is null, or when a mix-native ad's om() is null. Non-mix
     * adapters get the listener directly and supply their own banner view. Mix-native adapters get
     * a base ad built from the context, the adapter's tracking info, ad.om(), the render and a
     * callback wrapper, and a view comes only from a base ad of type m.
     */
    public final View o(Context context, com.torvolia.core.common.on.o ad, CustomBannerAdapter customBannerAdapter, m listener, TUNativeAdCustomRender render) {
        View view = null;
        if (customBannerAdapter == null || ad == null) {
            return view;
        }

        if (!customBannerAdapter.isMixNative()) {
            customBannerAdapter.setAdEventListener(listener);
            return customBannerAdapter.getBannerView();
        }

        if (ad.om() == null) {

            return view;
        }

        com.torvolia.core.common.mn.n.o.o baseAd = com.torvolia.basead.mixad.m.m.o(customBannerAdapter,
                new com.torvolia.core.common.mn.o0.o.o_2()
                    .o(context)
                    .o(customBannerAdapter.getTrackingInfo())
                    .o(ad.om())
                    .o(render)
                    .o(new o_2(ad) {
                        // Each callback forwards to the banner listener when one is set; only the
                        // click also calls the super implementation.
                        @Override
                        public final void onAdClicked(View view) {
                            super.onAdClicked(view);
                            if (listener != null) {
                                listener.onBannerAdClicked();
                            }
                        }

                        @Override
                        public final void onAdImpressed() {
                            if (listener != null) {
                                listener.onBannerAdShow();
                            }
                        }

                        @Override
                        public final void onClose() {
                            if (listener != null) {
                                listener.onBannerAdClose();
                            }
                        }

                        @Override
                        public final void onDeeplinkCallback(boolean isSuccess) {
                            if (listener != null) {
                                listener.onDeeplinkCallback(isSuccess);
                            }
                        }

                        // The view argument is dropped; the listener receives only the context and
                        // the confirm info.
                        @Override
                        public final void onDownloadConfirmCallback(Context context, View view,
                                                              TUNetworkConfirmInfo confirmInfo) {
                            if (listener != null) {
                                listener.onDownloadConfirm(context, confirmInfo);
                            }
                        }
                    })
                    .o()
        );

        // Any other base ad type leaves the view null.
        if (baseAd instanceof com.torvolia.core.common.mn.n.o.m) {
            view = ((com.torvolia.core.common.mn.n.o.m) baseAd).o();
        }
        return view;
    }

    public final TUAdStatusInfo o(Context context, Map<String, Object> localMap) {
        return o0.o(context, localMap);
    }

    /**
     * withSnapshot and snapKey pass through, and the second argument is fixed to false.
     */
    public final com.torvolia.core.common.on.o o(Context context, boolean withSnapshot, om0 snapKey) {
        return o0.m(context, false, withSnapshot, snapKey);
    }

    public final List<TUAdInfo> o(Context context) {
        return o0.o(context);
    }

    /**
     * The context argument goes only to params.o; the delegate call receives the stored
     * application context, the placement id and type "2".
     */
    public final void o(Context context, int maxAdRequestNum, com.torvolia.core.common.n.o tuAdManager, com.torvolia.core.common.n.n tuAdLoadListener, TUAdMultipleLoadedListener multipleAdListener,
                          Map<String, Object> inlocalMap, TUAdRequest tuAdRequest) {
        moo params = new moo();
        params.o0 = tuAdLoadListener;
        params.om = multipleAdListener;
        params.o(context);
        params.nm = tuAdRequest;
        params.n = maxAdRequestNum;

        // The local map is copied, so later changes by the caller do not reach the request. A null
        // map leaves params.on unset, and any throw during the copy is swallowed.
        try {
            if (inlocalMap != null) {
                params.on = new HashMap<>(inlocalMap);
            }
        } catch (Throwable e) {
        }

        // The bid floor is read only when a request is given.
        if (tuAdRequest != null) {
            params.n0 = tuAdRequest.getTUAdxBidFloorInfo();
        }

        o0.m(m_3, "2", n, params, tuAdManager);
    }

    public final void o(com.torvolia.core.common.on.o ad) {
        o0.o(ad);
    }

    public final boolean o() {
        return o0.on();
    }
}
