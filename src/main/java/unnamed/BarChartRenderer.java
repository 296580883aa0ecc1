/*
 * Draws bar series onto a Canvas in three passes: optional full-height shadow columns and the bars
 * themselves (drawData), highlight rectangles (drawHighlighted), and value labels and icons
 * (drawValues). initBuffers must run first, because it creates one Accumulator per data set.
 * drawData fills each accumulator's float array with left/top/right/bottom quadruples and converts
 * them to pixels in place. drawValues reads those same pixel quadruples back to place its text, so
 * it relies on drawData having filled them for the current data. Bars are culled against the
 * viewport, and a pass stops at the first bar that starts past the right edge.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.CombinedChart;

import java.util.ArrayList;
import java.util.List;

public final class BarChartRenderer extends ChartDataRenderer {
   /**
    * Fill paint for the shadow columns; drawData sets its color from the data set's shadow color
    * on each pass.
    */
   public Paint barShadowPaint;
   /**
    * drawData sets this paint's color from the data set's border color and its stroke width from a
    * 0dp conversion.
    */
   public Paint barPaint;
   /**
    * Scratch rectangle reused for every shadow column, so no RectF is allocated per bar.
    */
   public RectF barRect;
   public CombinedChart chart;
   /**
    * Scratch rectangle reused for every highlighted bar.
    */
   public RectF highlightRect;
   /**
    * One accumulator per data set, at the same index as in the bar data; initBuffers creates it,
    * and drawData and drawValues index it by data set position.
    */
   public Accumulator[] buffers;

   public BarChartRenderer(ChartAnimator animator, ViewPort viewPortHandler) {
      super(animator, viewPortHandler);
   }

   @Override
   public final void drawData(Canvas c) {
      CombinedChart chart = this.chart;
      BarLineData barData = chart.getBarData();

      // The index i also selects buffers[i], so buffers must be at least as long as the list of
      // data sets.
      for (int i = 0; i < barData.dataSets.size(); i++) {
         BarSeries dataSet = (BarSeries) barData.dataSetAt(i);
         if (dataSet.visible) {
            Paint shadowPaint = this.barShadowPaint;
            RectF shadowRect = this.barRect;
            ViewPort viewPort = (ViewPort) this.viewPort;
            int axis = dataSet.axisDependency;
            ArrayList entries = dataSet.entries;
            ChartTransformer trans = chart.f(axis);
            Paint borderPaint = this.barPaint;
            borderPaint.setColor(dataSet.borderColor);
            borderPaint.setStrokeWidth(ChartUtils.dpToPx(0.0F));
            this.animator.getClass();

            // When chart.C0 is set, a shadow column that spans the whole content height is drawn
            // behind each bar.
            if (chart.C0) {
               shadowPaint.setColor(dataSet.shadowColor);
               // The bar width is in value units, centred on x: with a width of 0.8, a bar at x =
               // 3 spans 2.6 to 3.4 before mapping.
               float halfWidth = chart.getBarData().barWidth / 2.0F;
               // The ceiling of size × 1 never exceeds size, so count equals the number of
               // entries.
               int count = Math.min((int) Math.ceil(entries.size() * 1.0F), entries.size());

               for (int j = 0; j < count; j++) {
                  float x = ((BarValue) dataSet.entryAt(j)).xValue;
                  shadowRect.left = x - halfWidth;
                  shadowRect.right = x + halfWidth;
                  ((Matrix) trans.valueMatrix).mapRect(shadowRect);
                  ((ViewPort) trans.viewPort).touchMatrix.mapRect(shadowRect);
                  ((Matrix) trans.offsetMatrix).mapRect(shadowRect);
                  // Bars whose right edge lies left of the viewport are skipped. Once a left edge
                  // is past the right bound, the loop stops, which treats entries as ordered by x.
                  if (viewPort.isInBoundsLeft(shadowRect.right)) {
                     if (!viewPort.isInBoundsRight(shadowRect.left)) {
                        break;
                     }

                     // Only the vertical edges are replaced, by the content rectangle's edges, so
                     // the shadow fills the plot height while keeping the bar's pixel-mapped
                     // horizontal extent.
                     RectF contentRect = viewPort.contentRect;
                     shadowRect.top = contentRect.top;
                     shadowRect.bottom = contentRect.bottom;
                     c.drawRect(shadowRect, shadowPaint);
                  }
               }
            }

            // The accumulator's float array is rewritten on each pass. Its x1 field is the write
            // position and advances by four per bar.
            Accumulator buffer = this.buffers[i];
            float[] values = (float[]) buffer.transformer;
            (dataSet.axisDependency == 1 ? chart.m0 : chart.n0).getClass();
            // The current bar width is stored in the accumulator, and half of it gives each bar's
            // horizontal extent.
            buffer.total = chart.getBarData().barWidth;
            float entryCount = entries.size() * 1.0F;
            float halfWidth = buffer.total / 2.0F;

            for (int j = 0; j < entryCount; j++) {
               ChartEntry entry = (BarValue) dataSet.entryAt(j);
               // A null entry writes nothing, and x1 does not advance for it.
               if (entry != null) {
                  float x = entry.xValue;
                  float y = entry.yValue;
                  float left = x - halfWidth;
                  float right = x + halfWidth;
                  float top;
                  // Each bar spans from its value to the zero baseline. y = 5 gives top 5 and
                  // bottom 0; y = -3 gives top 0 and bottom -3; y = 0 gives 0 for both.
                  if (y >= 0.0F) {
                     top = y;
                  } else {
                     top = 0.0F;
                  }

                  float bottom;
                  if (!(y <= 0.0F)) {
                     bottom = 0.0F;
                  } else {
                     bottom = y;
                  }

                  if (top > 0.0F) {
                     top *= 1.0F;
                  } else {
                     bottom *= 1.0F;
                  }

                  // four floats per bar: left, top, right, bottom
                  int index = buffer.x1;
                  values[index] = left;
                  values[index + 1] = top;
                  values[index + 2] = right;
                  // index is a local copy, so advancing x1 before the fourth write still stores
                  // bottom at index + 3.
                  buffer.x1 = index + 4;
                  values[index + 3] = bottom;
               }
            }

            // Resets the write position so the next pass fills the array from the start.
            buffer.x1 = 0;
            // Converts every value-space coordinate in the array to pixels in place, and the
            // drawing loop below reads them as pixels.
            trans.pointValuesToPixel(values);
            int singleColor = 0;
            // With exactly one color, the paint is set once before the loop; otherwise it is
            // recolored per bar.
            if (dataSet.colors.size() == 1) {
               singleColor = 1;
            }

            Paint paint = this.renderPaint;
            if (singleColor != 0) {
               paint.setColor(((Integer) dataSet.colors.get(0)).intValue());
            }

            // Steps one quadruple at a time; j / 4 is the bar's position, so j = 8 reads the color
            // of bar 2.
            for (int j = 0; j < values.length; j += 4) {
               // Same culling as the shadows: the right edge (j + 2) decides skipping, and a left
               // edge (j) past the viewport ends the loop.
               if (viewPort.isInBoundsLeft(values[j + 2])) {
                  if (!viewPort.isInBoundsRight(values[j])) {
                     break;
                  }

                  if (singleColor == 0) {
                     paint.setColor(dataSet.colorAt(j / 4));
                  }

                  c.drawRect(values[j], values[j + 1], values[j + 2], values[j + 3], paint);
               }
            }
         }
      }
   }

   @Override
   public final void drawHighlighted(Canvas c, HighlightSpec[] indices) {
      RectF rect = this.highlightRect;
      CombinedChart chart = this.chart;
      ChartBarData barData = chart.getBarData();

      // Each highlight names a data set by index; a null set or one with highlighting disabled is
      // skipped.
      for (HighlightSpec highlight : indices) {
         BarSeries dataSet = (BarSeries) barData.dataSetAt(highlight.dataSetIndex);
         if (dataSet != null && dataSet.highlightEnabled) {
            // Looks up the entry at the highlight's x and y, passing 3 as the lookup mode.
            ChartEntry entry = (BarValue) dataSet.entryForX(highlight.x, highlight.y, 3);
            if (this.isInBoundsX(entry, dataSet)) {
               ChartTransformer trans = chart.f(dataSet.axisDependency);
               highlightPaint.setColor(dataSet.highlightColor);
               highlightPaint.setAlpha(dataSet.highlightAlpha);
               float y = entry.yValue;
               float x = entry.xValue;
               float halfWidth = barData.barWidth / 2.0F;
               // The rectangle runs from the entry's value to the zero baseline, the same span
               // drawData uses for the bar.
               rect.set(x - halfWidth, y, x + halfWidth, 0.0F);
               this.animator.getClass();
               trans.getClass();
               rect.top *= 1.0F;
               rect.bottom *= 1.0F;
               ((Matrix) trans.valueMatrix).mapRect(rect);
               ((ViewPort) trans.viewPort).touchMatrix.mapRect(rect);
               ((Matrix) trans.offsetMatrix).mapRect(rect);
               rect.centerX();
               // mapRect stores the bounding box of the mapped corners, so a negative bar, whose
               // top starts below its bottom, still comes out as a valid pixel rectangle.
               c.drawRect(rect, highlightPaint);
            }
         }
      }
   }

   @Override
   public final void drawValues(Canvas c) {
      ViewPort viewPort = (ViewPort) this.viewPort;
      CombinedChart chart = this.chart;
      // Nothing is drawn when the inherited isDrawingValuesAllowed check rejects the chart.
      if (isDrawingValuesAllowed(chart)) {
         List dataSets = chart.getBarData().dataSets;
         // Gap of 4.5dp between the end of a bar and its label.
         float offset = ChartUtils.dpToPx(4.5F);
         boolean aboveBar = chart.A0;

         for (int i = 0; i < chart.getBarData().dataSets.size(); i++) {
            BarSeries dataSet = (BarSeries) dataSets.get(i);
            if (ChartDataRenderer.shouldDrawValues(dataSet)) {
               applyValueTextStyle(dataSet);
               (dataSet.axisDependency == 1 ? chart.m0 : chart.n0).getClass();
               Paint paint = this.valuePaint;
               // The height of the digit 8 stands in for the label text height.
               float textHeight = ChartUtils.textHeight(paint, "8");
               float negOffset;
               float posOffset;
               // Canvas y grows downward. With chart.A0 set, a 9px gap and a 20px text height,
               // labels for positive bars sit 9px above the bar's end (-9) and labels for negative
               // bars sit 29px below it. With A0 unset, the values swap, giving 29 and -9, which
               // puts labels inside the bars.
               if (aboveBar) {
                  posOffset = -offset;
                  negOffset = textHeight + offset;
               } else {
                  posOffset = textHeight + offset;
                  negOffset = -offset;
               }

               // Reads pixel quadruples that drawData left in this accumulator, so the labels line
               // up only after drawData has run for the same data.
               Accumulator buffer = this.buffers[i];
               this.animator.getClass();
               FloatFormatter formatter = dataSet.valueFormatter;
               // Falls back to the shared default formatter when the data set has none.
               if (formatter == null) {
                  formatter = ChartUtils.DEFAULT_FORMATTER;
               }

               PooledPoint iconsOffset = dataSet.iconsOffset;
               // A pooled point receives a dp-to-px copy of the data set's icon offset, so the
               // data set's own offset is not changed; it goes back to the pool at the end of the
               // data set.
               PooledPoint point = (PooledPoint) PooledPoint.pool.acquire();
               point.x = iconsOffset.x;
               point.y = iconsOffset.y;
               point.x = ChartUtils.dpToPx(point.x);
               point.y = ChartUtils.dpToPx(point.y);
               // The stacked path walks entries and quadruples in lockstep, with bufferIndex
               // always equal to four times index.
               if (dataSet.stackSize > 1) {
                  int index = 0;
                  int bufferIndex = 0;

                  while (index < dataSet.entries.size() * 1.0F) {
                     BarValue entry = (BarValue) dataSet.entryAt(index);
                     entry.getClass();
                     float[] values = (float[]) buffer.transformer;
                     // The label is centred horizontally between the bar's left and right pixel
                     // edges.
                     float x = (values[bufferIndex] + values[bufferIndex + 2]) / 2.0F;
                     int color = dataSet.valueTextColorAt(index);
                     if (!viewPort.isInBoundsRight(x)) {
                        break;
                     }

                     int yIndex = bufferIndex + 1;
                     if (viewPort.isInBoundsY(values[yIndex]) && viewPort.isInBoundsLeft(x)) {
                        if (dataSet.drawValues) {
                           String text = formatter.format(entry);
                           // In this path the label is always anchored at the top slot, with the
                           // offset chosen by the sign of the value.
                           float y = values[yIndex] + (entry.yValue >= 0.0F ? posOffset : negOffset);
                           paint.setColor(color);
                           c.drawText(text, x, y, paint);
                        }

                        Drawable icon = entry.icon;
                        if (icon != null && dataSet.drawIcons) {
                           float y = values[yIndex] + (entry.yValue >= 0.0F ? posOffset : negOffset);
                           ChartUtils.drawImage(c, icon, (int) (x + point.x), (int) (y + point.y), icon.getIntrinsicWidth(),
                              icon.getIntrinsicHeight());
                        }
                     }

                     bufferIndex += 4;
                     index++;
                  }
               } else {
                  float[] values = (float[]) buffer.transformer;

                  // The non-stacked path walks the quadruples and maps each one back to its entry
                  // as bufferIndex / 4.
                  for (int bufferIndex = 0; (float) bufferIndex < values.length * 1.0F; bufferIndex += 4) {
                     float x = (values[bufferIndex] + values[bufferIndex + 2]) / 2.0F;
                     if (!viewPort.isInBoundsRight(x)) {
                        break;
                     }

                     int yIndex = bufferIndex + 1;
                     if (viewPort.isInBoundsY(values[yIndex]) && viewPort.isInBoundsLeft(x)) {
                        int index = bufferIndex / 4;
                        BarValue entry = (BarValue) dataSet.entryAt(index);
                        float value = entry.yValue;
                        if (dataSet.drawValues) {
                           String text = formatter.format(entry);
                           // For a negative value the bar's far end is in the bottom slot (index +
                           // 3), so the label is anchored there instead of at the top.
                           float y = value >= 0.0F ? values[yIndex] + posOffset : values[bufferIndex + 3] + negOffset;
                           paint.setColor(dataSet.valueTextColorAt(index));
                           c.drawText(text, x, y, paint);
                        }

                        Drawable icon = entry.icon;
                        if (icon != null && dataSet.drawIcons) {
                           float y = value >= 0.0F ? values[yIndex] + posOffset : values[bufferIndex + 3] + negOffset;
                           ChartUtils.drawImage(c, icon, (int) (x + point.x), (int) (y + point.y), icon.getIntrinsicWidth(),
                              icon.getIntrinsicHeight());
                        }
                     }
                  }
               }

               // Returns the point to the pool so it can be reused for the next data set.
               PooledPoint.recycle(point);
            }
         }
      }
   }

   @Override
   public final void initBuffers() {
      BarLineData barData = this.chart.getBarData();
      this.buffers = new Accumulator[barData.dataSets.size()];

      for (int i = 0; i < this.buffers.length; i++) {
         BarSeries dataSet = (BarSeries) barData.dataSetAt(i);
         Accumulator[] buffers = this.buffers;
         // Four floats per entry: 10 entries give 40 floats, and with stackSize 3 the buffer gets
         // 120.
         int valueCount = dataSet.entries.size() << 2;
         int stackSize = dataSet.stackSize;
         boolean stacked = true;
         // A stack size of 0 or 1 is treated as 1, so the size never drops below four floats per
         // entry.
         if (stackSize <= 1) {
            stackSize = 1;
         }

         int size = valueCount * stackSize;
         barData.dataSets.size();
         // The stacked flag is true only when the data set has more than one value per stack.
         if (dataSet.stackSize <= 1) {
            stacked = false;
         }

         buffers[i] = new Accumulator(size, stacked);
      }
   }
}
