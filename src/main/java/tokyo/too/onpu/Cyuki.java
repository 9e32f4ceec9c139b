/*
 * Holds one twinkling star with a fixed random position picked at construction and a counter that
 * loops through steps stages. Each stage draws the star image a little larger, and callers advance
 * the counter and fetch the scaled image as separate calls.
 */
package tokyo.too.onpu;

import android.graphics.Bitmap;

/**
 * キラキラ（星）１つ分
 */
public class Cyuki {

    private Bitmap kiraImage;
    private double x;
    private double y;
    private int steps;
    private int kiraCounter = 0;

    /**
     * コンストラクタ　view の中のランダムな位置に置く
     * @param kiraImage 星の画像
     * @param wid view の幅
     * @param hei view の高さ
     * @param steps 瞬き１周の段数
     */
    public Cyuki(Bitmap kiraImage, int wid, int hei, int steps) {
        this.kiraImage = kiraImage;
        this.steps = steps;
        // The image width is taken off first so the whole star stays inside the view.
        x = Math.random() * (wid - kiraImage.getWidth());
        y = Math.random() * (hei - kiraImage.getHeight());
    }

    /**
     * 瞬きを１段進める（最後の段の次は最初に戻る）
     */
    public void setKiraCounter() {
        kiraCounter = (kiraCounter + 1) % steps;
    }

    /**
     * 今の段の星の画像　段が進むほど大きくなる
     */
    public Bitmap getKiraImage() {
        // At counter k the size is (k+1)/steps of the original. With steps 10, counter 0 gives one
        // tenth and counter 9 gives full size.
        int w = kiraImage.getWidth() * (kiraCounter + 1) / steps;
        int h = kiraImage.getHeight() * (kiraCounter + 1) / steps;
        return Bitmap.createScaledBitmap(kiraImage, w, h, true);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
