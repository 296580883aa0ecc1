/*
 * Builds the main weather screen as an Epoxy list from a WeatherVo. The list starts with a header
 * model of temperature extremes and update time, then an optional warnings carousel and an
 * optional typhoon card. After those come the sections in the order given by orderList, then a
 * footer and a final empty title. Chart data, image URLs, image times and the order list are
 * stored on the controller through setters before a build. Their getters throw while still null,
 * so a build fails if a section that reads one of them is included before it is set. A tap on
 * either chart finds the day-forecast carousel among the adapter's current models by its fixed id
 * and scrolls that carousel to the tapped day.
 */
package com.evnelio.sunny2.main;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.CarouselModel_;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.Typed2EpoxyController;
import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.HeatStress;
import com.evnelio.sunny2.data.model.TyphoonData;
import com.evnelio.sunny2.image.IsohyetActivity;
import com.evnelio.sunny2.image.RadarImageActivity;
import com.evnelio.sunny2.station.RegionalWeatherActivity;
import com.evnelio.sunny2.typhoon.TyphoonActivity;
import com.evnelio.sunny2.warning.WarningActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import unnamed.AqhiModel;
import unnamed.AstronomicalViewModel;
import unnamed.AppSetup;
import unnamed.CarouselBuilder;
import unnamed.ChipItem;
import unnamed.ControllerCompanion;
import unnamed.CopyrightFooterModel;
import unnamed.CurrentDetailModel;
import unnamed.DayForecastDetailModel;
import unnamed.ForecastChartModel;
import unnamed.ForecastChartVo;
import unnamed.ForecastGeneralModel;
import unnamed.ForecastUiModel;
import unnamed.HourForecastChartModel;
import unnamed.HourForecastChartVo;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OtherDataModel;
import unnamed.SectionTitleModel;
import unnamed.TodayDetailModel;
import unnamed.TyphoonModel;
import unnamed.WarningClickListener;
import unnamed.WarningCounter;
import unnamed.WarningInfo;
import unnamed.WarningItemModel;
import unnamed.WeatherImageModel;
import unnamed.WeatherTip;
import unnamed.WeatherVo;

public final class MainEpoxyController extends Typed2EpoxyController<WeatherVo, Boolean> {
    public static final ControllerCompanion Companion = new ControllerCompanion();
    /**
     * Numeric id shared by addForecastDetail and onForecastChartClick, which finds the carousel by
     * comparing model ids against this value.
     */
    private static final long DAY_FORECAST_DETAIL_ID = 20202020;

    private final Resources resources;
    private final Activity activity;
    /**
     * Passed only to the footer model.
     */
    private boolean isPremiumVersion;
    public ForecastChartVo forecastChartVo;
    public HourForecastChartVo hourForecastChartVo;
    public String radarImageUrl;
    public String mtsatImageUrl;
    public String radarTime;
    public String mtsatTime;

    /**
     * Sections in display order; buildModels walks it once per build, so its order is the
     * on-screen order.
     */
    public List<? extends ChipItem> orderList;

    /**
     * The footer reads this field, set through setUseCommunityStation, not the buildModels
     * argument of the same name.
     */
    private boolean useCommunityStation;

    public MainEpoxyController(Resources resources, Activity activity) {
        super();

        this.resources = resources;
        this.activity = activity;
    }

    /**
     * Epoxy calls this with the two values given to setData; unboxing a null Boolean here throws a
     * NullPointerException.
     */
    @Override
    public void buildModels(WeatherVo weatherVo, Boolean useCommunityStation) {
        buildModels(weatherVo, useCommunityStation.booleanValue());
    }

