/*
 * Describes one configurable widget color (which slot it is, its int color value, a title and a
 * description) and lets it travel between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must read and write the same fields in the same order.
 */
package com.evnelio.sunny.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WidgetColor implements Parcelable {
	private WidgetConfigColorEnum colorType;
	private int color;
	private String title;
	private String description;

	/**
	 * Android uses CREATOR to rebuild instances from a Parcel, and createFromParcel delegates to
	 * the Parcel constructor.
	 */
	public static final Parcelable.Creator<WidgetColor> CREATOR = new Parcelable.Creator<WidgetColor>() {
		public WidgetColor createFromParcel(Parcel in) {
			return new WidgetColor(in);
		}

		public WidgetColor[] newArray(int size) {
			return new WidgetColor[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public int getColor() {
		return color;
	}

	public WidgetConfigColorEnum getColorType() {
		return colorType;
	}

	public String getDescription() {
		return description;
	}

	public String getTitle() {
		return title;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setColorType(WidgetConfigColorEnum colorType) {
		this.colorType = colorType;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writing order is slot, color, then a two-element string array; the Parcel constructor
		// reads back in exactly this order.
		dest.writeSerializable(colorType);
		dest.writeInt(color);
		// Title and description travel together as one array, so the reader must allocate exactly
		// two slots.
		dest.writeStringArray(new String[] { title, description });
	}

	public WidgetColor(Parcel in) {
		// The slot comes back through Java serialization, so renaming or removing enum constants
		// affects reading of parcels already written.
		colorType = (WidgetConfigColorEnum) in.readSerializable();
		color = in.readInt();
		String[] a = new String[2];
		in.readStringArray(a);
		title = a[0];
		description = a[1];
	}

	/**
	 * Leaves colorType, title and description null and color 0 until the setters run.
	 */
	public WidgetColor() {
		super();
	}

}
