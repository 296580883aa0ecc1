package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.TypedValue;

import java.io.File;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class DisplayUtils {

    /**
     * A Retrofit client for the data server at domain, reading and writing JSON with the app's
     * Gson.
     */
    public static Retrofit createClient(String domain) {
        return new Retrofit.Builder()
                .baseUrl(domain)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.gson))
                .build();
    }

    /**
     * value in the TypedValue unit (1 dp, 2 sp...) as whole pixels.
     */
    public static int toPixels(Context context, float value, int unit) {
        return Math.round(TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics()));
    }

    /**
     * A refresh needs a connected network; without one the stored weather is shown.
     */
    public static boolean canRefresh(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The app's own storage directory, where older versions kept the widget preview image. */
    public static String getStorageRoot(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /** Where the app keeps the images that WidgetImageContentProvider serves. */
    public static File getImageDirectory(Context context) {
        return context.getCacheDir();
    }

    /** Opens url in the browser. */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