    public void buildModels(WeatherVo weatherVo, boolean useCommunityStation) {
        OtherDataModel otherDataModel = new OtherDataModel();
        otherDataModel.id("other-data");
        // Every field write happens before add(). Keep that order when adding fields.
        // A missing temperature is shown as "0.0", not left blank.
        otherDataModel.maxTemp = weatherVo.maxTemp == null ? "0.0" : weatherVo.maxTemp;
        otherDataModel.minTemp = weatherVo.minTemp == null ? "0.0" : weatherVo.minTemp;
        // weatherVo.updateTime must be non-null, since getTime is called on it.
        otherDataModel.lastUpdate = AppSetup.getDateFormat().format(weatherVo.updateTime.getTime());
        add(otherDataModel);

        // Warnings and typhoon always sit above the user-ordered sections, whatever orderList
        // holds.
        addWarning(weatherVo);
        addTyphoon(weatherVo);

        // getOrderList throws if setOrderList was never called.
        for (ChipItem sectionType : getOrderList()) {
            // The switch is on the enum's ordinal, so reordering the ChipItem constants changes
            // which section each position builds. The user's chosen order comes from getOrderList.
            switch (sectionType.ordinal()) {
                case 0:
                    addHourForecastChart(weatherVo);
                    break;
                case 1:
                    addCurrentDetail(weatherVo);
                    break;
                case 2:
                    addWeatherImage(weatherVo);
                    break;
                case 3:
                    addTodayDetail(weatherVo);
                    break;
                case 4:
                    addAqhi(weatherVo);
                    break;
                case 5:
                    addAstronomical(weatherVo);
                    break;
                case 6:
                    addForecastGeneral(weatherVo);
                    break;
                case 7:
                    addForecastChart(weatherVo);
                    // The chart is added directly above the day-detail carousel that its taps
                    // scroll.
                    addForecastDetail(weatherVo);
                    break;
                default:
                    // The sections are exhaustive: an unknown one throws.
                    throw new NoWhenBranchMatchedException();
            }
        }

        CopyrightFooterModel copyrightFooterModel = new CopyrightFooterModel();
        copyrightFooterModel.id("copyright-footer");
        copyrightFooterModel.isPremiumVersion = isPremiumVersion;
        copyrightFooterModel.useCommunityStation = this.useCommunityStation;
        add(copyrightFooterModel);

        SectionTitleModel stickyHeaderPlaceholder = new SectionTitleModel();
        stickyHeaderPlaceholder.id("empty-placeholder-for-navigation-bar");
        stickyHeaderPlaceholder.title = "";
        add(stickyHeaderPlaceholder);
    }

    private void addCurrentDetail(WeatherVo weatherVo) {
        CurrentDetailModel currentDetailModel = new CurrentDetailModel();
        currentDetailModel.id("current-detail");
        currentDetailModel.weatherVo = weatherVo;
        // Listeners return Unit.INSTANCE because their types are Kotlin functions that return
        // Unit.
        currentDetailModel.clickListener = view -> {
            Intent intent = new Intent(activity, RegionalWeatherActivity.class);
            activity.startActivity(intent);
            return Unit.INSTANCE;
        };
        add(currentDetailModel);
    }

    private void addForecastChart(WeatherVo weatherVo) {
        ForecastChartModel forecastChartModel = new ForecastChartModel();
        forecastChartModel.id("forecast-chart");
        // Read before the first field write, so an unset chart object is caught before the model
        // changes.
        ForecastChartVo chartVo = getForecastChartVo();
        forecastChartModel.forecastChartVo = chartVo;

        // The selected index goes to onForecastChartClick, which does nothing when section 7 is
        // absent from orderList, because then no detail carousel exists.
        forecastChartModel.onForecastChartSelected = daysFromToday -> {
            onForecastChartClick(daysFromToday);
            return Unit.INSTANCE;
        };
        add(forecastChartModel);
    }

    private void addHourForecastChart(WeatherVo weatherVo) {
        HourForecastChartModel hourForecastChartModel = new HourForecastChartModel();
        hourForecastChartModel.id("hour-forecast-chart");
        HourForecastChartVo chartVo = getHourForecastChartVo();
        hourForecastChartModel.hourForecastChartVo = chartVo;

        // The hour chart's selection also scrolls the day-detail carousel, using the same handler
        // as the day chart.
        hourForecastChartModel.onForecastChartSelected = daysFromToday -> {
            onForecastChartClick(daysFromToday);
            return Unit.INSTANCE;
        };
        add(hourForecastChartModel);
    }

    private void addTodayDetail(WeatherVo weatherVo) {
        TodayDetailModel todayDetailModel = new TodayDetailModel();
        todayDetailModel.id("today-detail");
        // A null detail is shown as an empty string.
        todayDetailModel.todayDetail = weatherVo.todayDetail == null ? "" : weatherVo.todayDetail;
        add(todayDetailModel);
    }

    private void addAqhi(WeatherVo weatherVo) {
        AqhiModel aqhiModel = new AqhiModel();
        aqhiModel.id("aqhi");
        // AQHI values are copied as they are; only the pollution level gets an empty-string
        // default.
        aqhiModel.stationNewContent = weatherVo.aqhiContent;
        aqhiModel.dataTime = weatherVo.aqhiDataTime;
        aqhiModel.updateTime = weatherVo.aqhiUpdateTime;
        aqhiModel.aqhiValue = weatherVo.aqhiValue;
        aqhiModel.aqhiPollutionLevel = weatherVo.aqhiPollutionLevel == null ? "" : weatherVo.aqhiPollutionLevel;
        add(aqhiModel);
    }

