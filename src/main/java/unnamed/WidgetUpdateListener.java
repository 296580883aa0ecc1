/*
 * Extends ParentListener with one callback for widget update events.
 */
package unnamed;

public interface WidgetUpdateListener extends ParentListener
{
    public void onWidgetUpdate(WidgetUpdateEvent widgetUpdate);
}
