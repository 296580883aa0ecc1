/*
 * Produces outlines for a packed size, with two shared instances. Kind 0 stretches the rectangle
 * by a density-scaled 30 above and below, kind 1 stretches it by the same amount left and right,
 * and any other kind gives the plain size rectangle.
 */
package unnamed;

public final class EdgeShape implements fp3 {
	
	public static final EdgeShape VERTICAL_SHAPE = new EdgeShape((byte) 0);
	
	public static final EdgeShape HORIZONTAL_SHAPE = new EdgeShape((byte) 1);

	public final byte kind;

	public EdgeShape(byte kind) {
		this.kind = kind;
	}

	// size packs the width in its high 32 bits and the height in its low 32 bits
	@Override
	public final kg1 a(long size, ly1 layoutDirection, ap0 density) {
		switch (kind) {
			case 0:
				{
					// With a 100 by 40 size and E giving 30, the rectangle runs from y -30 to 70
					// across x 0 to 100.
					float extent = density.E(30.0F);
					return new mu2(new n73(0.0F, -extent, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)) + extent));
				}
			case 1:
				{
					float extent = density.E(30.0F);
					return new mu2(new n73(-extent, 0.0F, Float.intBitsToFloat((int) (size >> 32)) + extent, Float.intBitsToFloat((int) (size & 0xFFFFFFFFL))));
				}
			default:
				return new mu2(zs1.a(0L, size));
		}
	}

	@Override
	public final String toString() {
		switch (kind) {
			case 2:
				return "RectangleShape";
			default:
				return super.toString();
		}
	}
}
