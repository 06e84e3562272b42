// Stand-in for the media library's SubtitleInputBuffer.
package text;

/**
 * An encoded caption sample and its time. Buffers compare by time, so a queue of them decodes
 * in time order.
 */
public class SubtitleInputBuffer implements Comparable<SubtitleInputBuffer> {
    public static final int FLAG_END_OF_STREAM = 4;
    public static final int FLAG_DECODE_ONLY = 1 << 31;

    public long timeUs;
    public int flags;

    public boolean isDecodeOnly() {
        return (flags & FLAG_DECODE_ONLY) != 0;
    }

    public boolean isEndOfStream() {
        return (flags & FLAG_END_OF_STREAM) != 0;
    }

    public void clear() {
        timeUs = 0;
        flags = 0;
    }

    @Override
    public int compareTo(SubtitleInputBuffer other) {
        return Long.compare(timeUs, other.timeUs);
    }
}
