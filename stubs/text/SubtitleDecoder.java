// Stand-in for the media library's SubtitleDecoder interface.
package text;

/**
 * Decodes caption samples: the caller takes an input buffer, fills and queues it, then takes
 * output buffers as playback reaches their time.
 */
public interface SubtitleDecoder {
    void setPositionUs(long positionUs);

    SubtitleInputBuffer dequeueInputBuffer();

    void queueInputBuffer(Object input);

    SubtitleOutputBuffer dequeueOutputBuffer();

    void flush();

    void release();
}