    private void addAstronomical(WeatherVo weatherVo) {
        AstronomicalViewModel astronomicalViewModel = new AstronomicalViewModel();
        astronomicalViewModel.id("astronomical-view");
        astronomicalViewModel.weatherVo = weatherVo;
        add(astronomicalViewModel);
    }

    private void addWarning(WeatherVo weatherVo) {
        // Both lists must be non-null. When both are empty the whole section is skipped, and a
        // heat-stress warning is then not shown either.
        if (weatherVo.specialTips.isEmpty() && weatherVo.warnings.isEmpty()) return;
        SectionTitleModel title = new SectionTitleModel();
        title.id("warning-section-title");
        String titleText = resources.getString(R.string.title_activity_warnings);
        title.title = titleText;
        add(title);

        CarouselBuilder carouselBuilder = new CarouselBuilder();
        CarouselModel_ carousel = carouselBuilder.carouselModel;
        carousel.id("carousel-warnings-tips");
        // The integer resource holds ten times the card count so that a fractional count fits; for
        // example, 25 gives 2.5 cards on screen.
        float numViewsToShow = resources.getInteger(R.integer.main_warning_view_num_times_10) / 10f;
        carousel.numViewsToShowOnScreen(numViewsToShow);

        // The copy lets the heat-stress warning be appended without changing weatherVo.warnings.
        // The click lambda reads this list when it runs, so the appended item is included there
        // too.
        ArrayList<WarningInfo> warningList = new ArrayList<>(weatherVo.warnings);
        // The index is a position in the carousel, passed to WarningActivity together with full
        // copies of both lists.
        WarningClickListener onWarningClick = (view, index) -> {
            ArrayList<WeatherTip> tipsList = new ArrayList<>(weatherVo.specialTips);
            Intent intent = new Intent(activity, WarningActivity.class);
            intent.putExtra("warning_list", new ArrayList<>(warningList));
            intent.putExtra("tips_list", tipsList);
            intent.putExtra("selected_warning", index);
            Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(activity, view, "warning").toBundle();
            activity.startActivity(intent, bundle);
            return Unit.INSTANCE;
        };
        // number of cards placed before the warnings, read when a warning is clicked
        WarningCounter counter = new WarningCounter();

        // Only the first tip becomes a card, but the click passes every tip to WarningActivity.
        if (!weatherVo.specialTips.isEmpty()) {
            WeatherTip tip = weatherVo.specialTips.get(0);
            // A tip with null content throws a NullPointerException here.
            String content = Objects.requireNonNull(tip.content);
            WarningItemModel specialTips = new WarningItemModel();
            specialTips.id("special-tips");
            specialTips.warningData = new WarningInfo(
                    "SP", tip.time, content, R.string.word_special_weather_tips, -1, R.drawable.ic_tips, R.drawable.ic_tips, 0xFFC62828);
            specialTips.onClickListener = view -> {
                // The tip card is always the first card, so it reports index 0.
                onWarningClick.onClick(view, 0);
                return Unit.INSTANCE;
            };
            carouselBuilder.add(specialTips);
            // The counter is 1 when a tip card exists and 0 otherwise; it shifts warning indexes
            // past the tip.
            counter.count++;
        }

        HeatStress heatStress = weatherVo.heatStress;
        if (heatStress != null) {
            // createWarning may return null, and then no card is added.
            WarningInfo warningInfo = heatStress.createWarning();
            if (warningInfo != null) warningList.add(warningInfo);
        }

        // Capacity hint: collectionSizeOrDefault gives the list's size, or 10 for a
        // non-collection.
        List<WarningItemModel> models = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(warningList, 10));
        int index = 0;
        for (WarningInfo warningInfo : warningList) {
            // The index goes negative only after int overflow, which throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Effectively final copy so the lambda can capture this card's position.
            final int position = index;
            WarningItemModel warningInfoModel = new WarningItemModel();
            // Ids come from toString, so a warning keeps its id across rebuilds while its string
            // form stays the same.
            warningInfoModel.id(warningInfo.toString());
            warningInfoModel.warningData = warningInfo;
            warningInfoModel.onClickListener = view -> {
                // Example: with a tip card, the second warning has position 1 and reports 1 + 1 =
                // 2, matching its place in the carousel.
                onWarningClick.onClick(view, position + counter.count);
                return Unit.INSTANCE;
            };
            models.add(warningInfoModel);
            index++;
        }

        for (EpoxyModel<?> item : models) {
            carouselBuilder.add(item);
        }

