/*
 * Base for CEA caption decoders that runs pooled buffers around the subclass's decoding. A caller
 * takes an input buffer from dequeueInputBuffer, fills it and hands that same buffer back to
 * queueInputBuffer. dequeueOutputBuffer then decodes scheduled inputs whose time has been reached
 * by setPositionUs and hands out a pooled output buffer, which returns to the pool through
 * CeaOutputBuffer.recycle. The pools hold 10 inputs and 2 outputs, so output stalls while both
 * outputs are held.
 */
package video.captions;

import java.util.LinkedList;
import java.util.PriorityQueue;

import checks.Assertions;
import text.Subtitle;
import text.SubtitleDecoder;
import text.SubtitleInputBuffer;
import text.SubtitleOutputBuffer;

public abstract class CeaSubtitleDecoder implements SubtitleDecoder {
    public final LinkedList<SubtitleInputBuffer> inputPool;
    public final LinkedList<SubtitleOutputBuffer> outputBuffers;
    public final PriorityQueue<SubtitleInputBuffer> scheduledInputs;
    /**
     * At most one input buffer is out with the caller at a time; dequeueInputBuffer asserts that
     * none is pending.
     */
    public SubtitleInputBuffer pendingInput;
    public long positionUs;

    public abstract Subtitle createOutputBuffer();

    public abstract void decodeInputBuffer(SubtitleInputBuffer inputBuffer);

    public abstract boolean hasDecodeCapacity();

    @Override
    public void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public SubtitleInputBuffer dequeueInputBuffer() {
        Assertions.checkState(pendingInput == null);
        if (inputPool.isEmpty()) {
            // Null means all 10 input buffers are either scheduled or with the caller.
            return null;
        } else {
            pendingInput = inputPool.pollFirst();
            return pendingInput;
        }
    }

    @Override
    public void queueInputBuffer(Object input) {
        SubtitleInputBuffer inputBuffer = (SubtitleInputBuffer) input;
        // Only the buffer most recently handed out may be queued; any other fails the assertion.
        Assertions.checkArgument(inputBuffer == pendingInput);
        if (inputBuffer.isDecodeOnly()) {
            // Decode-only buffers go straight back to the pool.
            recycleInput(inputBuffer);
        } else {
            scheduledInputs.add(inputBuffer);
        }
        pendingInput = null;
    }

    @Override
    public SubtitleOutputBuffer dequeueOutputBuffer() {
        // Without a free output buffer no input is decoded, so scheduled inputs wait until an
        // output buffer is recycled.
        if (outputBuffers.isEmpty()) {
            return null;
        }
        // Process any scheduled inputs for decoding, up to the current position.
        while (!scheduledInputs.isEmpty() && scheduledInputs.peek().timeUs <= positionUs) {
            SubtitleInputBuffer inputBuffer = scheduledInputs.poll();
            if (inputBuffer.isEndOfStream()) {
                // End of stream.
                SubtitleOutputBuffer outputBuffer = outputBuffers.pollFirst();
                outputBuffer.addFlag(4);
                recycleInput(inputBuffer);
                return outputBuffer;
            }
            decodeInputBuffer(inputBuffer);

            // When hasDecodeCapacity is false the input is consumed without producing output, and
            // the loop moves on to the next scheduled input.
            if (hasDecodeCapacity()) {
                Subtitle subtitle = createOutputBuffer();

                // Decode-only buffers produce no output; others hand their time to the output buffer.
                if (!inputBuffer.isDecodeOnly()) {
                    SubtitleOutputBuffer outputBuffer = outputBuffers.pollFirst();
                    outputBuffer.timeUs = inputBuffer.timeUs;
                    outputBuffer.subtitle = subtitle;
                    outputBuffer.subsampleOffsetUs = inputBuffer.timeUs;
                    recycleInput(inputBuffer);
                    // Returning here leaves any later inputs that are already due in the queue for
                    // the next call.
                    return outputBuffer;
                }
            }
            recycleInput(inputBuffer);
        }

        return null;
    }

    @Override
    public void flush() {
        // Output buffers already handed out are not reclaimed here; they come back only when they
        // are recycled.
        positionUs = 0;
        // Put scheduled and pending inputs (if any) back into the pool.
        while (!scheduledInputs.isEmpty()) {
            recycleInput(scheduledInputs.poll());
        }
        if (pendingInput != null) {
            recycleInput(pendingInput);
            pendingInput = null;
        }
    }

    @Override
    public void release() {
        // Do nothing.
    }



    public CeaSubtitleDecoder() {
        inputPool = new LinkedList<>();

        // These fixed pool sizes cap how many inputs can be in flight at once.
        for (int i = 0; i < 10; i++)
            inputPool.add(new SubtitleInputBuffer());

        outputBuffers = new LinkedList<>();
        for (int i = 0; i < 2; i++)
            outputBuffers.add(new CeaOutputBuffer(this));

        scheduledInputs = new PriorityQueue<>();
    }

    public final void recycleInput(SubtitleInputBuffer inputBuffer) {
        // clear is called before the buffer rejoins the pool, so every buffer in the pool has been
        // cleared.
        inputBuffer.clear();
        inputPool.add(inputBuffer);
    }
}
