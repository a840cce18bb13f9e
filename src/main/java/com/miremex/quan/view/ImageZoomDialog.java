/*
 * Full-screen image viewer. It loads the picture named by the "img_url" intent extra on an
 * ImageLoadThread, which is given an ImageLoadHandler, and lets the user drag with one finger and
 * pinch-zoom with two. Each touch gesture snapshots the matrix into savedMatrix. Every move then
 * rebuilds currentMatrix from that snapshot plus the gesture's total offset or scale, so steps do
 * not build up error. After every event, checkBounds limits the pinch scale and translateToCenter
 * centers or clamps the image against the screen size read in bindViews. sourceBitmap must be set
 * before touches arrive, because the centering reads its size.
 */
package com.miremex.quan.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.miremex.quan.R;

public class ImageZoomDialog extends Activity implements View.OnClickListener, View.OnTouchListener {
    /**
     * The two factors are reciprocal: 1.25 × 0.8 = 1.0, so one step in and one step out return to
     * the previous scale.
     */
    private static final double SCALE_IN_FACTOR = 1.25d;
    private static final double SCALE_OUT_FACTOR = 0.8d;
    DisplayMetrics displayMetrics;
    ImageView imageView;
    private Button zoomInButton;
    private Button zoomOutButton;
    ViewSwitcher viewSwitcher;
    Button saveButton;
    private Bitmap scaledBitmap;
    private Button backButton;
    Matrix currentMatrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    /**
     * Finger spacing at the moment the second finger went down; pinch scale is measured against
     * it.
     */
    float oldDist = 1.0f;
    /**
     * Running bitmap scale for the zoomIn and zoomOut path, compounded on each step.
     */
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private int pendingMode = 0;
    static final int MODE_NONE = 0;
    static final int MODE_DRAG = 1;
    static final int MODE_ZOOM = 2;
    /**
     * Lowest pinch scale. Going below it replaces the whole matrix with a plain scale of minScale,
     * dropping any translation until the centering step moves it back.
     */
    float minScale = 2.0f;
    /**
     * A pinch past 6× falls back to savedMatrix, the state when that pinch began.
     */
    static final float MAX_ZOOM = 6.0f;
    int mode = MODE_NONE;
    Bitmap sourceBitmap = null;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_zoom_dialog);
        bindViews();
        // bindViews runs first, so displayMetrics and imageView exist before the loader thread
        // starts.
        loadImage();
    }

    private void bindViews() {
        this.backButton = (Button) findViewById(R.id.back_iv);
        this.backButton.setOnClickListener(new CloseDialogClickListener(this));
        this.displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        this.imageView = (ImageView) findViewById(R.id.imagezoomdialog_image);
        this.imageView.setOnTouchListener(this);
        this.saveButton = (Button) findViewById(R.id.btn_save);
        this.saveButton.setOnClickListener(new SaveImageClickListener(this));
        this.viewSwitcher = (ViewSwitcher) findViewById(R.id.imagezoomdialog_view_switcher);
    }

    private void loadImage() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("img_url");
        ImageLoadHandler handler = new ImageLoadHandler(this);
        new ImageLoadThread(this, url, handler).start();
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        // Masking drops the pointer index, so the pointer codes match a second finger going down
        // or up.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            default:
                // Other actions, such as a cancel, only reapply the matrix and bounds.
                view.setImageMatrix(this.currentMatrix);
                checkBounds();
                return true;
            case MotionEvent.ACTION_DOWN:
                // Snapshots the matrix and touch point. A later move from (100,200) to (130,180)
                // then translates the snapshot by (30,-20).
                this.savedMatrix.set(this.currentMatrix);
                this.startPoint.set(event.getX(), event.getY());
                this.mode = MODE_DRAG;
                view.setImageMatrix(this.currentMatrix);
                checkBounds();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture. A finger still down does not drag again
                // until a new ACTION_DOWN, because mode stays NONE.
                this.mode = MODE_NONE;
                view.setImageMatrix(this.currentMatrix);
                checkBounds();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == MODE_DRAG) {
                    this.currentMatrix.set(this.savedMatrix);
                    this.currentMatrix.postTranslate(event.getX() - this.startPoint.x, event.getY() - this.startPoint.y);
                } else if (this.mode == MODE_ZOOM) {
                    float newDist = spacing(event);
                    // Spacings of 10 px or less are skipped, which keeps the divisor from being
                    // tiny. The scale is relative to the spacing at pointer-down: 100 px growing
                    // to 150 px gives 1.5× about the midpoint.
                    if (newDist > 10.0f) {
                        this.currentMatrix.set(this.savedMatrix);
                        float scale = newDist / this.oldDist;
                        this.currentMatrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                    }
                }
                view.setImageMatrix(this.currentMatrix);
                checkBounds();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                this.oldDist = spacing(event);
                // A second finger landing 10 px or closer does not start a pinch; mode stays DRAG
                // from ACTION_DOWN.
                if (this.oldDist > 10.0f) {
                    this.savedMatrix.set(this.currentMatrix);
                    calcMidPoint(this.midPoint, event);
                    this.mode = MODE_ZOOM;
                }
                view.setImageMatrix(this.currentMatrix);
                checkBounds();
                return true;
        }
    }

    final void checkBounds() {
        float[] f = new float[9];
        // f[0] is the matrix's x scale, which stands for the zoom because all scaling here is
        // uniform.
        this.currentMatrix.getValues(f);
        // The scale limits apply only during a pinch; drags never change the scale.
        if (this.mode == MODE_ZOOM) {
            if (f[0] < this.minScale) {
                this.currentMatrix.setScale(this.minScale, this.minScale);
            }
            if (f[0] > MAX_ZOOM) {
                this.currentMatrix.set(this.savedMatrix);
            }
        }
        centerImage();
    }

    final void zoomByThree() {
        // Scales about the origin (0,0) with no recentering in this method.
        this.currentMatrix.postScale(3.0f, 3.0f);
    }

    private void centerImage() {
        translateToCenter(true, true);
    }

    /**
     * Maps the bitmap's bounds through currentMatrix to find where it sits on screen, then adjusts
     * each requested axis. An image smaller than the screen is centered. A larger one is shifted
     * to close a gap at the top or left edge, or else at the bottom or right edge. For example, a
     * mapped height of 800 on a 1280 px screen with top at 100 gives dy = (1280 − 800) / 2 − 100 =
     * 140.
     */
    protected void translateToCenter(boolean horizontal, boolean vertical) {
        float dy = 0.0f;
        float dx = 0.0f;
        Matrix m = new Matrix();
        m.set(this.currentMatrix);
        RectF rect = new RectF(0.0f, 0.0f, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight());
        m.mapRect(rect);
        float height = rect.height();
        float width = rect.width();
        if (vertical) {
            int screenHeight = this.displayMetrics.heightPixels;
            if (height < screenHeight) {
                dy = ((screenHeight - height) / 2.0f) - rect.top;
            } else if (rect.top > 0.0f) {
                dy = -rect.top;
            } else if (rect.bottom < screenHeight) {
                dy = this.imageView.getHeight() - rect.bottom;
            }
        }
        if (horizontal) {
            int screenWidth = this.displayMetrics.widthPixels;
            if (width < screenWidth) {
                dx = ((screenWidth - width) / 2.0f) - rect.left;
            } else if (rect.left > 0.0f) {
                dx = -rect.left;
            } else if (rect.right < screenWidth) {
                dx = screenWidth - rect.right;
            }
        }
        this.currentMatrix.postTranslate(dx, dy);
    }

    @SuppressLint({"NewApi"})
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt((x * x) + (y * y));
    }

    @SuppressLint({"NewApi"})
    private void calcMidPoint(PointF point, MotionEvent event) {
        // Midpoint of the first two pointers, used as the pinch pivot.
        point.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v == this.zoomInButton) {
            zoomIn();
        } else if (v == this.zoomOutButton) {
            zoomOut();
        }
    }

    private void zoomOut() {
        int width = this.sourceBitmap.getWidth();
        int height = this.sourceBitmap.getHeight();
        // Each step compounds the stored factor and rebuilds the bitmap from the unchanged
        // sourceBitmap, so repeated steps do not resample an already-resampled image.
        this.scaleX = (float) (this.scaleX * SCALE_OUT_FACTOR);
        this.scaleY = (float) (this.scaleY * SCALE_OUT_FACTOR);
        Matrix matrix = new Matrix();
        matrix.postScale(this.scaleX, this.scaleY);
        this.scaledBitmap = Bitmap.createBitmap(this.sourceBitmap, 0, 0, width, height, matrix, true);
        this.imageView.setImageBitmap(this.scaledBitmap);
    }

    private void zoomIn() {
        try {
            int width = this.sourceBitmap.getWidth();
            int height = this.sourceBitmap.getHeight();
            this.scaleX = (float) (this.scaleX * SCALE_IN_FACTOR);
            this.scaleY = (float) (this.scaleY * SCALE_IN_FACTOR);
            Matrix matrix = new Matrix();
            matrix.postScale(this.scaleX, this.scaleY);
            this.scaledBitmap = Bitmap.createBitmap(this.sourceBitmap, 0, 0, width, height, matrix, true);
            this.imageView.setImageBitmap(this.scaledBitmap);
        } catch (Exception e) {
        }
    }
}
