/*
 * Walks the payloads of an SEI message and copies the caption byte triplets of each matching
 * user-data payload into every given track output, stamped with the given presentation time.
 * Payloads that do not match are skipped by their declared size.
 */
package video.captions;

import android.util.Log;

import util.ParsableByteArray;

import extractor.TrackOutput;

public final class CeaSeiParser {
    private static final String TAG = "CeaUtil";

    private static final int TYPE_GA94 = 0x47413934;
    private static final int USER_IDENTIFIER_CC = 0x3;


    public static void parseSeiPayloads(long presentationTimeUs,
            ParsableByteArray data, TrackOutput[] outputs) {
        
        // A single trailing byte is never read as a payload header, so the walk stops with one
        // byte left.
        while (data.bytesLeft() > 1) {
            int payloadType = readExtendedLength(data);
            int payloadSize = readExtendedLength(data);

            boolean isCeaPayload = false;
            
            // A length that ran off the end (-1) or that exceeds the remaining bytes ends the
            // whole walk by jumping to the limit.
            if (payloadSize == -1 ||
                    payloadSize > data.bytesLeft()) {
                
                Log.w(TAG, "Skipping remainder of malformed SEI NAL unit.");
                data.setPosition(data.limit);
            
            } else {
                
                if (payloadType == 4 && payloadSize >= 8) {
                    
                    // The 8-byte header is only peeked: the position is restored so that a
                    // non-caption payload can still be skipped in full.
                    int position = data.position;

                    int countryCode = data.readUnsignedByte();
                    int providerCode = data.readUnsignedShort();
                    int userIdentifier = data.readInt();
                    int userDataTypeCode = data.readUnsignedByte();

                    data.setPosition(position);

                    isCeaPayload = countryCode == 181
                            && providerCode == 49
                            && userIdentifier == TYPE_GA94
                            && userDataTypeCode == USER_IDENTIFIER_CC;
                }

                if (isCeaPayload) {

                    data.skipBytes(8);
                    // Only the low 5 bits give the triplet count, 0 to 31; e.g. a byte of 0x43
                    // gives 3 triplets and a 9-byte sample.
                    int ccCount = data.readUnsignedByte() & 0x1f;
                    data.skipBytes(1);

                    int sampleLength = ccCount * 3;

                    int dataPosition = data.position;

                    for (TrackOutput output : outputs) {
                        // Every output has to read the same bytes, so the position is rewound
                        // before each copy.
                        data.setPosition(dataPosition);
                        output.sampleData(data, sampleLength);
                        output.sampleMetadata(presentationTimeUs, 1, sampleLength, 0, null);
                    }

                    // Also account for the 10 header bytes read above.
                    payloadSize -= sampleLength + 10;
                }
                
                // Whatever remains of the payload is skipped so the next header starts right after
                // it; e.g. a 20-byte payload with 3 triplets leaves 20 - (9 + 10) = 1 byte.
                data.skipBytes(payloadSize);

            }
        }
    }


    /**
     * Adds up bytes until one is not 0xFF, e.g. FF FF 05 gives 255 + 255 + 5 = 515; returns -1 if
     * the data ends first.
     */
    public static int readExtendedLength(ParsableByteArray data) {
        int totalBytesRead = 0;
        while (true) {
            if (data.bytesLeft() == 0) return -1;
            int bytesRead = data.readUnsignedByte();
            totalBytesRead += bytesRead;
            if (bytesRead != 0xFF) break;
        }
        return totalBytesRead;
    }

}
