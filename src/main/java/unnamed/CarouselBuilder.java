package unnamed;

import com.airbnb.epoxy.CarouselModel_;
import com.airbnb.epoxy.EpoxyModel;

import java.util.ArrayList;
import java.util.List;

/** Collects the models of one carousel and hands them to its carousel model as they are added. */
public final class CarouselBuilder {
    public final CarouselModel_ carouselModel = new CarouselModel_();
    private final List<EpoxyModel<?>> models = new ArrayList<>();

    public void add(EpoxyModel<?> model) {
        models.add(model);
        carouselModel.models(models);
    }
}
