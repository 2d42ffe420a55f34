/*
 * Reads a palette-indexed animation from a stream, advances through its frames by wall-clock time,
 * and paints the frame it has reached row by row. Frame 0 is the base image held by PaletteImage,
 * and frames[k] holds frame k+1, so frameIndex runs from 0 up to frames.length. read builds delta
 * frames as a full pixel buffer plus a set of replacement rows, and paintFrame prefers a
 * replacement row over the buffer. updateFrame must be called repeatedly to move frameIndex, and
 * paint then draws the frame it selected. scale and resizeFrames produce resampled copies that
 * keep the timing state.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class AnimatedImage extends PaletteImage implements Animatable {
    /**
     * Frames after the base image, each stamped with its start time in milliseconds from the start
     * of the animation; the length is the stream's frame count minus one.
     */
    private Frame[] frames;
    /**
     * 0 shows the base image; a value k above 0 shows frames[k-1].
     */
    private int frameIndex;
    /**
     * Zero until the first updateFrame call, which starts the clock.
     */
    private long startTime;
    private int cycleTime;
    private boolean cyclic;

    private AnimatedImage(int width, int height, int[] palette, byte[] pixels) {
        super(width, height, palette, pixels);
    }

    public static AnimatedImage read(DataInputStream stream) throws IOException {
        int[] palette = new int[stream.readByte() & 255];
        for(int p = 0; p < palette.length; p++) {
            palette[p] = stream.readInt();
        }
        short width = stream.readShort();
        short height = stream.readShort();
        int frameCount = stream.readByte() & 255;
        // Clamped to at least 1 so the modulo in updateFrame never divides by zero.
        int cycle = Math.max(1, stream.readInt());
        boolean cyclic = stream.readBoolean();
        byte[] pixels = new byte[width * height];
        stream.readFully(pixels);

        AnimatedImage image;
        (image = new AnimatedImage(width, height, palette, pixels)).frames = new Frame[frameCount - 1];
        image.cycleTime = cycle;
        image.cyclic = cyclic;
        int time = 0;
        byte[] currentPixels = pixels;
        Vector indices = new Vector();
        Vector rows = new Vector();
        for(int f = 1; f < frameCount; f++) {
            // Delays are summed, so each stored time is a start offset: delays of 100 and 50 give
            // frames starting at 100 and 150.
            time += stream.readInt();
            if(stream.readBoolean()) {
                // full frame: a complete pixel buffer
                byte[] framePixels = new byte[width * height];
                stream.readFully(framePixels);
                image.frames[f - 1] = new Frame(time, framePixels);
                currentPixels = framePixels;
                // Later delta frames build on this new buffer, so row changes collected before it
                // are dropped.
                rows.removeAllElements();
                indices.removeAllElements();
            } else {
                // delta frame: changed rows, terminated by index -1
                boolean keyed = stream.readBoolean();
                for(short index = stream.readShort(); index != -1; index = stream.readShort()) {
                    byte[] framePixels = new byte[width];
                    stream.readFully(framePixels);
                    Integer key = new Integer(index);
                    int found;
                    // A row index seen earlier is removed first, so the newest bytes for that row
                    // replace the older ones and move to the end.
                    if((found = indices.indexOf(key)) >= 0) {
                        indices.removeElementAt(found);
                        rows.removeElementAt(found);
                    }
                    indices.addElement(key);
                    rows.addElement(framePixels);
                }
                // The same indices and rows vectors are passed to every delta frame since the last
                // full frame, and rows keep accumulating across those frames.
                image.frames[f - 1] = new Frame(time, currentPixels, indices, rows, keyed);
            }
        }
        return image;
    }

    public final boolean updateFrame() {
        if(startTime == 0) {
            startTime = System.currentTimeMillis();
            return false;
        }
        // Wrapped into the cycle when cyclic; otherwise updates stop once the whole cycle has
        // passed.
        int elapsed = (int)(System.currentTimeMillis() - startTime);
        if(cyclic) {
            elapsed %= cycleTime;
        } else {
            if(elapsed > cycleTime) {
                return false;
            }
        }
        // The last frame wraps back to the base image once the cycle ends or the clock has wrapped
        // to before that frame's start time.
        if(frameIndex == frames.length) {
            if(elapsed >= cycleTime || elapsed < frames[frames.length - 1].getTime()) {
                frameIndex = 0;
                return true;
            }
        } else if(elapsed >= frames[frameIndex].getTime()) {
            frameIndex++;
            if(frameIndex > frames.length + 1) {
                frameIndex = 0;
            }
            return true;
        }
        return false;
    }

    public final void paint(Graphics g) {
        paintFrame(g, g.getTarget(), 0, 0);
    }

    protected final void paintFrame(Graphics g, Object o, int x, int y) {
        if(frameIndex == 0) {
            super.paintFrame(g, o, x, y);
            return;
        }
        int width = getWidth();
        // rowBuffer is reused between calls and only ever grown.
        if(rowBuffer == null || rowBuffer.length < width) {
            rowBuffer = new int[width];
        }
        int clipY = g.getClipY();
        int clipBottom = g.getClipHeight() + clipY;
        int startRow = 0;
        int end = getHeight();
        // Only rows inside the vertical clip are converted, and each one is still drawn at full
        // width.
        if(clipY > y) {
            startRow = clipY - y;
        }
        if(clipBottom < y + getHeight()) {
            end = clipBottom - y;
        }
        Frame frame;
        byte[] pixelsOfFrame = Frame.getPixels(frame = frames[frameIndex - 1]);
        int[] palette = this.palette;
        for(int row = startRow; row < end; row++) {
            byte[] rowPixels;
            // A replacement row stored in the frame wins over that row of the frame's full buffer.
            if((rowPixels = Frame.getRow(frame, row)) != null) {
                for(int col = 0; col < width; col++) {
                    int index = rowPixels[col] & 255;
                    rowBuffer[col] = palette[index];
                }
            } else {
                int offset = row * width;
                for(int col = 0; col < width; col++) {
                    int index = pixelsOfFrame[col + offset] & 255;
                    rowBuffer[col] = palette[index];
                }
            }
            g.drawPixels(rowBuffer, 0, x, y + row, width, 1, true);
        }
    }

    public final void resizeFrames(int width, int height) {
        // scale compares against the current size and reads the current pixels, so it runs before
        // the base class resizes.
        AnimatedImage scaled = (AnimatedImage)scale(width, height);
        super.resizeFrames(width, height);
        frames = scaled.frames;
    }

    public final Image scale(int width, int height) {
        int oldWidth = getWidth();
        int oldHeight = getHeight();
        // An unchanged size returns this image itself, not a copy.
        if(oldWidth == width && oldHeight == height) {
            return this;
        }
        byte[] oldPixels = this.pixels;
        AnimatedImage scaled;
        (scaled = new AnimatedImage(width, height, palette, resamplePixels(oldPixels, width, height))).cyclic = cyclic;
        scaled.cycleTime = cycleTime;
        scaled.startTime = startTime;
        scaled.frameIndex = frameIndex;
        scaled.frames = new Frame[frames.length];
        byte[] scaledPixels = scaled.pixels;
        // 16.16 fixed-point scale factors
        int yScale = (oldHeight << 16) / height;
        // For example, an old width of 100 scaled to 50 gives xScale 131072, which is 2.0.
        int xScale = (oldWidth << 16) / width;
        for(int k = 0; k < frames.length; k++) {
            byte[] framePixels;
            // Buffers are compared by reference, so each distinct full buffer is resampled once
            // and reused by the delta frames that follow it.
            if((framePixels = Frame.getPixels(frames[k])) != oldPixels) {
                oldPixels = framePixels;
                scaledPixels = resamplePixels(framePixels, width, height);
            }
            scaled.frames[k] = new Frame(frames[k].getTime(), scaledPixels, frames[k], xScale, yScale,
                    width, height);
        }
        return scaled;
    }

    public final boolean isAnimated() {
        return true;
    }

    final ImageSlice currentFrame() {
        int index;
        // Returns null on the base image; otherwise it reports the row band of frames[frameIndex],
        // with frames[0] used when the last frame is showing.
        if((index = frameIndex) == 0) {
            return null;
        }
        if(index == frames.length) {
            index = 0;
        }
        return new ImageSlice(0, this.frames[index].startRow,
                new Range(this.getWidth(), this.frames[index].endRow - this.frames[index].startRow));
    }
}
