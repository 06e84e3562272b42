// Stand-in for the media library's SubtitleOutputBuffer.
package text;

/**
 * A decoded subtitle with its time; recycle() hands the buffer back to its decoder.
 */
public abstract class SubtitleOutputBuffer {
    public int flags;
    public Subtitle subtitle;
    public long timeUs;
    public long subsampleOffsetUs;

    public void addFlag(int flag) {
        flags |= flag;
    }

    public abstract void recycle();
}
