// Stand-in for the media library's Subtitle: the cues that one decoded caption sample yields.
package text;

/**
 * A decoded subtitle, handed from a decoder to its output buffer.
 */
public interface Subtitle {
}
