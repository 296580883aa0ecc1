package unnamed;

import com.evnelio.sunny.model.WidgetConfigColorEnum;

/**
 * The host of the widget colour rows: told after a row's colour has been stored in its config. A
 * host that keeps the colours itself takes the picked colour in setWidgetColor and answers true.
 */
public interface OnWidgetColorUpdateListener {
    void onConfigChanged();

    default boolean setWidgetColor(WidgetConfigColorEnum type, int color) {
        return false;
    }
}
