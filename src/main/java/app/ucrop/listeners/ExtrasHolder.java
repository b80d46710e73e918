/*
 * Each instance owns its own empty Bundle, created when the holder is constructed.
 */
package app.ucrop.listeners;

import android.os.Bundle;

public class ExtrasHolder {
    public final Bundle extras = new Bundle();
}
