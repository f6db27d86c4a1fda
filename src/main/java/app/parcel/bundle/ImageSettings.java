/*
 * Parcelable set of image and text drawing settings: a label, 35 int fields, nine Bitmaps, a
 * Bitmap list, five ParcelableOverlay objects and a locked flag. writeToParcel flattens these into
 * the Parcel as untagged values in a fixed sequence. The Parcel constructor reads them back in
 * that same sequence after super(in). No value in the stream names its field, so the read and
 * write sequences must match one to one. Adding, removing or reordering a field on only one side
 * shifts every later value onto the wrong field.
 */
package app.parcel.bundle;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.model.ParcelableOverlay;

import java.util.ArrayList;

public class ImageSettings extends BaseItem {
    public String label;
    /**
     * These initial values apply only to objects made with the no-argument constructor. The Parcel
     * constructor overwrites every field, so a parcelled copy carries whatever the sender held.
     */
    public int leftValue = -1;
    public int topValue = -1;
    public int rightValue = -1;
    public int bottomValue = -1;
    public int widthValue = -1;
    public int heightValue = -1;
    public int rotation = -1;
    public int alpha = -1;
    public int blendMode = -1;
    public int shadowColor = -1;
    public int strokeWidth = -1;
    public int strokeColor = -1;
    public int fillColor = -1;
    public int textSize = -1;
    public int textGravity = -1;
    public int textStyle = -1;
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public int paddingRight = 1;
    public int paddingBottom = -1;
    public Bitmap imageMain;
    public Bitmap imageMask;
    public Bitmap imageShadow;
    public Bitmap imageOverlay;
    public Bitmap imageThumb;
    public Bitmap imageBorder;
    public Bitmap imageTexture;
    public Bitmap imagePattern;
    public Bitmap imageExtra;
    public ArrayList<Bitmap> bitmapList;
    public int lineSpacing = -1;
    public int letterSpacing = -1;
    public int maskMode = -1;
    public int cornerRadius = -1;
    public int shadowRadius = -1;
    public int shadowX = 0;
    public int shadowY = 1;
    public int flipMode = 0;
    public int filterMode = 0;
    public int startColor = -1;
    public int endColor = -1;
    public int extraLevel = -1;
    public int opacityLevel = -1;
    public int tintLevel = -1;
    /**
     * Read as an Android ARGB colour int, 0xff000000 is opaque black.
     */
    public int backgroundColor = 0xff000000;
    public ParcelableOverlay overlayMain;
    public ParcelableOverlay overlayMask;
    public ParcelableOverlay overlayShadow;
    public ParcelableOverlay overlayExtra;
    public ParcelableOverlay overlayTop;
    public boolean locked = false;

    public static final Parcelable.Creator<ImageSettings> CREATOR = new ExtraRecordCreator();

    public ImageSettings() {
        super();
    }

