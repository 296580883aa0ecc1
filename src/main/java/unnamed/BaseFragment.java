package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

/**
 * A scrolling page whose rows are child fragments, added into the list with id getLayoutId() by
 * showColorFragments once the page is first shown.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    public abstract void showColorFragments();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setId(getLayoutId());
        scrollView.addView(list);
        return scrollView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restored rows come back with the fragment's saved state.
        if (savedInstanceState == null) {
            showColorFragments();
        }
    }
}
