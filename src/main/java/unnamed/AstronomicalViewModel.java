/*
 * Binds one WeatherVo to an AstronomicalViewHolder: the sun and moon rise and set times go into
 * four text views, and up to four tide rows are parsed out of a comma- and pipe-delimited string.
 * Epoxy calls addTo when the model joins a controller, then handlePreBind, bind and
 * handlePostBind. The pre- and post-bind hooks check that the model's state has not changed since
 * it was added. equals and hashCode combine the superclass values with weatherVo, so swapping in a
 * different WeatherVo makes this a changed model. bind reads weatherVo through getWeatherVo, which
 * throws if it was never set.
 */
package unnamed;

import android.content.Context;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.evnelio.sunny.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AstronomicalViewModel extends EpoxyModelWithHolder<AstronomicalViewHolder> implements GeneratedModel<AstronomicalViewHolder> {
   /**
    * Read directly by equals, hashCode and toString, where null is allowed, but bind goes through
    * getWeatherVo, so it must be assigned before binding.
    */
   public WeatherVo weatherVo;

   @Override
   public final void handlePostBind(AstronomicalViewHolder object, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void handlePreBind(EpoxyViewHolder viewHolder, AstronomicalViewHolder object, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void addTo(EpoxyController modelController) {
      super.addTo(modelController);
      // Runs after the superclass has added the model, so the state recorded for the later
      // validate calls is the state the model is added with.
      this.addWithDebugValidation(modelController);
   }

   @Override
   public final void bind(AstronomicalViewHolder holder) {
      // The three arrays are index-aligned: slot i of each holds row i's type, height and time
      // view. With four slots, at most four tide entries are ever shown.
      TextView[] typeViews = new TextView[4];
      TextView[] heightViews = new TextView[4];
      TextView[] timeViews = new TextView[4];
      TextView sunRise = holder.sunRise;
      sunRise.setText(this.getWeatherVo().sunRiseTime);
      holder.sunSet.setText(this.getWeatherVo().sunSetTime);
      holder.moonRise.setText(this.getWeatherVo().moonRiseTime);
      holder.moonSet.setText(this.getWeatherVo().moonSetTime);
      // This context is used only to resolve the low and high tide label strings.
      Context context = sunRise.getContext();
      typeViews[0] = holder.tideType1;
      typeViews[1] = holder.tideType2;
      typeViews[2] = holder.tideType3;
      typeViews[3] = holder.tideType4;
      ArrayList<TextView> typeViewList = new ArrayList<>(Arrays.asList(typeViews));
      heightViews[0] = holder.tideHeight1;
      heightViews[1] = holder.tideHeight2;
      heightViews[2] = holder.tideHeight3;
      heightViews[3] = holder.tideHeight4;
      ArrayList<TextView> heightViewList = new ArrayList<>(Arrays.asList(heightViews));
      timeViews[0] = holder.tideTime1;
      timeViews[1] = holder.tideTime2;
      timeViews[2] = holder.tideTime3;
      timeViews[3] = holder.tideTime4;
      ArrayList<TextView> timeViewList = new ArrayList<>(Arrays.asList(timeViews));

      // Tide entries are separated by ',', the fields of an entry by '|'.
      CharSequence tideInfo = this.getWeatherVo().tideInfo;
      // The split is done by hand rather than with String.split, so trailing empty pieces are
      // kept. For example, "a,,b," gives "a", "", "b" and "".
      Pattern entrySeparator = Pattern.compile(",");
      Matcher entryMatcher = entrySeparator.matcher(tideInfo);
      List<String> entries;
      if (!entryMatcher.find()) {
         // With no comma, the whole string is one entry. An empty string gives one entry "", which
         // splits into one field and so shows nothing.
         entries = Collections.singletonList(tideInfo.toString());
      } else {
         ArrayList<String> entryParts = new ArrayList<>(10);
         int start = 0;
         do {
            entryParts.add(tideInfo.subSequence(start, entryMatcher.start()).toString());
            start = entryMatcher.end();
         } while (entryMatcher.find());
         // The text after the last comma is always added, even when it is empty.
         entryParts.add(tideInfo.subSequence(start, tideInfo.length()).toString());
         entries = entryParts;
      }

      ArrayList<List<String>> tides = new ArrayList<>();
      int entryCount = entries.size();
      for (int i = 0; i < entryCount; i++) {
         CharSequence entry = entries.get(i);
         // The pipe is escaped because a bare | in a regex means alternation, and that would match
         // the empty string.
         Pattern fieldSeparator = Pattern.compile("\\|");
         Matcher fieldMatcher = fieldSeparator.matcher(entry);
         List<String> fields;
         // An entry with no '|' becomes one field, so an entry such as "H|06:10|1.2" (type, time,
         // height) gives the fields "H", "06:10" and "1.2".
         if (!fieldMatcher.find()) {
            fields = Collections.singletonList(entry.toString());
         } else {
            ArrayList<String> fieldParts = new ArrayList<>(10);
            int start = 0;
            do {
               fieldParts.add(entry.subSequence(start, fieldMatcher.start()).toString());
               start = fieldMatcher.end();
            } while (fieldMatcher.find());
            fieldParts.add(entry.subSequence(start, entry.length()).toString());
            fields = fieldParts;
         }
         tides.add(fields);
      }

      int viewCount = typeViewList.size();
      for (int i = 0; i < viewCount; i++) {
         // The i < tides.size() guard stops a read past the list when there are fewer than four
         // entries. Any entries past the fourth are ignored.
         if (i < tides.size() && tides.get(i).size() >= 3) {
            // Only entries with at least three fields are shown; shorter ones leave the row as it is.
            List<String> tide = tides.get(i);
            TextView typeView = typeViewList.get(i);
            String label;
            // Only an exact "L" gives the low label. "H", "", "l" or anything else falls through
            // to high.
            if ("L".equals(tide.get(0))) {
               label = context.getString(R.string.word_tide_low);
            } else {
               label = context.getString(R.string.word_tide_high);
            }
            typeView.setText(label);
            // Fields after the third are ignored.
            heightViewList.get(i).setText(tide.get(2));
            timeViewList.get(i).setText(tide.get(1));
         }
      }
   }

   @Override
   public final boolean equals(Object object) {
      if (object == this) {
         return true;
      }
      if (!(object instanceof AstronomicalViewModel)) {
         return false;
      }
      if (!super.equals(object)) {
         return false;
      }
      AstronomicalViewModel other = (AstronomicalViewModel) object;
      WeatherVo weatherVo = this.weatherVo;
      WeatherVo otherWeatherVo = other.weatherVo;
      // A null on both sides counts as equal. A null on only one side does not.
      if (weatherVo != null ? !weatherVo.equals(otherWeatherVo) : otherWeatherVo != null) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      int result = super.hashCode() * 28629151;
      WeatherVo weatherVo = this.weatherVo;
      // A null weatherVo adds 0. Equal models therefore hash alike, as equals requires.
      return result + (weatherVo != null ? weatherVo.hashCode() : 0);
   }

   @Override
   public final int getDefaultLayout() {
      return R.layout.main_astronomical;
   }

   @Override
   public final void unbind(AstronomicalViewHolder object) {
      // Nothing to release.
   }

   @Override
   protected final AstronomicalViewHolder createNewHolder(ViewParent parent) {
      return new AstronomicalViewHolder();
   }

   @Override
   public final String toString() {
      // Reads the field directly rather than calling getWeatherVo, so printing an unset model does
      // not throw.
      return "AstronomicalViewModel_{weatherVo=" + this.weatherVo + "}" + super.toString();
   }

   public final WeatherVo getWeatherVo() {
      WeatherVo weatherVo = this.weatherVo;
      // An unset value fails immediately with the Kotlin runtime's uninitialized-property
      // exception instead of returning null.
      if (weatherVo == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("weatherVo");
         // The call above always throws.
         throw null;
      }
      return weatherVo;
   }
}
