/*
 * A plain holder for one warning's display resources; stringId starts at -1, unlike the other int
 * fields, which start at 0.
 */
package com.evnelio.sunny.model;

public class Warning {
	private int stringId = -1;
	private int drawableResId;
	private int notificationResId;
	private int color;
	private String iconString;
	
	public int getStringId() { return stringId; }
	public void setStringId(int stringId) { this.stringId = stringId; }
	
	public int getDrawableResId() { return drawableResId; }
	public void setDrawableResId(int drawableResId) { this.drawableResId = drawableResId; }
	
	public int getNotificationResId() { return notificationResId; }
	public void setNotificationResId(int notificationResId) { this.notificationResId = notificationResId; }
	
	public int getColor() { return color; }
	public void setColor(int color) {this.color = color; }
	
	public String getIconString() { return iconString; }
	public void setIconString(String iconString) { this.iconString = iconString; }
}
