package com.ixbevia.coslove.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code images for share cards.
 */
public class QRCodeUtil {

    /**
     * A size x size QR code of content with the given quiet-zone margin (in modules). A transparent
     * rounded square, holePadding wider than the logo on each side, is cut out of its centre and the
     * logo (a fifth of the size, corners rounded by radius) is drawn in it. High error correction keeps
     * the code readable with its centre covered. Returns null when content is empty or cannot be encoded.
     */
    public static Bitmap createQRCodeWithLogoR(String content, int size, int margin, int holePadding,
                                               int radius, Bitmap logo) {
        if (content == null || content.isEmpty() || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap qr = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        qr.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo == null) {
            return qr;
        }
        Canvas canvas = new Canvas(qr);
        float logoSize = size / 5f;
        float center = size / 2f;
        RectF hole = new RectF(center - logoSize / 2 - holePadding, center - logoSize / 2 - holePadding,
                center + logoSize / 2 + holePadding, center + logoSize / 2 + holePadding);
        Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRoundRect(hole, radius, radius, clear);

        Bitmap rounded = Bitmap.createBitmap((int) logoSize, (int) logoSize, Bitmap.Config.ARGB_8888);
        Canvas logoCanvas = new Canvas(rounded);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF logoRect = new RectF(0, 0, logoSize, logoSize);
        logoCanvas.drawRoundRect(logoRect, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        logoCanvas.drawBitmap(Bitmap.createScaledBitmap(logo, (int) logoSize, (int) logoSize, true), 0, 0, paint);
        canvas.drawBitmap(rounded, center - logoSize / 2, center - logoSize / 2, null);
        return qr;
    }
}
