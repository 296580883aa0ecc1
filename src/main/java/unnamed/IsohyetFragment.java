/*
 * Fragment that shows the rainfall isohyet map from url_isohyet_image. It loads again whenever the
 * reload value of the activity's IsohyetViewModel is set, and a true value loads past Glide's disk
 * and memory caches.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnelio.sunny.R;

/**
 * Shows the rainfall isohyet map from url_isohyet_image; a refresh from the screen's menu loads it
 * again past the caches.
 */
public final class IsohyetFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_isohyet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_isohyet);
        // Scoped to the activity, so the instance outlives this fragment's view.
        IsohyetViewModel viewModel = new ViewModelProvider(requireActivity()).get(IsohyetViewModel.class);
        // LiveData delivers the current value on start, so the initial false gives a cached load.
        // After a refresh the value stays true, so a re-created view also skips the caches.
        viewModel.reload.observe(getViewLifecycleOwner(), skipCache -> {
            RequestBuilder<Drawable> request = Glide.with(this).load(getString(R.string.url_isohyet_image));
            if (skipCache) {
                request = request.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
            }
            request.into(imageView);
        });
    }
}
