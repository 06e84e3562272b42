/*
 * Caption cue that carries an integer priority alongside the base cue fields and compares cues by
 * that priority alone.
 */
package video.captions;

import android.text.Layout;

import text.TextCueBase;

public final class TextCue extends TextCueBase implements Comparable<Object> {
    public final int priority;

    @Override
    public int compareTo(Object other) {
        // Cues with a higher priority sort first.
        int otherPriority = ((TextCue) other).priority;

        if (otherPriority < this.priority) {
            return -1;
        } else {
            // E.g. this priority 2 against another of 1 returns -1, so this cue sorts ahead, and
            // equal priorities return 0. The argument must be a TextCue or the cast throws
            // ClassCastException.
            return otherPriority > this.priority ? 1 : 0;
        }
    }


    public TextCue(CharSequence text, Layout.Alignment textAlignment, float line,
                   int lineType, int lineAnchor, float position,
                   int positionAnchor, float size, boolean windowColorSet, int windowColor, int priority) {
        super(text, textAlignment, line, lineType, lineAnchor, position, positionAnchor, size, windowColorSet, windowColor);

        this.priority = priority;
    }
}
