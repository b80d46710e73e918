/*
 * Mutable holder for export settings: width, height, Bitmap compress format, quality, name, folder
 * and an Rgb background.
 */
package app.model.parcel;

import android.graphics.Bitmap;

public class ExportOptions {
    public int width;
    public int height;
    public Bitmap.CompressFormat format;
    public int quality;
    public String name;
    public String folder;
    public Rgb background;

    public ExportOptions(
            int width,
            int height,
            Bitmap.CompressFormat format,
            int quality,
            String name,
            String folder,
            Rgb background
    ) {
        // Values are stored as given, with no range check on width, height or quality, and the Rgb
        // reference is shared rather than copied.
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.name = name;
        this.folder = folder;
        this.background = background;
    }
}
