/*
 * Plain mutable red, green, blue triple with value-based equals and hashCode.
 */
package app.model.parcel;

public class Rgb {
    public int red;
    public int green;
    public int blue;

    public Rgb(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class must match exactly, so a subclass instance never equals an Rgb.
        if (o != null && Rgb.class == o.getClass()) {
            Rgb rgb = (Rgb) o;
            if (this.red != rgb.red) {
                return false;
            } else if (this.green != rgb.green) {
                return false;
            } else {
                return this.blue == rgb.blue;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the channels in base 31, consistent with equals; for example (1, 2, 3) gives
        // (1*31+2)*31+3 = 1026.
        return (this.red * 31 + this.green) * 31 + this.blue;
    }
}
