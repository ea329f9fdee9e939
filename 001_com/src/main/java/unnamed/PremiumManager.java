package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.dranonor.muslim.qibla.premium.PremiumActivity;
import com.lansaren.libbilling.BillingUtil;
import com.lansaren.libbilling.billing.BillListener;
import com.muslim.prayertimes.qibla.app.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The user's premium state and the way to buy it, over BillingUtil. Premium is known only from
 * billing: it turns on when billing reports one of the app's products in the purchased state, made
 * now or found by the purchase queries (at connection or on restore), and each pair of query
 * answers works it out afresh. Nothing is stored, so every launch starts unpaid until billing
 * answers. Screens hear the answers on EventBus: ProductsEvent when
 * products and prices arrive, PurchaseEvent after each purchase-list answer.
 */
public class PremiumManager implements BillListener {

    /**
     * These ids must match the products configured in billing, or no details or purchases match
     * them.
     */
    public static final String SKU_MONTHLY = "premium_monthly";
    public static final String SKU_YEARLY = "premium_yearly";
    public static final String SKU_LIFETIME = "premium_lifetime";

    /** The plans in the order the premium screen lists them. */
    public static final List<String> SKUS = Arrays.asList(SKU_MONTHLY, SKU_YEARLY, SKU_LIFETIME);

    public static PremiumManager instance;

    /**
     * Starts false on every launch until billing answers.
     */
    public boolean premium;
    /** Whether the previous purchase-list answer held one of the app's products, purchased. */
    public boolean ownedInLastAnswer;
    /**
     * Purchase-list answers still due for the running restore: BillingUtil queries subscriptions,
     * then in-app products, and tags only the first answer with RESTORE.
     */
    public int restoreAnswersLeft;
    public int restoreResponseCode;
    /** Purchase-list answers so far; the second settles premium (subscriptions, then in-app products). */
    public int answers;

    public static synchronized PremiumManager getInstance() {
        if (instance == null) {
            instance = new PremiumManager();
        }
        return instance;
    }

    public boolean isPremium() {
        return premium;
    }

    /** Whether billing has told if the user is premium: both purchase lists answered, or no billing. */
    public boolean isKnown() {
        return answers >= 2;
    }

    /**
     * Connects billing with this activity as the host of the purchase flow, then fetches the
     * products and the user's purchases.
     */
    public void init(Activity activity) {
        BillingUtil billingUtil = BillingUtil.getInstance();
        // The monthly and yearly plans are subscriptions, and the lifetime plan is a one-time
        // in-app product, so each type is queried separately.
        billingUtil.initSku("subs", Arrays.asList(SKU_MONTHLY, SKU_YEARLY));
        billingUtil.initSku("inapp", Collections.singletonList(SKU_LIFETIME));
        billingUtil.init(activity, this);
    }

    /**
     * Opens the premium screen.
     */
    public void showPurchase(Activity activity) {
        PremiumActivity.start(activity);
    }

    /**
     * Starts the purchase flow on the activity last given to init. False when billing has not
     * delivered that product, so there is nothing to buy.
     */
    public boolean purchase(Activity activity, String productId) {
        BillingUtil billingUtil = BillingUtil.getInstance();
        // Details stay null until products arrive, which ProductsEvent signals.
        if (billingUtil.getSkuDetails(productId) == null) {
            return false;
        }
        billingUtil.purchase(activity, productId);
        return true;
    }

