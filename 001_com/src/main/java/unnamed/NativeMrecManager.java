/*
 * Keeps one native medium-rectangle ad holder per key, made of unique_name followed by
 * placementId, and drives it through the iAdModel load, show, close and status calls. LoadAD reads
 * an optional JSON string for a layout name, creates or reuses the holder in adCache and starts a
 * request. The holder's SDK callbacks set its loading and ready flags and pass each event to its
 * IAdListeners. ShowAD inflates the layout into the parent or the content view and binds the
 * loaded ad, while CloseAD tears both down through the close-button path.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.torvolia.core.api.AdError;
import com.torvolia.core.api.TUAdInfo;
import com.torvolia.nativead.api.NativeAd;
import com.torvolia.nativead.api.TUNative;
import com.torvolia.nativead.api.TUNativeAdView;
import com.torvolia.nativead.api.TUNativeDislikeListener;
import com.torvolia.nativead.api.TUNativeEventListener;
import com.torvolia.nativead.api.TUNativeNetworkListener;
import com.torvolia.nativead.api.TUNativePrepareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.muslim.prayertimes.qibla.app.R;
import t.sdk.tp.ad.IAdListener;
import t.sdk.tp.ad.TenjinSDK;
import t.sdk.tp.ad.iAdModel;
import t.sdk.tp.tool.ViewUtil;

public class NativeMrecManager implements iAdModel {

    public static final String TAG = "tp00O0000o0";
    /**
     * Holders are keyed by unique_name + placementId joined with no separator, so the pairs
     * ("ab","c") and ("a","bc") share one holder. Entries are never removed here; closing only
     * empties a holder.
     */
    public Map adCache = new HashMap<>();

    public static final NativeMrecManager INSTANCE = new NativeMrecManager();

    public static NativeMrecManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void ShowAD(Activity activity, String unique_name, String placementId, ViewGroup viewGroup) {
        this.showAdInternal(unique_name, placementId, activity, viewGroup);
    }

    @Override
    public void CloseAD(String unique_name, String placementId) {
        // Closing runs on the UI thread instead of on the caller's thread.
        ThreadUtils.runOnUiThread(()->{
            // When CloseAD is called off the UI thread, IsAdShowing can still return true until
            // this posted task runs.
            this.closeAdInternal( unique_name, placementId);
        });
    }

    @Override
    public boolean IsADLoading(String unique_name, String placementId) {
        MrecAd adHolder = this.getAdHolder(unique_name, placementId);
        if (adHolder == null) {
            return false;
        }
        // True from loadAd until the load callback, a failure or destroy.
        return adHolder.loading;
    }

    @Override
    public boolean IsAdLoaded(String unique_name, String placementId) {
        MrecAd adHolder = this.getAdHolder(unique_name, placementId);
        // Needs both a kept ad and the ready flag. destroy nulls the ad but leaves ready set, so
        // after a close or failure this is false until the next load succeeds.
        return adHolder != null && adHolder.isReady();
    }

    @Override
    public boolean IsAdShowing(String unique_name, String placementId) {
        MrecAd adHolder = this.getAdHolder(unique_name, placementId);
        if (adHolder == null) {
            return false;
        }
        return adHolder.isShowing();
    }

    @Override
    public void LoadAD(Activity activity, String unique_name, String placementId, String customData, ViewGroup parent,  IAdListener listener) {
        this.loadAdInternal(customData, unique_name, placementId, activity, listener, parent);
    }

    private  void loadAdInternal( String customData, String unique_name, String placementId,Activity activity, IAdListener listener,ViewGroup parent) {


        AdLogger.debug(TAG, "Load: customDataJson:"+ customData);
        // layoutName stays empty when customData is null or empty, or when the JSON has no
        // "customData" key. '{"customData":"my_layout"}' gives "my_layout", and text that is not
        // JSON gives "layout_mrec". A name with no layout resource makes createView use
        // R.layout.layout_mrec.
        String layoutName = "";
        if (!StringUtils.isEmpty(customData)){
            try {
                JSONObject jsonObject = new JSONObject(customData);
                if (jsonObject.has("customData")) {
                    layoutName = jsonObject.getString("customData");
                }
            }catch (JSONException e){
                layoutName = "layout_mrec";
            }
        }

        // A reused holder keeps the listener and layout name it was created with; this call's
        // listener and layoutName are not stored on it.
        MrecAd adHolder = getAdHolder(unique_name, placementId);
        if (adHolder == null) {
            adHolder = new MrecAd(activity, unique_name, listener, layoutName);
            adCache.put(unique_name + placementId, adHolder);
        }
        // Runs on every LoadAD, even while a load is in progress or an ad is ready, and replaces
        // the holder's loader.
        adHolder.loadAd(activity, parent, layoutName);

    }

    public MrecAd getAdHolder(String unique_name, String placementId) {
        if (adCache.containsKey(unique_name + placementId)) {
            return ((MrecAd) adCache.get(unique_name + placementId));
        }
        return null;
    }


    private void showAdInternal(String unique_name, String placementId,Activity activity,ViewGroup parent){

        MrecAd adHolder = getAdHolder(unique_name, placementId);
        if (adHolder == null) {
           return ;
        }

        // Skips a holder that is already visible, so a second container is not stacked on screen.
        if (adHolder.isShowing()){
            return ;
        }

        // If nothing has loaded, the layout is still added and made visible; only the ad binding
        // is skipped.
        adHolder.showAd(activity,parent);
    }


    private void closeAdInternal(String unique_name, String placementId){
        MrecAd adHolder = getAdHolder(unique_name, placementId);
        if (adHolder == null) {
            return ;
        }

        // A holder that is not visible is left as it is and keeps any loaded ad for a later show.
        if (adHolder.isShowing()){
            adHolder.closeAd();
        }
    }

    public class MrecAd {

        /**
         * Filled from the constructor's placementId argument, which the manager passes as
         * unique_name. It is the id given to TUNative and reported to every listener.
         */
        public String placementId;


        public String layoutName;

        /**
         * Set when a load succeeds and set to null by destroy; showAd binds only when it is
         * present.
         */
        public NativeAd nativeAd;

        public TUNativeAdView  adView;

        public TUNativeNetworkListener networkListener = new TUNativeNetworkListener() {

            // The loaded ad is taken from the loader and kept for show.
            @Override
            public void onNativeAdLoaded() {
                nativeAd = nativeLoader.getNativeAd();
                loading = false;
                ready = true;
                AdLogger.info("onMrecLoaded:"+placementId);
                for (IAdListener listener:listeners){
                    listener.OnAdLoad(placementId, AdInfoConverter.convert(nativeAd.getAdInfo()));
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
               notifyFail(adError.getDesc());
            }

            // Notifies listeners and then destroys, so a failed reload also removes a view still
            // on screen from the previous ad.
            public final void notifyFail(String str){
                AdLogger.info("onMrecFailed:"+placementId+",msg:"+str);
                loading = false;
                for (IAdListener listener:listeners){
                    listener.OnAdFail(placementId,str);
                }
                destroy();
            }

        };

        public boolean loading = false;
        public List<IAdListener> listeners;
        public TUNative nativeLoader;
        public TUAdInfo adInfo;
        /**
         * Cleared at the start of each loadAd and set by the load callback; isReady reads it
         * together with nativeAd.
         */
        public boolean ready = false;
        /**
         * Filled only by createView with the default layout, so a load before the first show sends
         * width and height 0 in the request extras.
         */
        public int adWidth;
        public int adHeight;
        public ConstraintLayout container;


        /**
         * Handles the ad's close button and closeAd. When no ad info is given, it reports the last
         * info recorded by an impression or click, or null if there is none.
         */
        public TUNativeDislikeListener dislikeListener = new TUNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(TUNativeAdView tuNativeAdView, TUAdInfo tuAdInfo) {
                if (tuAdInfo == null){
                    tuAdInfo = adInfo;
                }
                AdLogger.info("onMrecClose:"+placementId);
                // Teardown runs before listeners hear OnAdClose, so they see the view already
                // removed.
                destroy();
                for (IAdListener listener:listeners){
                     listener.OnAdClose(placementId, tuAdInfo == null ? null : AdInfoConverter.convert(tuAdInfo), false);
                }

            }
        };
        public TUNativeEventListener eventListener = new TUNativeEventListener() {
            @Override
            public void onAdImpressed(TUNativeAdView tuNativeAdView, TUAdInfo tuAdInfo) {

                // Each impression is passed to the tracking SDK, and its info is kept for later
                // close events.
                TenjinSDK.trackAdImpression(tuAdInfo);
                adInfo = tuAdInfo;
                AdLogger.info("onMrecShow:"+placementId);
                for (IAdListener listener:listeners){
                    listener.OnAdImpression(placementId, AdInfoConverter.convert(tuAdInfo));
                }
            }

            @Override
            public void onAdClicked(TUNativeAdView tuNativeAdView, TUAdInfo tuAdInfo) {
                adInfo = tuAdInfo;
                AdLogger.info("onMrecClicked:"+placementId);
                for (IAdListener listener:listeners){
                    listener.OnAdClick(placementId, AdInfoConverter.convert(tuAdInfo));
                }
            }

            @Override
            public void onAdVideoStart(TUNativeAdView view) {
            }

            @Override
            public void onAdVideoEnd(TUNativeAdView view) {
            }

            @Override
            public void onAdVideoProgress(TUNativeAdView view, int progress) {
            }
        };

        /**
         * listeners has no initializer, so it is always null here and each holder starts with
         * exactly the one listener passed in.
         */
        public  MrecAd(Activity activity,String placementId,IAdListener listener,String layoutName){

            if (listeners ==null){
                listeners = new ArrayList<>();
            }

            if (!listeners.contains(listener)){
                listeners.add(listener);
            }


            this.placementId = placementId;
            this.layoutName = layoutName;


        }

        /**
         * Inflates the layout by name and adds it to parent, or to the activity's content view
         * when parent is null. showAd calls this on each show, so each show adds a new container.
         */
        public void createView(Activity activity,ViewGroup parent) {
            AdLogger.info("onMrecCreate:"+placementId);
            ViewGroup root = parent;
            if (parent == null && activity != null){
                root = activity.findViewById(android.R.id.content);
            }

            int rId = ResourceUtils.getLayoutIdByName(layoutName);
            container = (ConstraintLayout) ViewUtils.layoutId2View(rId > 0 ? rId : R.layout.layout_mrec);

            adView = container.findViewById(R.id.native_root);
            container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Only the default layout is sized in code: width is the screen width minus 40dp, and
            // height keeps an 11:16 ratio. With a 1080px screen where 40dp is 110px, width is 970
            // and height is 970 * 11 / 16 = 666 after truncation.
            if (rId <= 0) {
                DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                adWidth = displayMetrics.widthPixels - DimensionUtils.dpToPx(activity, 40);

                float adRateHeight = 11.0F;
                float adRateWidth = 16.0F;
                // 根据实际宽计算的高
                adHeight = (int) ((adWidth * adRateHeight) / adRateWidth);
                if(parent == null){
                    adHeight+=ViewUtil.getNavigationBarHeight(activity);
                }
                ConstraintLayout.LayoutParams llp = (ConstraintLayout.LayoutParams) adView.getLayoutParams();
                llp.width =adWidth;
                llp.height =adHeight;
                adView.setLayoutParams(llp);
            }
            adView.setVisibility(View.GONE);
            root.addView(container);
        }


        public  void loadAd( Activity activity, ViewGroup parent, String layoutName){
            AdLogger.info("onMrecCallLoad:"+placementId);
            this.ready = false;
            this.loading = true;

            this.nativeLoader = new TUNative(activity, placementId,networkListener);
            for (IAdListener listener:listeners){
                listener.OnAdGroupLoadStart(placementId);
            }
            // When the loader already has valid cached ads, the load callback runs synchronously
            // and no request is made.
            if (!CollectionUtils.isEmpty(nativeLoader.checkValidAdCaches())) {
                networkListener.onNativeAdLoaded();
                return;
            }
            Map<String, Object> paramsNetwork = new HashMap<>();
            paramsNetwork.put("key_width", adWidth);
            paramsNetwork.put("key_height", adHeight);
            nativeLoader.setLocalExtra(paramsNetwork);
            nativeLoader.makeAdRequest();
        }



        /**
         * The ad is cleared from adView before either one is destroyed; then the view is emptied
         * and the container detached. Listeners, the loader and ready are kept, so the holder can
         * load again.
         */
        public final void destroy() {
            loading =false;
            if (nativeAd!=null){
                if (adView !=null){
                    nativeAd.clear(adView);
                }

                nativeAd.destory();
                nativeAd = null;
            }

            if (adView != null){
                adView.setVisibility(View.GONE);
                adView.removeAllViews();
                adView.destory();
                adView = null;
            }

            if (container != null){
                ViewUtil.removeFromParent(container);
                container = null;
            }
        }

        public void closeAd(){
            // Goes through the close-button path with null info, so listeners get the info from
            // the last impression or click.
            dislikeListener.onAdCloseButtonClick(adView,null);
        }


        public void showAd(Activity activity,ViewGroup parent) {

            createView(activity,parent);
            if (adView!=null){
                adView.setVisibility(View.VISIBLE);
            }

            // Binding happens only with a loaded ad; otherwise the empty layout stays visible.
            if (nativeAd != null) {
                nativeAd.setNativeEventListener(eventListener);
                nativeAd.setDislikeCallbackListener(dislikeListener);
                TUNativePrepareInfo preparaInfo = null;

                ConstraintLayout adInfoLayout = adView.findViewById(R.id.native_info_root);
                // Non-express ads are drawn from their materials into native_info_root, and its
                // close button is shown. Express ads render themselves, so the info layout is
                // hidden.
                if (!nativeAd.isNativeExpress()) {
                    preparaInfo = new TUNativePrepareInfo();
                    NativeAdRenderer.bindNativeAd(activity, nativeAd.getAdMaterial(),  adInfoLayout, preparaInfo);
                    nativeAd.renderAdContainer(adView, adInfoLayout);
                    AppCompatImageButton btnClose =  adInfoLayout.findViewById(R.id.btn_close);
                    if (btnClose != null){
                        btnClose.setVisibility(View.VISIBLE);
                    }
                } else {
                    adInfoLayout.setVisibility(View.GONE);
                    nativeAd.renderAdContainer(adView, null);
                    preparaInfo = new TUNativePrepareInfo();
                }
                nativeAd.prepare(adView, preparaInfo);
            }
        }

        public boolean isReady(){
            return nativeAd != null && ready;
        }

        /**
         * Needs loadAd to have run first, since nativeLoader is set only there.
         */
        public void requestAd(){
            nativeLoader.makeAdRequest();
        }


        public boolean isShowing() {
            return adView != null && adView.getVisibility() == View.VISIBLE;
        }

    }

}
