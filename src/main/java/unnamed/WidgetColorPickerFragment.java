/*
 * Fragment for one widget color option. It shows the option's texts and a preview swatch, and a
 * click opens a color-wheel dialog. onCreate reads the starting color, color type and both texts
 * from the arguments, and onViewCreated binds the views and draws the first preview. updatePreview
 * draws the chosen color over a tiled background and stores it as initialColor, so later dialogs
 * start from the last color. The host activity must implement OnWidgetColorUpdateListener, which
 * onAttach checks.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evnelio.sunny.R;
import com.evnelio.sunny.model.WidgetConfigColorEnum;

public class WidgetColorPickerFragment extends Fragment{

    /**
     * Starts as the "init_color" argument, and each updatePreview call overwrites it, so
     * ActionClickListener seeds the dialog with the last previewed color.
     */
    public int initialColor;
    public ImageView previewView;
    public TextView optionView;
    public TextView descriptionView;
    
    public WidgetConfigColorEnum colorType;
    
    public String optionText;
    public String descriptionText;


    /**
     * Taken from the host activity in onAttach.
     */
    public OnWidgetColorUpdateListener listener;

    @Override
    public final void onAttach(Activity mActivity){
        super.onAttach(mActivity);

        try{
            this.listener = (OnWidgetColorUpdateListener) mActivity;
        }catch(final ClassCastException e){
            // A host of the wrong type throws a ClassCastException here instead of failing
            // later on a null listener.
            throw new ClassCastException(mActivity + " must implenet OnWidgetColorUpdateListener");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // A fragment created without arguments fails on the next line with NullPointerException. A
        // missing "init_color" key gives 0, and missing texts give null.
        Bundle args = getArguments();
        
        initialColor = args.getInt("init_color");
        colorType = (WidgetConfigColorEnum) args.getSerializable("color_type");
        
        optionText = args.getString("option_text");
        descriptionText = args.getString("description_text");
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View fragmentView = inflater.inflate(R.layout.fragment_color_picker, container, false);
        return fragmentView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        
        optionView = (TextView) view.findViewById(R.id.option);
        descriptionView = (TextView) view.findViewById(R.id.description);
        previewView = (ImageView) view.findViewById(R.id.color_preview);

        RelativeLayout colorPicker = (RelativeLayout) view.findViewById(R.id.main_color_picker);
        // Type 3 makes ActionClickListener open a color-wheel dialog seeded with initialColor.
        colorPicker.setOnClickListener(new ActionClickListener(this, (byte) 3));
        
        // The first preview shows the color from the arguments, before any pick.
        updatePreview(initialColor);
    }
    
    public final void updatePreview(int color){
        // Both texts are set again on every preview update.
        optionView.setText(optionText);
        descriptionView.setText(descriptionText);

        Activity activity = getActivity();
        // Converts 40 dp to pixels, for example 120 px at density 3.0; the cast truncates any
        // fraction.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0F, activity.getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0F, activity.getResources().getDisplayMetrics());
        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(width, height, bitmapConfig);
        Canvas canvas = new Canvas(bitmap);

        Paint p = new Paint();
        p.setColor(Color.WHITE);
        Resources res = activity.getResources();
        int drawableRes = R.drawable.color_transparent_bg;
        // The cast requires the resource to be a bitmap, since setTileModeXY below repeats it
        // across the inset area.
        BitmapDrawable d = (BitmapDrawable) res.getDrawable(drawableRes);

        // Tiled checkerboard background, inset by 2px, shows through transparent colors
        byte left = 2;
        byte top = 2;
        // For example, a 120 px bitmap gets bounds from 2 to 118, which leaves a 2 px transparent
        // border.
        int right = canvas.getWidth() - 2;
        int bottom = canvas.getHeight() - 2;
        d.setBounds(left, top, right, bottom);
        Shader.TileMode tileMode = Shader.TileMode.REPEAT;
        d.setTileModeXY(tileMode, tileMode);
        d.draw(canvas);
        p = new Paint();
        // The color is drawn over the same inset rectangle, and its alpha lets the tiles show
        // through; a fully transparent color shows only the tiles.
        p.setColor(color);
        float inset = (float) 2;
        float xEnd = (float) (canvas.getWidth() - 2);
        float yEnd = (float) (canvas.getHeight() - 2);
        Paint paint = p;

        canvas.drawRect(inset, inset, xEnd, yEnd, paint);
        previewView.setImageBitmap(bitmap);
        // Stores the color so the next dialog opens with it.
        initialColor = color;
    }
    
}
