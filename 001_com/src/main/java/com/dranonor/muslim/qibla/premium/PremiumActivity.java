/*
 * Adds one plan row for each entry of PremiumManager.SKUS and tracks the chosen SKU. refresh
 * redraws everything from isPremium and the billing prices. initData connects PremiumManager to
 * this activity. Product and purchase events arrive on the main thread and call refresh again, so
 * prices and premium state appear once billing reports them. The purchase and restore buttons each
 * log an analytics event first.
 */
package com.dranonor.muslim.qibla.premium;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.almelia.base.activity.BusinessActivity;
import com.lansaren.libbilling.BillingUtil;
import com.muslim.prayertimes.qibla.app.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.PremiumManager;
import unnamed.ToastUtils;

/**
 * The premium (remove ads) screen: what premium unlocks, the plans with the prices billing gives,
 * and the purchase and restore buttons. Once billing reports a purchase it thanks the user
 * instead of selling.
 */
public class PremiumActivity extends BusinessActivity {

    /** Plan titles, in the order of PremiumManager.SKUS. */
    public static final int[] PLAN_TITLES = {R.string.PremiumMonthlyTitle, R.string.PremiumYearlyTitle,
            R.string.PremiumLifetimeTitle};

    public TextView statusText;
    public LinearLayout plansLayout;
    public Button purchaseButton;
    public Button restoreButton;
    /**
     * Index i here is index i of PremiumManager.SKUS, because initView adds the rows in that
     * order. refresh depends on this when it reads prices.
     */
    public final List<View> planViews = new ArrayList<>();
    /**
     * The yearly plan is selected by default, and refresh marks it before any tap.
     */
    public String selectedSku = PremiumManager.SKU_YEARLY;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PremiumActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_premium;
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitle(R.string.premium_upgrade_to_premium);
    }

    @Override
    public void initView() {
        statusText = findViewById(R.id.premium_status);
        plansLayout = findViewById(R.id.premium_plans);
        purchaseButton = findViewById(R.id.premium_purchase);
        restoreButton = findViewById(R.id.premium_restore);
        // PLAN_TITLES is read at the same index, so it needs at least as many entries as SKUS.
        for (int i = 0; i < PremiumManager.SKUS.size(); i++) {
            final String sku = PremiumManager.SKUS.get(i);
            // The row is inflated against plansLayout for its layout params but not attached here.
            // addView attaches it below.
            View planView = getLayoutInflater().inflate(R.layout.premium_single_plan_layout, plansLayout, false);
            ((TextView) planView.findViewById(R.id.premium_plan_title)).setText(PLAN_TITLES[i]);
            // A tap only changes the selection and redraws. No purchase starts until the button is
            // pressed.
            planView.setOnClickListener(v -> {
                selectedSku = sku;
                refresh();
            });
            plansLayout.addView(planView);
            planViews.add(planView);
        }
    }

    @Override
    public void initListener() {
        purchaseButton.setOnClickListener(v -> {
            // The selected SKU is logged before the purchase is tried, so the event is recorded
            // even when the store cannot be reached.
            Analytics.getInstance().event("e_premium_purchase_click").put("sku", selectedSku).send();
            // A false return means the flow could not start, and the user gets the
            // store-connection toast.
            if (!PremiumManager.getInstance().purchase(this, selectedSku)) {
                ToastUtils.show(this, R.string.premium_error_store_connection, Toast.LENGTH_SHORT);
            }
        });
        restoreButton.setOnClickListener(v -> {
            Analytics.getInstance().event("e_premium_restore_click").send();
            PremiumManager.getInstance().restore();
        });
    }

    @Override
    public void initData() {
        // The purchase flow opens on the activity billing was last connected with.
        PremiumManager.getInstance().init(this);
        // The first drawing happens before billing replies, so prices show "-" until
        // onProductsEvent.
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductsEvent(PremiumManager.ProductsEvent event) {
        // Prices may have just arrived, so the plan rows are redrawn.
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseEvent(PremiumManager.PurchaseEvent event) {
        refresh();
        // A message of 0 means no text. Any other value is shown as a string resource.
        if (event.getMessage() != 0) {
            ToastUtils.show(this, event.getMessage(), Toast.LENGTH_SHORT);
        }
    }

    public void refresh() {
        // Once premium, the plans and both buttons are hidden and only the thank-you status
        // remains.
        boolean premium = PremiumManager.getInstance().isPremium();
        statusText.setText(premium ? R.string.premium_thank_you : R.string.premium_become_premium);
        int sellVisibility = premium ? View.GONE : View.VISIBLE;
        plansLayout.setVisibility(sellVisibility);
        purchaseButton.setVisibility(sellVisibility);
        restoreButton.setVisibility(sellVisibility);
        // Each row's price and check state are redrawn from the SKU at its index.
        for (int i = 0; i < planViews.size(); i++) {
            String sku = PremiumManager.SKUS.get(i);
            View planView = planViews.get(i);
            // null until billing has delivered the product.
            String price = BillingUtil.getInstance().getCurrencyPrice(sku);
            ((TextView) planView.findViewById(R.id.premium_plan_price)).setText(price == null ? "-" : price);
            ((RadioButton) planView.findViewById(R.id.premium_plan_check)).setChecked(sku.equals(selectedSku));
        }
    }
}
