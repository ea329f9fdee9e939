/*
 * Fills the info bar's title, text, button and icon from a TopOn native ad's material and
 * registers the same views on the prepare info. The prepare info is what marks which views show
 * the ad's parts and which take clicks. A static check tells whether a loaded ad was served by the
 * network with firm id 15.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.muslim.prayertimes.qibla.app.R;
import com.torvolia.core.api.TUAdInfo;
import com.torvolia.nativead.api.TUNativeMaterial;
import com.torvolia.nativead.api.TUNativePrepareInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders TopOn self-rendered native ads into the info bar of an ad layout, like NativeAdHelper
 * does for AdMob, and tells which ads come from Pangle (TT ads).
 */
public abstract class NativeAdRenderer {

    /** TopOn's network firm id of Pangle (TT ads). */
    public static final int NETWORK_FIRM_PANGLE = 15;

    public static void bindNativeAd(Activity activity, TUNativeMaterial material, ViewGroup infoLayout, TUNativePrepareInfo prepareInfo) {
        TextView title = infoLayout.findViewById(R.id.bar_title);
        TextView desc = infoLayout.findViewById(R.id.bar_desc);
        TextView download = infoLayout.findViewById(R.id.bar_download);
        ImageView icon = infoLayout.findViewById(R.id.bar_icon);
        // Only the views the layout actually has end up in the click list, so a layout without a
        // button registers no clickable button.
        List<View> clickViews = new ArrayList<>();
        if (title != null) {
            title.setText(material.getTitle());
            prepareInfo.setTitleView(title);
            clickViews.add(title);
        }
        if (desc != null) {
            desc.setText(material.getDescriptionText());
            prepareInfo.setDescView(desc);
            clickViews.add(desc);
        }
        if (download != null) {
            download.setText(material.getCallToActionText());
            prepareInfo.setCtaView(download);
            clickViews.add(download);
        }
        if (icon != null) {
            // Glide loads the icon URL asynchronously, tied to the activity, so the icon may
            // appear after this method returns.
            Glide.with(activity).load(material.getIconImageUrl()).into(icon);
            prepareInfo.setIconView(icon);
            clickViews.add(icon);
        }
        // The close view is set whether or not the layout has btn_close.
        prepareInfo.setCloseView(infoLayout.findViewById(R.id.btn_close));
        prepareInfo.setClickViewList(clickViews);
    }

    /**
     * A null adInfo counts as not Pangle.
     */
    public static boolean isTtAdsPlacement(TUAdInfo adInfo) {
        return adInfo != null && adInfo.getNetworkFirmId() == NETWORK_FIRM_PANGLE;
    }
}
