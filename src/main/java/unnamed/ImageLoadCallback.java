package unnamed;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.evnelio.sunny.MainActivity1;
import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.ImageData;
import com.evnelio.sunny2.data.model.WeatherData;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * kind 0 always pairs a SelectionScreen with a SelectionItem, and kind 1 a MainActivity1 with an
 * ImageData. The casts in both callbacks rely on this pairing.
 */
public final class ImageLoadCallback implements ImageLoadListener {
    public final byte kind;
    public final Object owner;
    public final boolean flag;
    public final Object item;

    public ImageLoadCallback(boolean flag, SelectionScreen owner, SelectionItem item) {
        this.kind = 0;
        this.flag = flag;
        this.owner = owner;
        this.item = item;
    }

    public ImageLoadCallback(MainActivity1 owner, boolean flag, ImageData item) {
        this.kind = 1;
        this.owner = owner;
        this.flag = flag;
        this.item = item;
    }

    @Override
    public final void onLoaded(Object resource, Object model, ImageTarget target, int dataSource) {
        switch (this.kind) {
            case 0: {
                Bitmap bitmap = (Bitmap) resource;
                ho3 logger = k64.a;
                Object[] args = new Object[2];
                SelectionItem selected = (SelectionItem) this.item;
                args[0] = selected.key;
                int id = selected.id;
                args[1] = id;
                logger.getClass();
                ho3.h(args);
                SelectionViewModel viewModel = ((SelectionScreen) this.owner).getViewModel();
                viewModel.selectedId.i(id);
                List items = viewModel.getItems();
                int maxIndex = viewModel.getMaxIndex();
                Iterator iterator = items.iterator();
                int index = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (((SelectionItem) iterator.next()).id == id) {
                        break;
                    }
                    index++;
                }
                // Uses the position of the item with this id, falling back to maxIndex when it is
                // absent or past maxIndex. For example ids [5,7,9] with id 9 and maxIndex 1 gives
                // 1.
                viewModel.selectedIndex.i(index >= 0 && index <= maxIndex ? Integer.valueOf(index) : Integer.valueOf(maxIndex));
                y52 loading = viewModel.loading;
                Boolean done = Boolean.FALSE;
                // loading and refreshing are both cleared before refresh() runs.
                loading.i(done);
                viewModel.refreshing.i(done);
                viewModel.refresh();
                return;
            }
            default: {
                Drawable drawable = (Drawable) resource;
                model.getClass();
                target.getClass();
                // A dataSource of 0 raises NullPointerException before any view or database work.
                if (dataSource == 0) {
                    throw null;
                }
                MainActivity1 activity = (MainActivity1) this.owner;
                String string = activity.getString(R.string.photo_by);
                string.getClass();
                ImageData data = (ImageData) this.item;
                String credit = String.format(string, Arrays.copyOf(new Object[]{data.getOwnerName()}, 1));
                TextView textView = activity.photoCreditView;
                textView.getClass();
                textView.setText(credit);
                TextView textView2 = activity.photoCreditView;
                textView2.getClass();
                textView2.setOnClickListener(new da2(activity, data, (byte) 0));
                if (!activity.skipBackgroundTask) {
                    new BackgroundImageTask(activity).execute(drawable);
                }
                SunnyDatabaseHelper sunnyDatabaseHelper = SunnyDatabaseHelper.getInstance(activity);
                WeatherData weatherData = activity.weatherData;
                weatherData.getClass();
                String weather = weatherData.getWeather();
                // An existing row for this image_url has its count incremented; otherwise a new
                // row is inserted.
                Cursor cursor = sunnyDatabaseHelper.getReadableDatabase().rawQuery("SELECT 1 from background where image_url=?", new String[]{data.getImageUrl()});
                try {
                    if (cursor.moveToFirst()) {
                        sunnyDatabaseHelper.getWritableDatabase().execSQL("update background set count = count + 1 where image_url = ?", new Object[]{data.getImageUrl()});
                    } else {
                        sunnyDatabaseHelper.insertImage(weather, data);
                    }
                } catch (Throwable th) {
                    // When the body throws, a failure in close is attached as suppressed and the
                    // original exception is rethrown. On success, close is called once below.
                    try {
                        cursor.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                cursor.close();
                return;
            }
        }
    }

    @Override
    public final void onResult(Object model, ImageTarget target) {
        switch (this.kind) {
            case 0: {
                ho3 logger = k64.a;
                Object[] args = {model};
                logger.getClass();
                ho3.k(args);
                // Loading state is cleared and a refresh started only when flag is set.
                if (this.flag) {
                    SelectionViewModel viewModel = ((SelectionScreen) this.owner).getViewModel();
                    y52 loading = viewModel.loading;
                    Boolean done = Boolean.FALSE;
                    loading.i(done);
                    viewModel.refreshing.i(done);
                    viewModel.refresh();
                }
                return;
            }
            default: {
                model.getClass();
                target.getClass();
                MainActivity1 activity = (MainActivity1) this.owner;
                TextView textView = activity.photoCreditView;
                textView.getClass();
                textView.setText(activity.getString(R.string.msg_loading_failed));
                // When flag is false, c0 is posted to the credit view's queue, so it runs after
                // the current message.
                if (!this.flag) {
                    TextView textView2 = activity.photoCreditView;
                    textView2.getClass();
                    textView2.post(new c0(activity, (byte) 23));
                }
                return;
            }
        }
    }
}
