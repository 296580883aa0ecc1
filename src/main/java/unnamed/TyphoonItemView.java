package unnamed;

import android.widget.ImageView;

import com.evnelio.sunny.R;

public final class TyphoonItemView extends BindableItem {

    public static final PropertyInfo[] delegatedProperties = {
            new PropertyInfoImpl(TyphoonItemView.class, "typhoonView", "getTyphoonView()Landroid/widget/ImageView;"),
            new PropertyInfoImpl(TyphoonItemView.class, "nameView", "getNameView()Landroid/widget/TextView;")};

    public final ViewDelegate typhoonViewDelegate;
    public final ViewDelegate nameViewDelegate;
    public final LazyHolder viewBindingHelper;


    public TyphoonItemView() {
        ViewDelegate typhoonDelegate = BindableItem.bindView(R.id.iv_typhoon);
        this.typhoonViewDelegate = typhoonDelegate;
        ViewDelegate nameDelegate = BindableItem.bindView(R.id.tv_name);
        this.nameViewDelegate = nameDelegate;
        ItemInitializer binder = new ItemInitializer(this, (byte) 3);
        this.viewBindingHelper = new LazyHolder(binder);
    }

    public final ImageView getTyphoonView() {
        PropertyInfo property = delegatedProperties[0];
        return (ImageView) this.typhoonViewDelegate.resolve(this, property);
    }
}
