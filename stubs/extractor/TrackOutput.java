// Stand-in for the media library's TrackOutput.
package extractor;

import util.ParsableByteArray;

/**
 * Receives the samples of one track.
 */
public interface TrackOutput {
    /**
     * Takes length bytes from data's position, moving the position past them.
     */
    void sampleData(ParsableByteArray data, int length);

    /**
     * Marks a sample of size bytes at timeUs that ends offset bytes before the end of the data
     * given so far; encryptionKey is null for clear samples.
     */
    void sampleMetadata(long timeUs, int flags, int size, int offset, byte[] encryptionKey);
}
