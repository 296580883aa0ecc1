package unnamed;

import com.evnelio.sunny.R;

public final class ContentTextBinding extends ViewHolderBase {
    public static final ww1[] properties;
    public final ReportOwner contentView = ViewHolderBase.findView(R.id.tv_content);

    static {
        // One entry per bound view; its name and getter signature must match contentView.
        ww1[] viewPropertyKeyArray = new ww1[]{new m33(ContentTextBinding.class, "contentView", "getContentView()Landroid/widget/TextView;")};
        properties = viewPropertyKeyArray;
    }
}
