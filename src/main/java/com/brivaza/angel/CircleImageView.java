/*
 * Draws its image cropped to a circle, with an optional stroked border around it. Each image
 * setter turns its source into a Bitmap and calls rebuild, which derives the border and image
 * rectangles from the view size, builds a clamped BitmapShader and computes a centre-crop matrix
 * in updateShaderMatrix. onDraw then only paints two circles with the prepared paints. Rebuild
 * calls that arrive before the constructor finishes are deferred through pendingSetup and replayed
 * at its end. CENTER_CROP is the only scale type accepted.
 */
package com.brivaza.angel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.brivaza.R;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView {

	private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
	private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

	private final RectF imageBounds = new RectF();
	private final RectF borderBounds = new RectF();
	private final Matrix shaderMatrix = new Matrix();
	private final Paint imagePaint = new Paint();
	private final Paint borderPaint = new Paint();

	private int borderColor = Color.BLACK;
	private int borderWidth = 0;

	private Bitmap image;
	private BitmapShader shader;
	private int bitmapWidth;
	private int bitmapHeight;

	private float outerRadius;
	private float innerRadius;

	/**
	 * False while the superclass constructor runs; at that point fields with initializers, such as
	 * the paints and rectangles, are still unassigned, so rebuild must not touch them.
	 */
	private boolean initialized;
	private boolean pendingSetup;

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Calls the superclass directly because the override below only validates and never
		// forwards.
		super.setScaleType(DEFAULT_SCALE_TYPE);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);

		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_borderWidth, 0);
		borderColor = a.getColor(R.styleable.CircleImageView_borderColor, Color.BLACK);

		a.recycle();

		initialized = true;
		if(pendingSetup) {
			rebuild();
			pendingSetup = false;
		}
	}

	private Bitmap getBitmapFromDrawable(Drawable drawable) {
		if(drawable == null) return null;

		if(drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable)drawable).getBitmap();
		}

		try {
			Bitmap bitmap;

			if(drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
				// A ColorDrawable, like any drawable with no intrinsic size, gets one pixel, which is
				// enough to sample its colour.
				bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
			} else {
				bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
			}

			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			return bitmap;
		} catch(OutOfMemoryError e) {
			return null;
		}
	}

	private void rebuild() {
		if(!initialized) {
			pendingSetup = true;
		} else if(image != null) {
			// CLAMP repeats edge pixels, although the centre-crop matrix always fully covers the
			// circle.
			shader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			imagePaint.setAntiAlias(true);
			imagePaint.setShader(shader);
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setAntiAlias(true);
			borderPaint.setColor(borderColor);
			borderPaint.setStrokeWidth(borderWidth);

			bitmapHeight = image.getHeight();
			bitmapWidth = image.getWidth();

			borderBounds.set(0.0F, 0.0F, getWidth(), getHeight());

			// The stroke is centred on its radius, so subtracting the width keeps it inside the
			// view. For a 100x100 view with a 4 px border, innerRadius is 48 and the stroke spans
			// 46 to 50, while the image rectangle is 4..96, giving outerRadius 46, which is
			// exactly the stroke's inner edge.
			innerRadius = Math.min((borderBounds.height() - borderWidth) / 2.0F, (borderBounds.width() - borderWidth) / 2.0F);

			imageBounds.set(borderWidth, borderWidth, borderBounds.width() - borderWidth, borderBounds.height() - borderWidth);

			outerRadius = Math.min(imageBounds.height() / 2.0F, imageBounds.width() / 2.0F);
			updateShaderMatrix();
			invalidate();
		}
	}

	private void updateShaderMatrix() {
		float scale;
		float dx = 0.0F;
		float dy = 0.0F;

		shaderMatrix.set(null);

		// Compares aspect ratios by cross-multiplying. A 200x100 bitmap in 92x92 bounds gives
		// 18400 > 9200, so it scales to height (0.92), becomes 184 wide, and dx = -46 centres it
		// by cropping both sides.
		if(bitmapWidth * imageBounds.height() > imageBounds.width() * bitmapHeight) {
			scale = imageBounds.height() / bitmapHeight;
			dx = (imageBounds.width() - bitmapWidth * scale) * 0.5F;
		} else {
			scale = imageBounds.width() / bitmapWidth;
			dy = (imageBounds.height() - bitmapHeight * scale) * 0.5F;
		}

		shaderMatrix.setScale(scale, scale);
		// Rounds the offset to whole pixels and adds the border width, because the image rectangle
		// starts at borderWidth, not at zero.
		shaderMatrix.postTranslate((int)(dx + 0.5F) + borderWidth, (int)(dy + 0.5F) + borderWidth);

		shader.setLocalMatrix(shaderMatrix);
	}

	public int getBorderColor() {
		return borderColor;
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	public ScaleType getScaleType() {
		return DEFAULT_SCALE_TYPE;
	}

	protected void onDraw(Canvas canvas) {
		if(getDrawable() == null) return;

		// Integer halves of the view size, so odd sizes place the centre half a pixel toward the
		// top-left.
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, outerRadius, imagePaint);
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, innerRadius, borderPaint);
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		rebuild();
	}

	public void setBorderColor(int borderColor) {
		// Colour changes no geometry, so a repaint is enough; a width change below needs a full
		// rebuild.
		if(borderColor == this.borderColor) return;

		this.borderColor = borderColor;
		borderPaint.setColor(this.borderColor);
		invalidate();
	}

	public void setBorderWidth(int borderWidth) {
		if(borderWidth == this.borderWidth) return;

		this.borderWidth = borderWidth;
		rebuild();
	}

	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		image = bitmap;
		rebuild();
	}

	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		image = getBitmapFromDrawable(drawable);
		rebuild();
	}

	public void setImageResource(int resId) {
		super.setImageResource(resId);
		image = getBitmapFromDrawable(getDrawable());
		rebuild();
	}

	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		image = getBitmapFromDrawable(getDrawable());
		rebuild();
	}

	public void setScaleType(ScaleType scaleType) {
		// CENTER_CROP is accepted silently, without reaching the superclass; any other value
		// throws.
		if(scaleType != DEFAULT_SCALE_TYPE) {
			throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
		}
	}
}
