/*
 * Menu for the isohyet screen, inflated from the typhoon menu resource. The refresh item asks the
 * view model for a reload that skips the caches, and the home arrow finishes the activity.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

import com.evnelio.sunny.R;
import com.evnelio.sunny2.image.IsohyetActivity;

/**
 * The isohyet screen's menu: refresh reloads the map, and the home arrow closes the screen.
 */
public final class IsohyetMenuProvider implements MenuProvider {
    public final IsohyetActivity activity;

    public IsohyetMenuProvider(IsohyetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.typhoon, menu);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        // Handled items return true so dispatch stops here.
        if (menuItem.getItemId() == R.id.menu_refresh) {
            ((IsohyetViewModel) activity.viewModel.getValue()).refresh();
            return true;
        }
        if (menuItem.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        // Other items return false, leaving them to other handlers.
        return false;
    }
}
