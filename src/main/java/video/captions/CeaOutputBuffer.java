/*
 * Output buffer that, when recycled, clears its flags and subtitle and puts itself back into its
 * decoder's outputBuffers pool for reuse.
 */
package video.captions;

import text.SubtitleOutputBuffer;

public final class CeaOutputBuffer extends SubtitleOutputBuffer {
    public final CeaSubtitleDecoder owner;

    @Override
    public final void recycle() {
        flags = 0;
        subtitle = null;
        owner.outputBuffers.add(this);
    }


    public CeaOutputBuffer(CeaSubtitleDecoder decoder){
        this.owner = decoder;
    }
}
