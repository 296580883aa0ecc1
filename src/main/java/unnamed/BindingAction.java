/*
 * Holds a state and a view model given at construction. b forwards to the view model's J, and u
 * passes the target's e field, a null and the state to WidgetSettingsLoader.B.
 */
package unnamed;

public final class BindingAction extends jm5 {
    public final b34 state;
    public final w85 viewModel;

    public BindingAction(b34 state, w85 viewModel) {
        super();
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public final void b() {
        this.viewModel.J();
    }

    @Override
    public final void u(gh5 target) {
        WidgetSettingsLoader.B(target.e, null, this.state);
    }
}