    public void restore() {
        restoreAnswersLeft = 2;
        // Cleared so an error code from an earlier restore is not reported again.
        restoreResponseCode = 0;
        BillingUtil.getInstance().restorePurchase();
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, BillingUtil.Action action, String productId, @Nullable List<Purchase> purchases) {
        boolean owned = false;
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                // Pending purchases do not count. Any one of the app's products in a purchase is
                // enough.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                        && !Collections.disjoint(SKUS, purchase.getProducts())) {
                    owned = true;
                    // Play refunds a purchase that is not acknowledged within three days.
                    BillingUtil.getInstance().billCenter.DoAcknowledgePurchase(purchase);
                }
            }
        }
        if (action == BillingUtil.Action.PURCHASE) {
            // A purchase answer can only turn premium on. Only the query answers can turn it off.
            premium = premium || owned;
        } else {
            // A purchase-list answer: subscriptions and in-app products answer in turn, so the
            // last two answers hold all the user owns.
            premium = ownedInLastAnswer || owned;
            ownedInLastAnswer = owned;
        }
        onAnswer(action, billingResult.getResponseCode());
    }

    @Override
    public void onPurchasesUpdatedError(int responseCode, BillingUtil.Action action) {
        onAnswer(action, responseCode);
    }

    public void onAnswer(BillingUtil.Action action, int responseCode) {
        // Every answer counts, purchase answers too, so isKnown can turn true before both queries
        // have answered.
        answers++;
        // Only the first answer of a restore is tagged RESTORE, so a NONE answer also counts
        // toward it.
        if (restoreAnswersLeft > 0 && (action == BillingUtil.Action.RESTORE || action == BillingUtil.Action.NONE)) {
            restoreAnswersLeft--;
            if (responseCode != 0) {
                // An error in either answer is kept, so the merged event reports it.
                restoreResponseCode = responseCode;
            }
            if (restoreAnswersLeft > 0) {
                return;
            }
            // Both answers merge into one RESTORE event; the first answer posts nothing.
            action = BillingUtil.Action.RESTORE;
            responseCode = restoreResponseCode;
        }
        EventBus.getDefault().post(new PurchaseEvent(action, responseCode, premium));
    }

    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
        EventBus.getDefault().post(new ProductsEvent());
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // BillingUtil also sends the same list with its action and product id, handled above.
    }

    @Override
    public void onPurchaseStart() {
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // On success BillingUtil fetches the products and purchases itself. Without billing the
        // user owns nothing, and that is known at once.
        if (billingResult.getResponseCode() != 0) {
            // Together with the increment in onAnswer, this brings answers to two, so isKnown
            // turns true at once with premium false.
            answers++;
            onAnswer(BillingUtil.Action.NONE, billingResult.getResponseCode());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    // BillingUtil handles these answers itself and does not pass them on.

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchasesList) {
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
    }

    @Override
    public void onConsumeResponse(@NonNull BillingResult result, @NonNull String outToken) {
    }

    /**
     * Products and prices arrived; BillingUtil.getCurrencyPrice now answers for them.
     */
    public static class ProductsEvent {
    }

    /**
     * One purchase-list answer: action is PURCHASE after the purchase flow, RESTORE once all the
     * answers of a restore are in, NONE for the query at connection.
     */
    public static class PurchaseEvent {
        public final BillingUtil.Action action;
        public final int responseCode;
        public final boolean premium;

        public PurchaseEvent(BillingUtil.Action action, int responseCode, boolean premium) {
            this.action = action;
            this.responseCode = responseCode;
            this.premium = premium;
        }

        /**
         * The message to show the user for this answer, or 0 for none (a query at connection, or a
         * purchase flow the user cancelled, response code 1).
         */
        public int getMessage() {
            if (action == BillingUtil.Action.PURCHASE) {
                if (responseCode == 0) {
                    return premium ? R.string.premium_thank_you : 0;
                }
                // Response code 1 is a purchase flow the user cancelled, so there is no message.
                return responseCode == 1 ? 0 : R.string.premium_error_purchase;
            }
            if (action == BillingUtil.Action.RESTORE) {
                if (premium) {
                    return R.string.premium_restored;
                }
                // Not premium with code 0 means the store answered and holds no purchase. Any
                // other code means it could not be reached.
                return responseCode == 0 ? R.string.premium_not_purchased : R.string.premium_error_store_connection;
            }
            return 0;
        }
    }
}
