/*
 * Shows weather stations as map markers in one of three modes chosen by the selected tab:
 * temperature labels, wind barbs drawn into bitmaps, or camera icons for stations that have photo
 * codes. onCreate builds the preferences wrapper, the wind barb helper, the data source, the
 * repository and the StationRepository view model. It then restores the tab, wires the tab,
 * checkbox and insets listeners, and requests the map asynchronously. renderStations needs map,
 * viewModel, windBarbHelper, prefsWrapper and communityStationCheckBox all assigned, and it
 * rebuilds every marker from scratch, recording each marker's station in markerStations. The
 * selected tab survives recreation through the saved-instance bundle, and the options menu
 * forwards refresh and download to the view model.
 */
package com.evnelio.sunny2.station;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.StationData;
import com.evnelio.sunny2.data.model.WeatherStation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.WeakHashMap;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.core.view.ViewCompat;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.text.StringsKt;
import unnamed.ActionBarSize;
import unnamed.AllDataRequest;
import unnamed.CommunityCheckListener;
import unnamed.DataSourceHolder;
import unnamed.DisplayUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LoadingActivity;
import unnamed.Repository;
import unnamed.ResourcesHelper;
import unnamed.StationMapReadyCallback;
import unnamed.StationRepository;
import unnamed.StationTabListener;
import unnamed.SunnyDatabaseHelper;
import androidx.appcompat.app.ActionBar;
import unnamed.TaggedHolder;
import unnamed.TextBitmapFactory;
import unnamed.WeatherApi;
import unnamed.WidgetSupport;
import unnamed.WindBarbHelper;
import unnamed.WindowInsetsListener;

public final class RegionalWeatherActivity extends LoadingActivity {

    /**
     * Tab index 0, which renderStations draws as temperature labels; onCreate uses it when there
     * is no saved state.
     */
    public static final int DEFAULT_TAB = 0;
    public TaggedHolder prefsWrapper;
    public WindBarbHelper windBarbHelper;
    public GoogleMap map;
    public StationRepository viewModel;
    public CheckBox communityStationCheckBox;
    /**
     * Maps each Marker added by renderStations to its WeatherStation. It is cleared and refilled
     * on every render, so after a render it holds only markers that are on the map.
     */
    public final HashMap markerStations = new HashMap<>();
    public final HashMap cachedMarkers = new HashMap<>();

