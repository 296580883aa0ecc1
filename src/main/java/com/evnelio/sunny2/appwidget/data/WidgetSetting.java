/*
 * Holds the display settings of one widget: five colour values, a cell grid size and a mode
 * number. The provider overwrites the cell counts whenever the widget is resized and saves the
 * object back. equals, hashCode and toString all cover the same eight fields.
 */
package com.evnelio.sunny2.appwidget.data;

public final class WidgetSetting {
   private int primaryTextColor;
   private int secondaryTextColor;
   private int backgroundColor;
   private int subBackgroundColor;
   private int warningBackgroundColor;
   private int verticalCells;
   private int horizontalCells;
   /**
    * mode starts at 0, and no value is given a meaning in this class.
    */
   private int mode;

   /**
    * Only the colours are taken as arguments. The grid starts at 4 by 4, the largest size the
    * provider's cell mapping can produce, until a resize sets the real counts.
    */
   public WidgetSetting(int primaryTextColor, int secondaryTextColor, int backgroundColor, int subBackgroundColor, int warningBackgroundColor) {
      this.primaryTextColor = primaryTextColor;
      this.secondaryTextColor = secondaryTextColor;
      this.backgroundColor = backgroundColor;
      this.subBackgroundColor = subBackgroundColor;
      this.warningBackgroundColor = warningBackgroundColor;
      this.verticalCells = 4;
      this.horizontalCells = 4;
      this.mode = 0;
   }

   public final int getPrimaryTextColor() {
      return this.primaryTextColor;
   }

   public final void setPrimaryTextColor(int primaryTextColor) {
      this.primaryTextColor = primaryTextColor;
   }

   public final int getSecondaryTextColor() {
      return this.secondaryTextColor;
   }

   public final void setSecondaryTextColor(int secondaryTextColor) {
      this.secondaryTextColor = secondaryTextColor;
   }

   public final int getBackgroundColor() {
      return this.backgroundColor;
   }

   public final void setBackgroundColor(int backgroundColor) {
      this.backgroundColor = backgroundColor;
   }

   public final int getSubBackgroundColor() {
      return this.subBackgroundColor;
   }

   public final void setSubBackgroundColor(int subBackgroundColor) {
      this.subBackgroundColor = subBackgroundColor;
   }

   public final int getWarningBackgroundColor() {
      return this.warningBackgroundColor;
   }

   public final void setWarningBackgroundColor(int warningBackgroundColor) {
      this.warningBackgroundColor = warningBackgroundColor;
   }

   public final int getVerticalCells() {
      return this.verticalCells;
   }

   /**
    * There is no range check: the provider passes 1 to 4, but any int is stored.
    */
   public final void setVerticalCells(int verticalCells) {
      this.verticalCells = verticalCells;
   }

   public final int getHorizontalCells() {
      return this.horizontalCells;
   }

   public final void setHorizontalCells(int horizontalCells) {
      this.horizontalCells = horizontalCells;
   }

   public final int getMode() {
      return this.mode;
   }

   public final void setMode(int mode) {
      this.mode = mode;
   }

   @Override
   public final String toString() {
      // Lists all eight fields, with the colours printed as plain decimal ints.
      int primary = this.primaryTextColor;
      return "WidgetSetting(primaryTextColor=" + primary + ", secondaryTextColor=" + this.secondaryTextColor + ", backgroundColor=" + this.backgroundColor + ", subBackgroundColor=" + this.subBackgroundColor + ", warningBackgroundColor=" + this.warningBackgroundColor + ", verticalCells=" + this.verticalCells + ", horizontalCells=" + this.horizontalCells + ", mode=" + this.mode + ")";
   }

   @Override
   public final int hashCode() {
      // Each step multiplies the running value by 31 and adds the next field, in declaration
      // order. mode is added last with no multiplier, so two settings that differ only by 1 in
      // mode have hashes that differ by exactly 1.
      int primaryHash = Integer.hashCode(this.primaryTextColor);
      int result = primaryHash * 31 + Integer.hashCode(this.secondaryTextColor);
      result = result * 31 + Integer.hashCode(this.backgroundColor);
      result = result * 31 + Integer.hashCode(this.subBackgroundColor);
      result = result * 31 + Integer.hashCode(this.warningBackgroundColor);
      result = result * 31 + Integer.hashCode(this.verticalCells);
      result = result * 31 + Integer.hashCode(this.horizontalCells);
      result = result * 31 + Integer.hashCode(this.mode);
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference returns true at once. Otherwise the other object must be a
      // WidgetSetting with all eight fields equal, the same fields hashCode uses, so equal
      // settings always hash alike.
      if (this != other) {
         if (other instanceof WidgetSetting) {
            WidgetSetting setting = (WidgetSetting)other;
            if (this.primaryTextColor == setting.primaryTextColor) {
               return this.secondaryTextColor == setting.secondaryTextColor && this.backgroundColor == setting.backgroundColor && this.subBackgroundColor == setting.subBackgroundColor && this.warningBackgroundColor == setting.warningBackgroundColor && this.verticalCells == setting.verticalCells && this.horizontalCells == setting.horizontalCells && this.mode == setting.mode;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
