/*
 * Builds Android state-based colors and drawables, plus corner radius arrays, for the payment
 * views. Both builders rely on the platform taking the first state set that matches, so the order
 * of entries decides which resource wins.
 */
package app.pay.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.Arrays;

public final class DrawableUtils {
   public static final int[] STATE_ENABLED = new int[]{16842910};
   public static final int[] STATE_FOCUSED = new int[]{16842908};
   public static final int[] STATE_DISABLED = new int[]{-16842910};
   public static final int[] STATE_ENABLED_PRESSED = new int[]{16842910, 16842919};
   public static final int[] STATE_ENABLED_FOCUSED = new int[]{16842910, 16842908};
   public static final int[] STATE_ENABLED_CHECKED = new int[]{16842910, 16842912};

   public static ColorStateList createColorStateList(int normal, int pressed, int focused, int unfocused) {
      // Colors line up with the state sets below: pressed first, focused for the second and fourth
      // sets, normal third, and unfocused for the last two, where the empty set catches every
      // remaining state.
      int[] colors = new int[]{pressed, focused, normal, focused, unfocused, unfocused};
      return new ColorStateList(new int[][]{{16842919, 16842910}, {16842910, 16842908}, {16842910}, {16842908}, {16842909}, new int[0]}, colors);
   }

   public static Drawable createStateDrawable(Drawable normal, Drawable pressed, Drawable disabled, Drawable checked) {
      StateListDrawable drawable = new StateListDrawable();
      // Pressed and focused are added before plain enabled so they take precedence; the checked
      // drawable only shows when neither applies.
      drawable.addState(STATE_ENABLED_PRESSED, pressed);
      drawable.addState(STATE_ENABLED_FOCUSED, pressed);
      // A null checked or disabled drawable simply omits that state from the list.
      if(checked != null) {
         drawable.addState(STATE_ENABLED_CHECKED, checked);
      }

      drawable.addState(STATE_ENABLED, normal);
      drawable.addState(STATE_FOCUSED, pressed);
      if(disabled != null) {
         drawable.addState(STATE_DISABLED, disabled);
      }

      return drawable;
   }

   // each bit of corners selects one corner's radius pair
   public static float[] createCornerRadii(int corners, float radius) {
      // Radii come in pairs per corner: corners 5 with radius 4 gives [4,4,0,0,4,4,0,0].
      float[] radii = new float[8];
      Arrays.fill(radii, 0.0F);
      if(corners == 0) {
         return radii;
      } else {
         if((corners & 1) != 0) {
            radii[1] = radius;
            radii[0] = radius;
         }

         if((corners & 2) != 0) {
            radii[3] = radius;
            radii[2] = radius;
         }

         if((corners & 4) != 0) {
            radii[5] = radius;
            radii[4] = radius;
         }

         if((corners & 8) != 0) {
            radii[7] = radius;
            radii[6] = radius;
         }

         return radii;
      }
   }
}
