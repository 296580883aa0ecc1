package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.TyphoonData;

import java.util.List;

/**
 * One page per tropical cyclone: its name and its track image. The selected page carries the
 * "typhoon" shared-element name of the card that opened the screen.
 */
public final class TyphoonAdapter extends RecyclerView.Adapter<TyphoonItemView> {
    public final int selected;
    public final List typhoons;
    /** Set by the refresh menu: the next binds fetch the track images again, past the caches. */
    public boolean refreshRequested;

    public TyphoonAdapter(int selected, List typhoons) {
        this.selected = selected;
        this.typhoons = typhoons;
    }

    @Override
    public int getItemCount() {
        return typhoons.size();
    }

    @Override
    public TyphoonItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_typhoon, parent, false);
        return new TyphoonItemView(view);
    }

    @Override
    public void onBindViewHolder(TyphoonItemView holder, int position) {
        TyphoonData typhoon = (TyphoonData) typhoons.get(position);
        holder.getNameView().setText(typhoon.getName());
        holder.itemView.setTransitionName(position == selected ? "typhoon" : null);
        String url = WeatherValues.getTyphoonImageUrl(typhoon);
        RequestBuilder<Drawable> request = Glide.with(holder.getTyphoonView()).load(url);
        if (refreshRequested) {
            request = request.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        }
        request.into(holder.getTyphoonView());
    }
}
