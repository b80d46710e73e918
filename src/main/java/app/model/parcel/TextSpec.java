/*
 * Immutable label plus two scale factors that can travel through an Android Parcel, for example
 * inside a Bundle or an Intent extra.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class TextSpec implements Parcelable {

    @Nullable
    public final String label;
    public final float scaleX;
    public final float scaleY;

    public TextSpec(@Nullable String label, float scaleX, float scaleY) {
        this.label = label;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order string, float, float must match the read order in TextSpec(Parcel); a
        // null label is written and read back as null.
        dest.writeString(label);
        dest.writeFloat(scaleX);
        dest.writeFloat(scaleY);
    }

    public TextSpec(Parcel in) {
        label = in.readString();
        scaleX = in.readFloat();
        scaleY = in.readFloat();
    }

    /**
     * Required by Parcelable; the framework uses it to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<TextSpec> CREATOR = new Creator<TextSpec>() {
        @Override
        public TextSpec createFromParcel(Parcel source) {
            return new TextSpec(source);
        }

        @Override
        public TextSpec[] newArray(int size) {
            return new TextSpec[size];
        }
    };
}
