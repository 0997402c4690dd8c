/*
 * Gives MaskedImage a mask shaped as an oval that fills the view, which is a circle when the view
 * is square.
 */
package com.pellerex.ai.util.cropphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage {

  public CircularImage(Context context) {
    super(context);
  }

  public CircularImage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CircularImage(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public Bitmap createMask() {
    Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(mask);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // The new ARGB_8888 bitmap starts fully transparent, so only the opaque black oval drawn here
    // is set in the mask.
    paint.setColor(0xff000000);
    float width = getWidth();
    float height = getHeight();
    canvas.drawOval(new RectF(0, 0, width, height), paint);

    return mask;
  }
}
