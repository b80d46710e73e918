package app.listeners;

import android.text.InputFilter;
import android.text.Spanned;

public final class SymbolInputFilter implements InputFilter {

    public static final SymbolInputFilter instance = new SymbolInputFilter();

    // Rejects input that contains a non-spacing mark, a surrogate or an "other symbol" character,
    // returning the text that would have been replaced instead.
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        SymbolTable symbolTable = SymbolTable.instance;
        if (start < end) {
            while (true) {
                int next = start + 1;
                int charAt = Character.getType(source.charAt(start));
                // 6, 19 and 28 are Character.NON_SPACING_MARK, SURROGATE and OTHER_SYMBOL; one
                // match anywhere in the inserted range rejects the whole insertion.
                if (charAt == 6 || charAt == 19 || charAt == 28) {
                    try {
                        return String.valueOf(source.subSequence(dstart, dend));
                    } catch (Exception unused) {
                        return String.valueOf(dest.subSequence(dstart, dend));
                    }
                }
                if (next >= end) {
                    break;
                }
                start = next;
            }
        }
        // Null keeps the inserted text as typed, including an empty insertion.
        return null;
    }
}
