/*
 * Builds a QR code bitmap with an icon pasted over its centre. The icon is scaled to a 120 by 120
 * logo. The text is encoded as UTF-8 at error correction level H into a square matrix sized from
 * 300dp. Each output pixel comes from the logo inside a central square and from the matrix, as
 * black or white, everywhere else.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public abstract class QrCodeGenerator {

    public static Bitmap encodeQrCode(Context context, String text, Bitmap icon) throws WriterException {
        Matrix matrix = new Matrix();
        // These scale factors map any icon size to about 120 by 120. For example, a 240 by 60 icon
        // is scaled by 0.5 horizontally and 2 vertically.
        matrix.setScale(120f / icon.getWidth(), 120f / icon.getHeight());
        Bitmap logo = Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, false);
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        Hashtable hints = new Hashtable<>();
        // 定义二维码的纠错等级
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H carries the most redundancy of the four QR levels, so more of the code can sit
        // under the logo and still be read.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        BitMatrix bitMatrix = multiFormatWriter.encode(text, BarcodeFormat.QR_CODE,
                DisplayUtils.dpToPx(context, 300F), DisplayUtils.dpToPx(context, 300F), hints);
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        // 像素矩阵
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The strict bounds cover offsets -59 to 59 from the centre, 119 pixels per side.
                // For example, with width 600, x runs from 241 to 359 and reads logo columns 1 to
                // 119.
                if (x > halfWidth - 60 && x < halfWidth + 60 && y > halfHeight - 60 && y < halfHeight + 60) {
                    // 在中间小方块范围内，设置为第二张图片的像素
                    pixels[y * width + x] = logo.getPixel(x - halfWidth + 60, y - halfHeight + 60);
                } else {
                    if (bitMatrix.get(x, y)) {
                        // Set modules become opaque black and the rest opaque white, in ARGB.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
        }
        // 创建一个和二维码图片一样大小位图
        Bitmap combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because pixels is stored row by row with no padding.
        combinedBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return combinedBitmap;
    }

}
