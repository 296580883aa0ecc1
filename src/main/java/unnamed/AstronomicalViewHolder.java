/*
 * Caches the sixteen text views of the astronomy and tides card so a bound model can set them
 * without repeated lookups. Epoxy calls bindView with the inflated item view before the holder is
 * used, and until then every field is null. Fields that share a numeric suffix form one tide row,
 * so type, height and time 1 describe the same tide.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.evnelio.sunny.R;

/** The views of the astronomy and tides card: sun and moon times and four tide rows. */
public final class AstronomicalViewHolder extends EpoxyHolder {
    public TextView sunRise;
    public TextView sunSet;
    public TextView moonRise;
    public TextView moonSet;
    public TextView tideType1;
    public TextView tideType2;
    public TextView tideType3;
    public TextView tideType4;
    public TextView tideHeight1;
    public TextView tideHeight2;
    public TextView tideHeight3;
    public TextView tideHeight4;
    public TextView tideTime1;
    public TextView tideTime2;
    public TextView tideTime3;
    public TextView tideTime4;

    @Override
    protected void bindView(View itemView) {
        // Each id must exist in the card's layout. A missing one leaves its field null rather than
        // failing here.
        sunRise = itemView.findViewById(R.id.sunRiseTime);
        sunSet = itemView.findViewById(R.id.sunSetTime);
        moonRise = itemView.findViewById(R.id.moonRiseTime);
        moonSet = itemView.findViewById(R.id.moonSetTime);
        tideType1 = itemView.findViewById(R.id.tideType1);
        tideType2 = itemView.findViewById(R.id.tideType2);
        tideType3 = itemView.findViewById(R.id.tideType3);
        tideType4 = itemView.findViewById(R.id.tideType4);
        tideHeight1 = itemView.findViewById(R.id.tideHeight1);
        tideHeight2 = itemView.findViewById(R.id.tideHeight2);
        tideHeight3 = itemView.findViewById(R.id.tideHeight3);
        tideHeight4 = itemView.findViewById(R.id.tideHeight4);
        tideTime1 = itemView.findViewById(R.id.tideTime1);
        tideTime2 = itemView.findViewById(R.id.tideTime2);
        tideTime3 = itemView.findViewById(R.id.tideTime3);
        tideTime4 = itemView.findViewById(R.id.tideTime4);
    }
}
