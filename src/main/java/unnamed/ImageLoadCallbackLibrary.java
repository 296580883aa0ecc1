/*
 * Handles the result of an image load for a selection screen, with owner and item kept as Object
 * and cast back to SelectionScreen and SelectionItem inside each callback. On success, onLoaded
 * records the item's id, finds that item's position in the view model's list to set the selected
 * index, then clears loading and refreshing and calls refresh. On failure, onResult passes the
 * model to the logger and runs that same reset only when flag is set.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.List;

/**
 * The selection-screen kind (0) of ImageLoadCallback, which no app path reaches (it has no caller
 * and its screen is missing), moved here unchanged when ImageLoadCallback came into the build as
 * MainActivity1's Glide listener. This file stays out of the build (see README).
 */
public final class ImageLoadCallbackLibrary {
    /**
     * Always 0, because the only constructor sets it, so each switch runs only its case 0 branch;
     * any other value would make both callbacks do nothing.
     */
    public final byte kind;
    public final Object owner;
    /**
     * Read only by onResult, where true means a failed load still ends the loading state and
     * triggers a refresh.
     */
    public final boolean flag;
    public final Object item;

    public ImageLoadCallbackLibrary(boolean flag, SelectionScreen owner, SelectionItem item) {
        this.kind = 0;
        this.flag = flag;
        this.owner = owner;
        this.item = item;
    }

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
                // Linear search for the first item with the loaded id: index ends as its position,
                // or -1 if none matches, e.g. ids [4, 7, 9] and id 9 give index 2.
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
                // A missing item (-1) or an index past maxIndex falls back to maxIndex, e.g. index
                // 5 with maxIndex 3 selects 3, while index 2 stays 2.
                viewModel.selectedIndex.i(index >= 0 && index <= maxIndex ? Integer.valueOf(index) : Integer.valueOf(maxIndex));
                y52 loading = viewModel.loading;
                Boolean done = Boolean.FALSE;
                // The same FALSE object goes to loading and refreshing before refresh, the reset
                // that onResult repeats when flag is set.
                loading.i(done);
                viewModel.refreshing.i(done);
                viewModel.refresh();
                return;
            }
        }
    }

    public final void onResult(Object model, ImageTarget target) {
        switch (this.kind) {
            case 0: {
                ho3 logger = k64.a;
                Object[] args = {model};
                logger.getClass();
                ho3.k(args);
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
        }
    }
}