    /**
     * writeToParcel emits name before label, so super(in) must consume exactly that leading string
     * for the reads below to line up.
     */
    public ImageSettings(Parcel in) {
        super(in);
        label = in.readString();
        leftValue = in.readInt();
        topValue = in.readInt();
        rightValue = in.readInt();
        bottomValue = in.readInt();
        widthValue = in.readInt();
        heightValue = in.readInt();
        rotation = in.readInt();
        alpha = in.readInt();
        blendMode = in.readInt();
        shadowColor = in.readInt();
        strokeWidth = in.readInt();
        strokeColor = in.readInt();
        fillColor = in.readInt();
        textSize = in.readInt();
        textGravity = in.readInt();
        textStyle = in.readInt();
        paddingLeft = in.readInt();
        paddingTop = in.readInt();
        paddingRight = in.readInt();
        paddingBottom = in.readInt();
        // Each image slot comes back as a Bitmap or null, matching what writeParcelable stored.
        // The Bitmap class loader lets readParcelable find the Bitmap CREATOR.
        imageMain = in.readParcelable(Bitmap.class.getClassLoader());
        imageMask = in.readParcelable(Bitmap.class.getClassLoader());
        imageShadow = in.readParcelable(Bitmap.class.getClassLoader());
        imageOverlay = in.readParcelable(Bitmap.class.getClassLoader());
        imageThumb = in.readParcelable(Bitmap.class.getClassLoader());
        imageBorder = in.readParcelable(Bitmap.class.getClassLoader());
        imageTexture = in.readParcelable(Bitmap.class.getClassLoader());
        imagePattern = in.readParcelable(Bitmap.class.getClassLoader());
        imageExtra = in.readParcelable(Bitmap.class.getClassLoader());
        // readArrayList fills a new list with the elements writeList stored, and returns null when
        // a null list was written.
        bitmapList = in.readArrayList(ArrayList.class.getClassLoader());
        lineSpacing = in.readInt();
        letterSpacing = in.readInt();
        maskMode = in.readInt();
        cornerRadius = in.readInt();
        shadowRadius = in.readInt();
        shadowX = in.readInt();
        shadowY = in.readInt();
        flipMode = in.readInt();
        filterMode = in.readInt();
        startColor = in.readInt();
        endColor = in.readInt();
        extraLevel = in.readInt();
        opacityLevel = in.readInt();
        tintLevel = in.readInt();
        backgroundColor = in.readInt();
        // The five overlay slots are read in the same order they are written: main, mask, shadow,
        // extra, top.
        overlayMain = in.readParcelable(ParcelableOverlay.class.getClassLoader());
        overlayMask = in.readParcelable(ParcelableOverlay.class.getClassLoader());
        overlayShadow = in.readParcelable(ParcelableOverlay.class.getClassLoader());
        overlayExtra = in.readParcelable(ParcelableOverlay.class.getClassLoader());
        overlayTop = in.readParcelable(ParcelableOverlay.class.getClassLoader());
        // Any stored int other than 1 yields false, so only the exact 1 written for true restores
        // locked.
        locked = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Ints carry no names in the stream. For example, swapping the writes of paddingRight and
        // paddingBottom would hand a receiver 1 as bottom and -1 as right, given the defaults.
        out.writeString(name);
        out.writeString(label);
        out.writeInt(leftValue);
        out.writeInt(topValue);
        out.writeInt(rightValue);
        out.writeInt(bottomValue);
        out.writeInt(widthValue);
        out.writeInt(heightValue);
        out.writeInt(rotation);
        out.writeInt(alpha);
        out.writeInt(blendMode);
        out.writeInt(shadowColor);
        out.writeInt(strokeWidth);
        out.writeInt(strokeColor);
        out.writeInt(fillColor);
        out.writeInt(textSize);
        out.writeInt(textGravity);
        out.writeInt(textStyle);
        out.writeInt(paddingLeft);
        out.writeInt(paddingTop);
        out.writeInt(paddingRight);
        out.writeInt(paddingBottom);
        // The nine Bitmaps are written with flag 0, while the overlays below pass the caller's
        // flags through. A null slot is written as a marker that readParcelable turns back into
        // null.
        out.writeParcelable(imageMain, 0);
        out.writeParcelable(imageMask, 0);
        out.writeParcelable(imageShadow, 0);
        out.writeParcelable(imageOverlay, 0);
        out.writeParcelable(imageThumb, 0);
        out.writeParcelable(imageBorder, 0);
        out.writeParcelable(imageTexture, 0);
        out.writeParcelable(imagePattern, 0);
        out.writeParcelable(imageExtra, 0);
        out.writeList(bitmapList);
        out.writeInt(lineSpacing);
        out.writeInt(letterSpacing);
        out.writeInt(maskMode);
        out.writeInt(cornerRadius);
        out.writeInt(shadowRadius);
        out.writeInt(shadowX);
        out.writeInt(shadowY);
        out.writeInt(flipMode);
        out.writeInt(filterMode);
        out.writeInt(startColor);
        out.writeInt(endColor);
        out.writeInt(extraLevel);
        out.writeInt(opacityLevel);
        out.writeInt(tintLevel);
        out.writeInt(backgroundColor);
        out.writeParcelable(overlayMain, flags);
        out.writeParcelable(overlayMask, flags);
        out.writeParcelable(overlayShadow, flags);
        out.writeParcelable(overlayExtra, flags);
        out.writeParcelable(overlayTop, flags);
        // The boolean travels as a plain int, 1 for true and 0 for false, to match the
        // constructor's comparison.
        out.writeInt(locked ? 1 : 0);
    }
}