        // Warning cards use a fixed size, while the forecast carousel sets false.
        carousel.hasFixedSize(true);
        add(carousel);
    }

    private void addForecastGeneral(WeatherVo weatherVo) {
        ForecastGeneralModel forecastGeneralModel = new ForecastGeneralModel();
        forecastGeneralModel.id("forecast-general");
        forecastGeneralModel.forecastGeneral = weatherVo.forecastGeneral == null ? "" : weatherVo.forecastGeneral;
        add(forecastGeneralModel);
    }

    private void addForecastDetail(WeatherVo weatherVo) {
        final CarouselBuilder carouselBuilder = new CarouselBuilder();
        final CarouselModel_ carousel = carouselBuilder.carouselModel;
        // gives the carousel the id that onForecastChartClick looks for
        carousel.id(DAY_FORECAST_DETAIL_ID);
        // Same times-ten convention as the warnings carousel.
        final float numTimes10 = resources.getInteger(R.integer.main_day_forecast_detail_times_10) / 10f;
        carousel.numViewsToShowOnScreen(numTimes10);
        carousel.hasFixedSize(false);

        final List<DayForecastDetailModel> models =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(weatherVo.dayForecasts, 10));
        int index = 0;
        // The same index is used both for the overflow check and for the today flag.
        for (ForecastUiModel forecastUiModel : weatherVo.dayForecasts) {
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            DayForecastDetailModel dayForecastDetailModel = new DayForecastDetailModel();
            dayForecastDetailModel.id(forecastUiModel.toString());
            dayForecastDetailModel.forecastUiModel = forecastUiModel;
            // Only the first forecast is flagged as today, so carousel position n is n days from
            // today; onForecastChartClick relies on this when it scrolls.
            dayForecastDetailModel.isToday = index == 0;
            models.add(dayForecastDetailModel);
            index++;
        }

        // Models go straight onto the carousel model rather than through the builder used for
        // warnings.
        carousel.models(models);

        add(carousel);
    }

    private void addTyphoon(final WeatherVo weatherVo) {
        // A null list or an empty list both skip the card.
        if (weatherVo.typhoons == null || weatherVo.typhoons.isEmpty()) return;

        final TyphoonModel typhoonModel = new TyphoonModel();
        typhoonModel.id("typhoon-view");
        // The card shows only the first typhoon; a click passes the whole list.
        TyphoonData firstTyphoon = weatherVo.typhoons.get(0);
        typhoonModel.data = firstTyphoon;
        typhoonModel.onClickListener = view -> {
            final String sharedViewTransitionName = "typhoon";
            final ArrayList<TyphoonData> data = new ArrayList<>(weatherVo.typhoons);
            // The shared-element name "typhoon" links the tapped view to the target activity's
            // transition.
            Bundle bundle = ActivityOptions.makeSceneTransitionAnimation
                    (activity, view, sharedViewTransitionName).toBundle();

            Intent i = new Intent(activity, TyphoonActivity.class);
            i.putExtra("typhoon_data", new ArrayList<>(data));
            // The activity is opened at its own default index, not at a chosen typhoon.
            i.putExtra("selected", TyphoonActivity.DEFAULT_INDEX);
            activity.startActivity(i, bundle);

            return Unit.INSTANCE;
        };

        add(typhoonModel);
    }

    private void addWeatherImage(final WeatherVo weatherVo) {
        final WeatherImageModel weatherImageModel = new WeatherImageModel();
        weatherImageModel.id("weather-image");
        // Each image getter throws if its value was never set, so every image setter must run
        // before this section is built.
        String radarUrl = getRadarImageUrl();
        weatherImageModel.radarImageUrl = radarUrl;
        String mtsatUrl = getMtsatImageUrl();
        weatherImageModel.mtsatImageUrl = mtsatUrl;
        String radarImageTime = getRadarTime();
        weatherImageModel.radarTime = radarImageTime;
        String mtsatImageTime = getMtsatTime();
        weatherImageModel.mtsatTime = mtsatImageTime;
        weatherImageModel.clickListener = view -> {
            Intent intent;
            // The view id picks the type: iv_radar sends 1, and any other view sends 2. The
            // transition name below makes the same choice.
            if (view.getId() == R.id.iv_radar) {
                intent = new Intent(activity, RadarImageActivity.class);
                intent.putExtra("IMAGE_TYPE", 1);
            } else {
                intent = new Intent(activity, RadarImageActivity.class);
                intent.putExtra("IMAGE_TYPE", 2);
            }
            Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(activity, view,
                    view.getId() == R.id.iv_radar ? "weather_image_radar" : "weather_image_mtsat").toBundle();
            activity.startActivity(intent, bundle);
            return Unit.INSTANCE;
        };
        // A long click opens IsohyetActivity instead of the image viewer.
        weatherImageModel.longClickListener = () -> {
            Intent intent = new Intent(activity, IsohyetActivity.class);
            activity.startActivity(intent);
            return Unit.INSTANCE;
        };

        add(weatherImageModel);
    }

    /**
     * Event handlers
     */

    private void onForecastChartClick(final int dayFromToday) {
        // Linear scan over a copy of the adapter's current models.
        Iterator<?> iterator = this.getAdapter().getCopyOfModels().iterator();
        EpoxyModel<?> epoxyModel = null;

        while (iterator.hasNext()) {
            EpoxyModel<?> m = (EpoxyModel<?>) iterator.next();
            if (m.id() == DAY_FORECAST_DETAIL_ID) {
                epoxyModel = m;
                break;
            }
        }

        // No detail carousel was added in this build, so there is nothing to scroll.
        if (null == epoxyModel) {
            return;
        }

        // The holder is null when the carousel is not bound, for example when it is off screen,
        // and then nothing scrolls.
        EpoxyViewHolder viewHolder = this.getAdapter().getBoundViewHolders().getHolderForModel(epoxyModel);
        // The bound item view is cast to Carousel; that cast throws if it is some other view.
        RecyclerView carouselView = (Carousel) (viewHolder != null ? viewHolder.itemView : null);
        if (carouselView != null) {
            // The chart's day index is used directly as the carousel position.
            carouselView.smoothScrollToPosition(dayFromToday);
        }
    }

    /**
     * Getters and Setters
     */

    public Activity getActivity() {
        return this.activity;
    }

    public ForecastChartVo getForecastChartVo() {
        if (null == forecastChartVo) {
            // Throws Kotlin's UninitializedPropertyAccessException naming the property, as an
            // unset lateinit would.
            Intrinsics.throwUninitializedPropertyAccessException("forecastChartVo");
        }

        return forecastChartVo;
    }

    public HourForecastChartVo getHourForecastChartVo() {
        if (null == hourForecastChartVo) {
            Intrinsics.throwUninitializedPropertyAccessException("hourForecastChartVo");
        }

        return hourForecastChartVo;
    }

    public void setForecastChartVo(ForecastChartVo vo) {
        this.forecastChartVo = vo;
    }

    public void setHourForecastChartVo(HourForecastChartVo vo) {
        this.hourForecastChartVo = vo;
    }

    public boolean isPremiumVersion() {
        return isPremiumVersion;
    }

    public void setPremiumVersion(boolean premiumVersion) {
        isPremiumVersion = premiumVersion;
    }

    public String getRadarImageUrl() {
        if (null == this.radarImageUrl) {
            Intrinsics.throwUninitializedPropertyAccessException("radarImageUrl");
        }

        return this.radarImageUrl;
    }

    public String getMtsatImageUrl() {
        if (null == this.mtsatImageUrl) {
            Intrinsics.throwUninitializedPropertyAccessException("mtsatImageUrl");
        }

        return this.mtsatImageUrl;
    }

    public String getRadarTime() {
        if (null == this.radarTime) {
            Intrinsics.throwUninitializedPropertyAccessException("radarTime");
        }

        return this.radarTime;
    }

    public String getMtsatTime() {
        if (null == this.mtsatTime) {
            Intrinsics.throwUninitializedPropertyAccessException("mtsatTime");
        }

        return this.mtsatTime;
    }

    public void setRadarImageUrl(String radarImageUrl) {
        this.radarImageUrl = radarImageUrl;
    }

    public void setMtsatImageUrl(String mtsatImageUrl) {
        this.mtsatImageUrl = mtsatImageUrl;
    }

    public void setRadarTime(String radarTime) {
        this.radarTime = radarTime;
    }

    public void setMtsatTime(String mtsatTime) {
        this.mtsatTime = mtsatTime;
    }

    public Resources getResources() {
        return resources;
    }

    @SuppressWarnings("unchecked")
    public List<ChipItem> getOrderList() {
        if (null == orderList) {
            Intrinsics.throwUninitializedPropertyAccessException("orderList");
        }

        // Unchecked cast from the wildcard list; callers only read from it.
        return (List<ChipItem>) orderList;
    }

    public void setOrderList(List<? extends ChipItem> orderList) {
        this.orderList = orderList;
    }

    public boolean getUseCommunityStation() {
        return useCommunityStation;
    }

    public void setUseCommunityStation(boolean useCommunityStation) {
        this.useCommunityStation = useCommunityStation;
    }
}
