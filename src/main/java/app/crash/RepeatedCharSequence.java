/*
 * Presents a sequence that has the length of a wrapped CharSequence but reads one fixed character
 * at every position.
 */
package app.crash;

public final class RepeatedCharSequence implements CharSequence {
    public final char charToReplicate;
    public final CharSequence string;

    public RepeatedCharSequence(CharSequence string, char charToRepeat) {
        this.string = string;
        this.charToReplicate = charToRepeat;
    }

    @Override // java.lang.CharSequence
    public char charAt(int index) {
        // The index is not checked against length, so any index returns the fill character.
        return this.charToReplicate;
    }

    @Override // java.lang.CharSequence
    public int length() {
        return this.string.length();
    }

    @Override // java.lang.CharSequence
    public CharSequence subSequence(int beginInclusive, int endExclusive) {
        // Slicing delegates to the wrapped sequence, so its range checks apply and the fill
        // character carries over; a 5-char source with '*' sliced from 1 to 3 reads "**".
        return new RepeatedCharSequence(this.string.subSequence(beginInclusive, endExclusive), this.charToReplicate);
    }
}
