// Billing stand-in: there is no app store here. Every purchase answers unpaid, unless a test's own
// call has marked that product bought; a bought product is used up by its purchase.
package billing;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {
    public interface IBillingHandler {
        void onProductPurchased(String productId);

        void onBillingError(String productId);
    }

    private static final Set<String> bought = new HashSet<>();
    private final IBillingHandler handler;

    /**
     * Context and license key are ignored.
     */
    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    /** Only tests call this. */
    public static void markBought(String productId) {
        bought.add(productId);
    }

    public void purchase(Activity activity, String productId) {
        if (bought.remove(productId)) {
            handler.onProductPurchased(productId);
        } else {
            handler.onBillingError(productId);
        }
    }
}