    /**
     * Redraws the map by clearing all markers, then adds at most one marker per station, according
     * to viewModel.selectedTab. Stations that lack the data a mode needs get no marker. Community
     * stations (isCowin) are hidden right after being added when the community checkbox is
     * unchecked. Throws UninitializedPropertyAccessException if a field it reads is still unset.
     */
    public final void renderStations(Collection<WeatherStation> stations) {
        TaggedHolder prefsWrapper = this.prefsWrapper;
        if (prefsWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefsWrapper");
            throw null;
        }
        prefsWrapper.getClass();
        // Format string that turns the raw temperature text into the label on tab 0.
        String temperatureFormat = getString(R.string.temperature_format);
        HashMap markerStations = this.markerStations;
        // Cleared before the map call below. If that call throws a RuntimeRemoteException, the error is
        // logged and the method returns with markerStations empty and no markers added.
        markerStations.clear();
        GoogleMap map = this.map;
        if (map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("map");
            throw null;
        }
        try {
            map.clear();
        } catch (RuntimeRemoteException e) {
            Log.e("RegionalWeatherActivity", "", e);
            return;
        }
        for (WeatherStation station : stations) {
            StationRepository viewModel = this.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Read inside the loop, so each station uses the tab value current at the moment it is
            // reached.
            int selectedTab = viewModel.selectedTab;
            // Default text for temperature markers; it is kept when the station's temperature is
            // null or equals "-99.9".
            String label = "M";
            Marker marker;
            // Tab 0 draws temperature labels, tab 1 draws wind barbs, and any other value draws
            // camera icons.
            if (selectedTab != 0) {
                if (selectedTab != 1) {
                    if (map == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("map");
                        throw null;
                    }
                    station.getClass();
                    // Camera mode: only stations whose photo code is non-blank get an icon, 20 sp
                    // in size, anchored at its bottom center on the station position.
                    String cameraCodes = station.getPhotoCode();
                    if (cameraCodes != null && !StringsKt.isBlank(cameraCodes)) {
                        MarkerOptions options = new MarkerOptions();
                        options.position(new LatLng(station.getLat(), station.getLng()));
                        options.icon(BitmapDescriptorFactory.fromBitmap(ResourcesHelper.drawableToBitmap(this, R.drawable.ic_camera,
                                DisplayUtils.toPixels(this, 20.0F, TypedValue.COMPLEX_UNIT_SP), getColor(R.color.map_marker))));
                        options.anchor(0.5F, 1.0F);
                        marker = map.addMarker(options);
                    } else {
                        marker = null;
                    }
                } else {
                    if (map == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("map");
                        throw null;
                    }
                    WindBarbHelper helper = this.windBarbHelper;
                    if (helper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("windBarbHelper");
                        throw null;
                    }
                    // Padding inside the barb bitmap; it sets the shaft's left edge, the dot's
                    // distance from the bottom edge and the anchor point.
                    int padding = helper.padding;
                    station.getClass();
                    if (station.getStationData() != null) {
                        StationData data = station.getStationData();
                        if ((data != null ? data.getWindSpeed() : null) != null) {
                            double latitude;
                            double longitude;
                            // The barb goes at windLat/windLng when windLat is set and not 0.0,
                            // and otherwise at the station's own coordinates. When windLat is set
                            // and nonzero, windLng must be non-null or getClass throws
                            // NullPointerException.
                            if (station.getWindLat() != null) {
                                Double windLatitude = station.getWindLat();
                                if (windLatitude == null || windLatitude.doubleValue() != 0.0) {
                                    Double lat = station.getWindLat();
                                    lat.getClass();
                                    latitude = lat;
                                    Double lng = station.getWindLng();
                                    lng.getClass();
                                    longitude = lng;
                                } else {
                                    latitude = station.getLat();
                                    longitude = station.getLng();
                                }
                            } else {
                                latitude = station.getLat();
                                longitude = station.getLng();
                            }
                            MarkerOptions options = new MarkerOptions();
                            options.position(new LatLng(latitude, longitude));
                            StationData speedData = station.getStationData();
                            String speedText = speedData != null ? speedData.getWindSpeed() : null;
                            // -99 remains when the speed text is null, is not an integer (for
                            // example "12.5"), or fails to parse for any reason, and that selects
                            // the "M" fallback below; a parsed negative value does the same.
                            int speed = -99;
                            try {
                                speed = Integer.parseInt(speedText);
                            } catch (Exception e) {}
                            Bitmap bitmap;
                            if (speed < 0) {
                                // no usable speed: draw an outlined "M"
                                Typeface typeface = WidgetSupport.loadSemiBoldTypeface(this);
                                int color = getColor(R.color.map_marker);
                                Paint paint = new Paint();
                                int textSize = DisplayUtils.toPixels(this, 18.0F, TypedValue.COMPLEX_UNIT_DIP);
                                paint.setAntiAlias(true);
                                paint.setTypeface(typeface);
                                paint.setStyle(Paint.Style.FILL);
                                paint.setColor(color);
                                paint.setTextSize(textSize);
                                paint.setTextAlign(Paint.Align.LEFT);
                                Rect rect = new Rect();
                                paint.getTextBounds("M", 0, 1, rect);
                                // The bitmap is sized to the glyph bounds of "M" and falls back to
                                // 50 px in either dimension if measuring yields nothing.
                                int height = Math.max(Math.abs(rect.top - rect.bottom), rect.height());
                                int width = Math.max(Math.abs(rect.left - rect.right), rect.width());
                                if (height <= 0) {
                                    height = 50;
                                }
                                if (width <= 0) {
                                    width = 50;
                                }
                                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                canvas.drawColor(Color.TRANSPARENT);
                                // Offsetting by -rect.left and -rect.top moves the glyph's
                                // bounding box to the bitmap origin, and the halved difference
                                // centers it. The text is drawn twice, filled in the marker color
                                // and then stroked in black as an outline.
                                float textX = (width - rect.width()) / 2 + -rect.left;
                                canvas.drawText("M", textX, (height - rect.height()) / 2 + -rect.top, paint);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setColor(Color.BLACK);
                                float outlineX = (width - rect.width()) / 2 + -rect.left;
                                canvas.drawText("M", outlineX, (height - rect.height()) / 2 + -rect.top, paint);
                            } else {
                                StationData windData = station.getStationData();
                                // Community stations get their own barb color so they stand apart
                                // from regular ones.
                                int color = getColor(station.isCowin() ? R.color.map_community_marker : R.color.map_marker);
                                int dotRadius = helper.dotRadius;
                                Context context = helper.context;
                                int flagRise = helper.flagRise;
                                int flagHeight = helper.flagHeight;
                                int shaftWidth = helper.shaftWidth;
                                Paint paint = new Paint();
                                paint.setAntiAlias(true);
                                paint.setStyle(Paint.Style.FILL);
                                paint.setColor(color);
                                String windSpeed = windData.getWindSpeed();
                                // Parses the same speed text again; the check above already found
                                // it to be a non-negative integer.
                                int speedKmh = 0;
                                try {
                                    speedKmh = Integer.parseInt(windSpeed);
                                } catch (Exception e) {}
                                // km/h converted to knots
                                double remaining;
                                // Worked example: 40 km/h gives 40 × 0.621371 × 0.8689762 ≈ 21.6
                                // knots, which makes 0 flags and 2 full barbs. 100 km/h gives ≈
                                // 54.0 knots, which makes 1 flag and 0 barbs.
                                double knots = remaining = speedKmh * 0.621371 * 0.8689762;
                                int flags = 0;
                                // These loops only size the bitmap. They follow the drawing loops
                                // further down, where each flag takes flagHeight + shaftWidth of
                                // vertical space and each barb takes 2 × shaftWidth.
                                while (remaining > 50.0) {
                                    remaining -= 50.0;
                                    flags++;
                                }
                                double rest = remaining;
                                int barbs = 0;
                                while (rest > 10.0) {
                                    rest -= 10.0;
                                    barbs++;
                                }
                                // A remainder above 5 knots reserves room for one half barb.
                                if (rest > 5.0) {
                                    barbs++;
                                }
                                int barbSpace = barbs * shaftWidth;
                                // Vertical space is flags × (flagHeight + shaftWidth), plus 2 ×
                                // barbs × shaftWidth, plus flagHeight and flagRise above the first
                                // mark. For 2 barbs and no flags that is 4 × shaftWidth +
                                // flagHeight + flagRise; 10 dp is added and the result is raised
                                // to at least minHeight.
                                int contentHeight = flags * shaftWidth + (barbSpace + flags * flagHeight) + barbSpace + flagHeight + flagRise;
                                int markerHeight = helper.dpToPx(10.0F) + contentHeight;
                                int minHeight = helper.minHeight;
                                if (markerHeight <= minHeight) {
                                    markerHeight = minHeight;
                                }
                                // Stored on the helper because the drawing steps and the anchor
                                // calculation below read markerHeight from there.
                                helper.markerHeight = markerHeight;
                                Canvas canvas;
                                // Direction "9999" replaces the barb with text. The text bitmap is
                                // flagHeight taller than the glyphs, so the dot drawn below has
                                // room under the text.
                                if ("9999".equals(windData.getWindDirection())) {
                                    // variable wind direction: draw an outlined "VRB"
                                    Typeface typeface = WidgetSupport.loadSemiBoldTypeface(context);
                                    int textColor = context.getColor(R.color.map_marker);
                                    Paint textPaint = new Paint();
                                    int textSize = DisplayUtils.toPixels(context, 18.0F, TypedValue.COMPLEX_UNIT_DIP);
                                    textPaint.setAntiAlias(true);
                                    textPaint.setTypeface(typeface);
                                    textPaint.setStyle(Paint.Style.FILL);
                                    textPaint.setColor(textColor);
                                    textPaint.setTextSize(textSize);
                                    textPaint.setTextAlign(Paint.Align.LEFT);
                                    Rect rect = new Rect();
                                    textPaint.getTextBounds("VRB", 0, 3, rect);
                                    helper.markerHeight = Math.max(Math.abs(rect.top - rect.bottom), rect.height()) + flagHeight;
                                    helper.markerWidth = Math.max(Math.abs(rect.left - rect.right), rect.width());
                                    bitmap = Bitmap.createBitmap(helper.markerWidth, helper.markerHeight, Bitmap.Config.ARGB_8888);
                                    Canvas textCanvas = new Canvas(bitmap);
                                    float textX = (helper.markerWidth - rect.width()) / 2 + -rect.left;
                                    // The text is centered vertically in the space above the
                                    // reserved flagHeight strip at the bottom.
                                    textCanvas.drawText("VRB", textX, (helper.markerHeight - rect.height() - flagHeight) / 2 + -rect.top, textPaint);
                                    textPaint.setStyle(Paint.Style.STROKE);
                                    textPaint.setColor(Color.BLACK);
                                    float outlineX = (helper.markerWidth - rect.width()) / 2 + -rect.left;
                                    textCanvas.drawText("VRB", outlineX, (helper.markerHeight - rect.height() - flagHeight) / 2 + -rect.top, textPaint);
                                    // A second Canvas on the same bitmap; the dot and any barb
                                    // parts below draw onto it.
                                    canvas = new Canvas(bitmap);
                                    helper.markerHeight = bitmap.getHeight();
                                } else {
                                    // Barb bitmaps use the helper's fixed barbWidth, and
                                    // helper.markerWidth is set to match so the anchor below uses
                                    // the same width.
                                    helper.markerWidth = helper.barbWidth;
                                    bitmap = Bitmap.createBitmap(helper.barbWidth, helper.markerHeight, Bitmap.Config.ARGB_8888);
                                    canvas = new Canvas(bitmap);
                                }
                                // Horizontal center of the shaft, where the dot sits; the dot's
                                // center lies padding above the bottom edge.
                                float centerX = shaftWidth / 2 + padding;
                                canvas.drawCircle(centerX, helper.markerHeight - padding, dotRadius, paint);
                                String direction = windData.getWindDirection();
                                String speedValue = windData.getWindSpeed();
                                String rotation = "0";
                                drawBarb: {
                                    // Direction "0" with an integer speed of 0 means calm: a ring
                                    // of twice the dot radius is drawn and no barb. Direction "0"
                                    // with any other speed falls through and draws a barb pointing
                                    // up.
                                    if ("0".equals(direction)) {
                                        int calmSpeed = 0;
                                        try {
                                            calmSpeed = Integer.parseInt(speedValue);
                                        } catch (Exception e) {}
                                        if (calmSpeed == 0) {
                                            // calm: a ring around the dot
                                            paint.setStyle(Paint.Style.STROKE);
                                            paint.setStrokeWidth(helper.dpToPx(1.0F));
                                            canvas.drawCircle(centerX, helper.markerHeight - padding, dotRadius << 1, paint);
                                            break drawBarb;
                                        }
                                    }
                                    // No barb is drawn for a "9999" or null direction. barbY
                                    // starts flagHeight + flagRise below the top, which leaves
                                    // room for the first flag's tip, since the tip rises flagRise
                                    // above barbY.
                                    if (!"9999".equals(windData.getWindDirection()) && windData.getWindDirection() != null) {
                                        int shaftRight = padding + shaftWidth;
                                        int barbY = flagHeight + flagRise;
                                        // The shaft runs from barbY down to the dot and is drawn
                                        // only when the speed is above zero.
                                        if (knots > 0.0) {
                                            canvas.drawRect(padding, barbY, shaftRight, helper.markerHeight - padding, paint);
                                        }
                                        double left = knots;
                                        // one flag per 50 knots
                                        while (left > 50.0) {
                                            Path path = new Path();
                                            path.setFillType(Path.FillType.EVEN_ODD);
                                            float flagX = shaftRight;
                                            path.moveTo(flagX, barbY);
                                            // Each flag is a triangle off the shaft's right edge.
                                            // Its tip is flagLength out and flagRise up, and its
                                            // base spans flagHeight downward.
                                            path.lineTo(helper.flagLength + shaftRight, barbY - flagRise);
                                            path.lineTo(flagX, barbY + flagHeight);
                                            path.close();
                                            canvas.drawPath(path, paint);
                                            left -= 50.0;
                                            barbY = flagHeight + shaftWidth + barbY;
                                        }
                                        // one full barb per 10 knots
                                        while (left > 10.0) {
                                            canvas.drawPath(helper.barbPath(shaftRight, true, barbY), paint);
                                            left -= 10.0;
                                            barbY += shaftWidth << 1;
                                        }
                                        // half barb for the remaining 5 knots or for light winds
                                        if (left > 5.0 || knots < 10.0 && knots > 0.0) {
                                            if (knots < 10.0 && knots > 0.0) {
                                                barbY += shaftWidth << 1;
                                            }
                                            canvas.drawPath(helper.barbPath(shaftRight, false, barbY), paint);
                                        }
                                    }
                                }
                                StationData rotationData = station.getStationData();
                                // Except for "9999", the marker is rotated by the direction in
                                // degrees and made flat, so the barb turns about its anchor and
                                // stays aligned with the map. A null direction leaves rotation at
                                // "0". A non-numeric direction makes Float.valueOf throw, which
                                // skips both the rotation and flat.
                                if (!"9999".equals(rotationData != null ? rotationData.getWindDirection() : null)) {
                                    try {
                                        StationData directionData = station.getStationData();
                                        if (directionData != null) {
                                            String value = directionData.getWindDirection();
                                            if (value != null) {
                                                rotation = value;
                                            }
                                        }
                                        options.rotation(Float.valueOf(rotation));
                                        options.flat(true);
                                    } catch (Exception e) {}
                                }
                            }
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                            int markerWidth = helper.markerWidth;
                            float height = helper.markerHeight;
                            // The anchor is the bitmap point (padding, markerHeight - padding),
                            // near the dot at the shaft's foot, so that point lands on the
                            // position chosen above. The values are helper.markerWidth and
                            // helper.markerHeight as last set on the helper.
                            options.anchor(padding * 1.0F / markerWidth, (height - padding * 1.0F) / height);
                            // The info window opens at the anchor's x, 30% of the bitmap height
                            // down from the top.
                            options.infoWindowAnchor(padding * 1.0F / markerWidth, 0.3F);
                            marker = map.addMarker(options);
                        } else {
                            marker = null;
                        }
                    } else {
                        marker = null;
                    }
                }
            } else {
                if (map == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map");
                    throw null;
                }
                station.getClass();
                // Temperature mode needs non-null station data with a non-null temperature.
                if (station.getStationData() != null) {
                    StationData data = station.getStationData();
                    if ((data != null ? data.getTemperature() : null) != null) {
                        MarkerOptions options = new MarkerOptions();
                        options.position(new LatLng(station.getLat(), station.getLng()));
                        Bitmap bitmap;
                        // Both branches build the same label and differ only in the background
                        // color passed to TextBitmapFactory, which marks community stations.
                        if (station.isCowin()) {
                            StationData temperatureData = station.getStationData();
                            String temperature;
                            if (temperatureData != null) {
                                temperature = temperatureData.getTemperature();
                            } else {
                                temperature = null;
                            }
                            if (temperature != null && !"-99.9".equals(temperature)) {
                                label = String.format(temperatureFormat, Arrays.copyOf(new Object[]{temperature}, 1));
                            }
                            Typeface typeface = WidgetSupport.loadSemiBoldTypeface(this);
                            typeface.getClass();
                            bitmap = TextBitmapFactory.create(this, label, typeface, 18, getColor(R.color.map_text),
                                    getColor(R.color.map_community_marker));
                        } else {
                            StationData temperatureData = station.getStationData();
                            String temperature;
                            if (temperatureData != null) {
                                temperature = temperatureData.getTemperature();
                            } else {
                                temperature = null;
                            }
                            if (temperature != null && !"-99.9".equals(temperature)) {
                                label = String.format(temperatureFormat, Arrays.copyOf(new Object[]{temperature}, 1));
                            }
                            Typeface typeface = WidgetSupport.loadSemiBoldTypeface(this);
                            typeface.getClass();
                            bitmap = TextBitmapFactory.create(this, label, typeface, 18, getColor(R.color.map_text),
                                    getColor(R.color.map_community_checkbox_bg));
                        }
                        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        // The bottom-center anchor places the label's lower edge on the station
                        // position.
                        options.anchor(0.5F, 1.0F);
                        marker = map.addMarker(options);
                    } else {
                        marker = null;
                    }
                } else {
                    marker = null;
                }
            }
            // Only markers that were actually added are recorded. Community-station markers stay
            // on the map but start hidden while the checkbox is unchecked.
            if (marker != null) {
                markerStations.put(marker, station);
                if (station.isCowin()) {
                    CheckBox checkBox = this.communityStationCheckBox;
                    if (checkBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("communityStationCheckBox");
                        throw null;
                    }
                    if (!checkBox.isChecked()) {
                        marker.setVisible(false);
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Edge-to-edge is enabled before super.onCreate, with transparent system bars in both
        // light and dark modes.
        EdgeToEdge.enable(this, SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT));
        super.onCreate(bundle);
        setContentView(R.layout.activity_map);
        MaterialToolbar toolbar = (MaterialToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.getClass();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        // The preferences wrapper is shared by the view model and the checkbox restore below,
        // which reads its field as SharedPreferences and its value as Context.
        this.prefsWrapper = new TaggedHolder(this, (byte) 18);
        this.windBarbHelper = new WindBarbHelper(this);
        // One domain string builds both AllDataRequest and the API client.
        String domain = getString(R.string.url_data_source_domain);
        AllDataRequest dataRequest = new AllDataRequest(domain);
        // DataSourceHolder pairs the network request with the local database helper.
        SunnyDatabaseHelper databaseHelper = SunnyDatabaseHelper.getInstance(this);
        databaseHelper.getClass();
        DataSourceHolder dataSource = new DataSourceHolder(dataRequest, databaseHelper);
        Repository repository = new Repository();
        repository.api = DisplayUtils.createClient(domain).create(WeatherApi.class);
        // The lifecycle scope ties the view model's coroutines to this activity and cancels them
        // when the activity is destroyed.
        CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        TaggedHolder prefsWrapper = this.prefsWrapper;
        if (prefsWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefsWrapper");
            throw null;
        }
        this.viewModel = new StationRepository(scope, this, dataSource, repository, prefsWrapper);
        // With no saved state the screen opens on the default tab.
        this.viewModel.selectedTab = bundle != null ? bundle.getInt("tab") : DEFAULT_TAB;
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // The restored tab is selected before the listener is added, so this initial selection
        // does not reach StationTabListener.
        tabLayout.selectTab(tabLayout.getTabAt(this.viewModel.selectedTab));
        tabLayout.addOnTabSelectedListener(new StationTabListener(this));
        View checkBoxView = findViewById(R.id.cb_show_community_station);
        checkBoxView.getClass();
        this.communityStationCheckBox = (CheckBox) checkBoxView;
        // The listener is attached before the stored state is applied, so restoring a value that
        // differs from the layout's current state runs the listener once.
        this.communityStationCheckBox.setOnCheckedChangeListener(new CommunityCheckListener(this, (byte) 1));
        CheckBox checkBox = this.communityStationCheckBox;
        if (checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("communityStationCheckBox");
            throw null;
        }
        TaggedHolder prefs = this.prefsWrapper;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefsWrapper");
            throw null;
        }
        // The checkbox starts from the stored community-station preference, and is unchecked if no
        // value was ever stored.
        checkBox.setChecked(((SharedPreferences) prefs.field)
                .getBoolean(((Context) prefs.value).getString(R.string.pref_key_use_community_station), false));
        TypedValue value = new TypedValue();
        ActionBarSize actionBarSize = new ActionBarSize();
        // Action bar height in pixels from the theme; it stays at ActionBarSize's own default if
        // the attribute can't be resolved. The height and the toolbar are passed to the insets
        // listener.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            actionBarSize.value = TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
        }
        View mainView = findViewById(R.id.fl_main);
        WindowInsetsListener insetsListener = new WindowInsetsListener(toolbar, this, actionBarSize, (byte) 8);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.map);
        fragment.getClass();
        // getClass throws if no fragment has the id map, and the cast fails if that fragment is
        // not a SupportMapFragment.
        SupportMapFragment mapFragment = (SupportMapFragment) fragment;
        StationMapReadyCallback callback = new StationMapReadyCallback(this);
        // getMapAsync is only allowed on the main thread. The callback is either handed to an
        // existing map or queued until one exists.
        mapFragment.getMapAsync(callback);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Read back in onCreate, so the screen comes back on the same tab.
        bundle.putInt("tab", this.viewModel.selectedTab);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.map, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, the download item calls viewModel.download, and refresh
        // calls viewModel.refresh. In every case the superclass handler's result is returned.
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId != R.id.menu_download_station) {
                if (itemId == R.id.menu_refresh) {
                    StationRepository viewModel = this.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    viewModel.refresh();
                }
            } else {
                this.viewModel.download();
            }
        } else {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
