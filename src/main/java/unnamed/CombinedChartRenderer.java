/*
 * Base for chart renderers that owns the paints used for fills, strokes and value text, and leaves
 * data, value and highlight drawing to subclasses. onPrepare and drawExtras do nothing unless a
 * subclass overrides them. The constructor builds an anti-aliased fill paint, a centred dark-gray
 * text paint sized through kf4.c, and a 2-pixel orange stroke paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.CombinedChart;

public abstract class CombinedChartRenderer extends bz4 {
	public final Paint fillPaint;
	public Paint strokePaint;
	public final Paint textPaint;
	public final h00 chartHandler;

	public CombinedChartRenderer(h00 chartHandler, zj4 viewPortHandler) {
		super(viewPortHandler, (byte) 5);
		this.chartHandler = chartHandler;
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		new Paint(Paint.DITHER_FLAG);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(0xFF3F3F3F);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(kf4.c(9.0F));
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(2);
		strokePaint.setColor(0xFFFFBB73);
	}

	public final void setTextStyle(tp textStyle) {
		Paint textPaint = this.textPaint;
		// A null typeface falls back to the default one before the style's size m is applied.
		textPaint.setTypeface(null);
		textPaint.setTextSize(textStyle.m);
	}

	public abstract void drawData(Canvas canvas);

	public abstract void drawHighlighted(Canvas canvas, mk1[] highlightAry);

	public void onPrepare() {}

	public abstract void drawValues(Canvas mBitmapCanvas);

	public void drawExtras(Canvas canvas) {}

	public final boolean isBelowMaxVisible(CombinedChart chart) {
		// With a max visible count of 100 and a g of 2, up to 199 data entries pass.
		return chart.getData().c() < chart.getMaxVisibleCount() * ((zj4) r).g;
	}
}
