/*
 * Parcelable saved state that adds three chart integers after the base state; the Parcel
 * constructor must read them in exactly the order writeToParcel writes them, after the
 * superclass's own data.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChartSavedState
  extends SavedStateBase
{
  public static final Parcelable.Creator<ChartSavedState> CREATOR = new StateCreator((byte)15);
  public int hourCount;
  public int pageCount;
  public int offset;
  
  public ChartSavedState() {}
  
  public ChartSavedState(Parcel source)
  {
    super(source, 0);
    hourCount = source.readInt();
    pageCount = source.readInt();
    offset = source.readInt();
  }
  
  @Override
  public final void writeToParcel(Parcel out, int flags)
  {
    super.writeToParcel(out, flags);
    out.writeInt(hourCount);
    out.writeInt(pageCount);
    out.writeInt(offset);
  }
}
