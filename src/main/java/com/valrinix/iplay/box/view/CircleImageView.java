/*
 * Draws its image clipped to a circle. onMeasure forces a square size and stores half of its side
 * in mRadius, and onDraw then paints a circle of that radius filled with the drawable's bitmap,
 * scaled to fit. onDraw depends on mRadius having been set by an earlier measure pass, and any
 * drawable that is not a BitmapDrawable is drawn the normal ImageView way.
 */
package com.valrinix.iplay.box.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class CircleImageView extends ImageView {
    public int mRadius;
    public float mScale;
    public Paint mPaint;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        mPaint = new Paint();
        Drawable mDrawable = getDrawable();
        if (mDrawable instanceof BitmapDrawable) {
            Bitmap mBitmap = ((BitmapDrawable)mDrawable).getBitmap();
            BitmapShader shader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Scales so the bitmap's shorter side spans the diameter. For example, radius 50 and a
            // 200x300 bitmap give 100/200 = 0.5, so the 200-pixel side fills the circle and the
            // excess of the longer side falls outside it.
            mScale = (mRadius*2.0f) / Math.min(mBitmap.getHeight(), mBitmap.getWidth()) ;
            Matrix matrix = new Matrix();
            matrix.setScale(mScale, mScale);
            shader.setLocalMatrix(matrix);
            mPaint.setShader(shader);
            canvas.drawCircle(mRadius, mRadius, mRadius, mPaint);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The smaller measured side wins, so 120x80 becomes 80x80 with mRadius 40.
        int mWidth = Math.min(getMeasuredWidth(), getMeasuredHeight());
        mRadius = mWidth / 2;
        setMeasuredDimension(mWidth, mWidth);
    }
}
