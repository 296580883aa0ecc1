/*
 * Hooks to create a support action mode from a request and observe its start and finish.
 */
package unnamed;

public interface ActionModeCallbacks {
    void onSupportActionModeFinished(ActionModeHandle actionModeHandle);

    void onSupportActionModeStarted(ActionModeHandle actionModeHandle);

    ActionModeHandle onWindowStartingSupportActionMode(ActionModeRequest actionModeRequest);
}
