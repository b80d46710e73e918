/*
 * Mutable holder pairing a source and a target RectF with start and end scales; the constructor
 * stores the given references without copying or checking them.
 */
package app.model.parcel;

import android.graphics.RectF;

public class BoundsPair {
    public RectF source;
    public RectF target;
    public float startScale;
    public float endScale;

    public BoundsPair(
            RectF source,
            RectF target,
            float startScale,
            float endScale
    ) {
        this.source = source;
        this.target = target;
        this.startScale = startScale;
        this.endScale = endScale;
    }
}
