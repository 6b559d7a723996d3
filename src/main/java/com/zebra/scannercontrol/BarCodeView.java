package com.zebra.scannercontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

/**
 * A view that shows a barcode for the scanner to read, drawn as Code 128 across the view's width
 * (Code 128 also carries the control characters the pairing strings start with). Its minimum size
 * gives each bar module 3 pixels.
 */
public class BarCodeView extends View {
    /**
     * The minimum width is matrix columns times this: a 60-column code asks for 180 pixels.
     */
    private static final int PIXELS_PER_MODULE = 3;
    private static final int MINIMUM_HEIGHT = 120;
    private final BarcodeContent content;
    private final Paint barPaint = new Paint();

    public BarCodeView(Context context, BarcodeContent content) {
        super(context);
        this.content = content;
        barPaint.setColor(Color.BLACK);
        // Width and height 0 ask ZXing for its narrowest matrix, one column per module.
        BitMatrix modules = encode(0, 0);
        if (modules != null) {
            setMinimumWidth(modules.getWidth() * PIXELS_PER_MODULE);
        }
        setMinimumHeight(MINIMUM_HEIGHT);
    }

    private BitMatrix encode(int width, int height) {
        try {
            return new Code128Writer().encode(content.getContent(), BarcodeFormat.CODE_128, width, height);
        } catch (IllegalArgumentException e) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_ERROR, "BarCodeView", "cannot encode barcode: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        // Bars are vertical, so one row is enough; the matrix is as wide as the view and each set
        // column is drawn at full height.
        BitMatrix bars = encode(getWidth(), 1);
        if (bars == null) {
            return;
        }
        for (int x = 0; x < bars.getWidth(); x++) {
            if (bars.get(x, 0)) {
                canvas.drawRect(x, 0, x + 1, getHeight(), barPaint);
            }
        }
    }
}
