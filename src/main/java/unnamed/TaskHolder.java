/*
 * Holds two captured objects and a type tag, and serves two roles. onProductsQueried handles the
 * answer to a billing product query. On success it stores an id-keyed map of the products on the
 * GooglePurchaser, then either tells the PurchaseActivity there is nothing to sell, or starts a
 * purchase query and posts the activity's type 1 runnable. onApplyWindowInsets uses the tag to
 * pick which activity's toolbar and content views take system bar insets as padding. Every branch
 * returns the same insets object it received, so the insets are not consumed here.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.evnelio.sunny.R;
import com.evnelio.sunny.SettingsActivity;
import com.evnelio.sunny2.image.IsohyetActivity;
import com.evnelio.sunny2.image.RadarImageActivity;
import com.evnelio.sunny2.purchase.view.PurchaseActivity;
import com.evnelio.sunny2.setting.rearrange.RearrangeActivity;
import com.evnelio.sunny2.station.StationPhotoViewActivity;
import com.evnelio.sunny2.typhoon.TyphoonActivity;
import com.evnelio.sunny2.warning.WarningActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryPurchasesParams;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class TaskHolder implements OnApplyWindowInsetsListener {
    /**
     * Selects the onApplyWindowInsets branch; any value without its own case, whatever it is,
     * falls to the WarningActivity branch.
     */
    public final byte type;
    /**
     * first and second are cast to different types in each branch, so the type passed to the
     * constructor must match the objects supplied, or the casts throw ClassCastException.
     */
    public final Object second;
    public final Object first;

    public TaskHolder(Object first, Object second, byte type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Expects first to be the GooglePurchaser and second a MultiHolder; a null MultiHolder means
     * no activity is told of the outcome.
     */
    public final void onProductsQueried(BillingResult billingResult, List<ProductDetails> list) {
        GooglePurchaser googlePurchaser = (GooglePurchaser) this.first;
        MultiHolder multiHolder = (MultiHolder) this.second;
        // getClass throws NullPointerException if billingResult is null, before its response code
        // is read.
        billingResult.getClass();
        // Any response code other than OK only logs an error; productMap and the activity stay as
        // they were.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            googlePurchaser.logError("Query Products Error");
            return;
        }
        list.getClass();
        // Capacity comes from the list size through mapCapacity and is raised to at least 16; for
        // example, 30 products give 41, while a list of 3 ends at 16.
        int n = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
        if (n < 16) {
            n = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap<>(n);
        // Products are keyed by their id; a repeated key keeps its first position and takes the
        // later value.
        for (ProductDetails productDetails : list) {
            String string = productDetails.getProductId();
            // A null product id throws here instead of entering the map.
            string.getClass();
            linkedHashMap.put(string, productDetails);
        }
        // productMap is replaced even when the list is empty, so products from an earlier query do
        // not carry over.
        googlePurchaser.productMap = linkedHashMap;
        // With no products, the purchase query is skipped and the activity's type 0 runnable is
        // posted to its UI thread.
        if (list.isEmpty()) {
            if (multiHolder != null) {
                PurchaseActivity activity = (PurchaseActivity) multiHolder.delegate;
                activity.runOnUiThread(new PurchaseActivityRunnable(activity, (byte) 0));
            }
        } else {
            // loading is set before the second request, the purchase query; the activity gets
            // mode 1 without waiting for its answer.
            googlePurchaser.loading = true;
            BillingClient billingClient = googlePurchaser.billingClient;
            // ProductCallback receives the purchase query's answer for this same purchaser.
            ProductCallback productCallback = new ProductCallback(googlePurchaser);
            // Only in-app products are queried for existing purchases.
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), productCallback);
            // The activity is updated right after the asynchronous query starts, not when it
            // answers.
            if (multiHolder != null) {
                PurchaseActivity activity = (PurchaseActivity) multiHolder.delegate;
                activity.runOnUiThread(new PurchaseActivityRunnable(activity, (byte) 1));
            }
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        byte type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            // IsohyetActivity: first is the MaterialToolbar and second the activity, and the
            // insets include the display cutout as well as the system bars.
            case 3:
                {
                    View toolbar = (MaterialToolbar) first;
                    IsohyetActivity activity = (IsohyetActivity) second;
                    int defaultCode = IsohyetActivity.DEFAULT_VALUE;
                    view.getClass();
                    Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                    insets.getClass();
                    toolbar.getClass();
                    int left = insets.left;
                    int top = insets.top;
                    int right = insets.right;
                    // The toolbar takes the left, top and right insets and keeps its own bottom
                    // padding.
                    toolbar.setPadding(left, top, right, toolbar.getPaddingBottom());
                    View container = activity.findViewById(R.id.container);
                    container.getClass();
                    int bottom = insets.bottom;
                    // container keeps its top padding and takes the bottom inset, with left and
                    // right matching the toolbar so their edges line up.
                    container.setPadding(left, container.getPaddingTop(), right, bottom);
                    return windowInsets;
                }
            // PurchaseActivity: the toolbar's padding is reset to the top inset alone, and
            // scroll_view gets a fixed 15 pixels on each side plus the bottom inset; for example,
            // a bottom inset of 48 gives padding (15, 15, 15, 63).
            case 8:
                {
                    View toolbar = (Toolbar) first;
                    PurchaseActivity activity = (PurchaseActivity) second;
                    int requestNone = PurchaseActivity.REQUEST_NONE;
                    view.getClass();
                    Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                    insets.getClass();
                    toolbar.setPadding(0, insets.top, 0, 0);
                    activity.findViewById(R.id.scroll_view).setPadding(15, 15, 15, insets.bottom + 15);
                    return windowInsets;
                }
            // RadarImageActivity: the cutout is included, and the toolbar and cl_content take the
            // left and right insets while keeping their own other padding.
            case 9:
                {
                    View toolbar = (Toolbar) first;
                    RadarImageActivity activity = (RadarImageActivity) second;
                    int defaultType = RadarImageActivity.DEFAULT_VALUE;
                    view.getClass();
                    Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                    insets.getClass();
                    toolbar.getClass();
                    int left = insets.left;
                    int top = insets.top;
                    int right = insets.right;
                    toolbar.setPadding(left, top, right, toolbar.getPaddingBottom());
                    View content = activity.findViewById(R.id.cl_content);
                    content.getClass();
                    content.setPadding(left, content.getPaddingTop(), right, content.getPaddingBottom());
                    View bottomDock = activity.findViewById(R.id.bottom_dock);
                    bottomDock.getClass();
                    int bottom = insets.bottom;
                    // The bottom inset goes to bottom_dock rather than cl_content, so the dock
                    // sits above the navigation area.
                    bottomDock.setPadding(bottomDock.getPaddingLeft(), bottomDock.getPaddingTop(),
                            bottomDock.getPaddingRight(), bottom);
                    return windowInsets;
                }
            // RearrangeActivity: the toolbar takes only the top inset, and cl_main gets 8 pixels
            // on each side plus the bottom inset; for example, a bottom inset of 24 gives (8, 8,
            // 8, 32).
            case 10:
                {
                    View toolbar = (Toolbar) first;
                    RearrangeActivity activity = (RearrangeActivity) second;
                    int requestNone = RearrangeActivity.REQUEST_NONE;
                    view.getClass();
                    Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                    insets.getClass();
                    toolbar.setPadding(0, insets.top, 0, 0);
                    activity.findViewById(R.id.cl_main).setPadding(8, 8, 8, insets.bottom + 8);
                    return windowInsets;
                }
            // SettingsActivity: unlike the other branches, first is the activity and second the
            // content ViewGroup. The toolbar keeps its side and bottom padding and takes the top
            // inset, and the content keeps its top and sides.
            case 12:
                {
                    SettingsActivity activity = (SettingsActivity) first;
                    View content = (ViewGroup) second;
                    SummaryUpdater summaryUpdater = SettingsActivity.summaryUpdater;
                    Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                    View toolbar = activity.toolbar;
                    toolbar.setPadding(toolbar.getPaddingLeft(), insets.top, activity.toolbar.getPaddingRight(),
                            activity.toolbar.getPaddingBottom());
                    content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), insets.bottom);
                    return windowInsets;
                }
            // StationPhotoViewActivity: the toolbar takes the top inset, and scroll_view's padding
            // is zero apart from the bottom inset.
            case 13:
                {
                    View toolbar = (Toolbar) first;
                    StationPhotoViewActivity activity = (StationPhotoViewActivity) second;
                    int defaultValue = StationPhotoViewActivity.DEFAULT_VALUE;
                    view.getClass();
                    Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                    insets.getClass();
                    toolbar.setPadding(0, insets.top, 0, 0);
                    activity.findViewById(R.id.scroll_view).setPadding(0, 0, 0, insets.bottom);
                    return windowInsets;
                }
            // TyphoonActivity: the toolbar takes the top inset, and the list takes the bottom
            // inset with clipping to padding turned off.
            case 15:
                {
                    View toolbar = (Toolbar) first;
                    TyphoonActivity activity = (TyphoonActivity) second;
                    int defaultIndex = TyphoonActivity.DEFAULT_INDEX;
                    view.getClass();
                    Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                    insets.getClass();
                    toolbar.setPadding(0, insets.top, 0, 0);
                    View listView = activity.recyclerView;
                    // recyclerView must already be set; otherwise, Kotlin's
                    // UninitializedPropertyAccessException is thrown naming property rv.
                    if (listView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rv");
                        throw null;
                    }
                    listView.setPadding(0, 0, 0, insets.bottom);
                    RecyclerView recyclerView = activity.recyclerView;
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rv");
                        throw null;
                    }
                    // With clipToPadding off, items scroll through the bottom padding instead of
                    // being cut at it, while the last item can still come to rest above the inset.
                    recyclerView.setClipToPadding(false);
                    return windowInsets;
                }
            // WarningActivity handles every type not matched above, with the same toolbar and list
            // handling as the typhoon branch.
            default:
                {
                    View toolbar = (Toolbar) first;
                    WarningActivity activity = (WarningActivity) second;
                    int defaultIndex = WarningActivity.DEFAULT_INDEX;
                    view.getClass();
                    Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                    insets.getClass();
                    toolbar.setPadding(0, insets.top, 0, 0);
                    View listView = activity.recyclerView;
                    if (listView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rv");
                        throw null;
                    }
                    listView.setPadding(0, 0, 0, insets.bottom);
                    RecyclerView recyclerView = activity.recyclerView;
                    // The field is read again for the second call, so the null check is repeated.
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rv");
                        throw null;
                    }
                    recyclerView.setClipToPadding(false);
                    return windowInsets;
                }
        }
    }

}
