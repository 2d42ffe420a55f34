/*
 * Frame holds a time value, a full pixel array and, optionally, a sparse table of rows indexed by
 * row number, where missing rows stay null. One constructor fills that table from two matching
 * vectors: one of Integer indices and one of byte[] rows. Another builds a scaled copy of a source
 * frame's rows using 16.16 fixed-point steps. bounds then sets startRow and endRow around the rows
 * that are present.
 */
package unnamed;

import java.util.Vector;

final class Frame {
	private int time;
	private byte[] pixels;
	private byte[][] rows;
	int startRow;
	int endRow;

	Frame(int time, byte[] pixels) {
		this.time = time;
		this.pixels = pixels;
		endRow = pixels.length;
	}

	Frame(int time, byte[] basePixels, Vector indices, Vector rows, boolean keyed) {
		this(time, basePixels);
		int count = indices.size();
		int max = 0;
		for(int i = 0; i < count; i++) {
			// The table is sized to the largest index plus one, so indices 0 and 5 give six slots
			// with 1 to 4 left null; indices must not be negative.
			max = Math.max(max, ((Integer)indices.elementAt(i)).intValue() + 1);
		}
		this.rows = new byte[max][];
		for(int i = 0; i < count; i++) {
			this.rows[((Integer)indices.elementAt(i)).intValue()] = (byte[])rows.elementAt(i);
		}
		bounds();
	}

	Frame(int time, byte[] scaledPixels, Frame source, int xScale, int yScale, int width, int height) {
		this(time, scaledPixels);
		endRow = height;
		if(source.rows != null) {
			rows = new byte[height][];
			for(int row = 0; row < height; row++) {
				byte[] sourceRow;
				// For example, yScale 0x8000 (one half) maps target row 5 to source row 2; rows
				// missing in the source stay null here too.
				if((sourceRow = getRow(source, row * yScale >> 16)) != null) {
					rows[row] = new byte[width];
					for(int col = 0; col < width; col++) {
						rows[row][col] = sourceRow[col * xScale >> 16];
					}
				}
			}
			bounds();
		}
	}

	private void bounds() {
		// The scan runs from the last row down, so endRow is set once, from the highest non-null
		// row, while startRow ends at the lowest; rows {null, a, null, b} give 1 and 4, and no
		// rows give 0 and 0.
		startRow = endRow = 0;
		for(int row = rows.length; --row >= 0;) {
			if(rows[row] != null) {
				if(endRow == 0) {
					endRow = row + 1;
				}
				startRow = row;
			}
		}
	}

	int getTime() {
		return time;
	}

	static byte[] getPixels(Frame frame) {
		return frame.pixels;
	}

	static byte[] getRow(Frame frame, int row) {
		return frame.rows != null && row < frame.rows.length ? frame.rows[row] : null;
	}
}
