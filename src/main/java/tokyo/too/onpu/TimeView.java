/*
 * Draws a clock screen: a radial-gradient background in the saved colour, five white curved staff
 * lines, note images on them, the current time and date, and 100 sparkle images on top. A timer
 * runs every 500 ms and posts an invalidate to the thread that built the view, so onDraw repeats
 * about twice a second. Each pass reads the colour and 12/24 setting from PrefarenceMan, so saved
 * changes appear on the next redraw. The sparkle list is built once, on the first draw, and kept
 * for the life of the view.
 */
package tokyo.too.onpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 独自表示　実処理クラス
 */
public class TimeView extends View {

    /**
     * Built lazily by initKirakira on the first onDraw; null until then, which is the signal to
     * build it.
     */
    private ArrayList<Cyuki> kagayakiList;
    private PrefarenceMan prefarenceMan;
    /**
     * Set only by the two-argument constructor, so views made through the other constructors leave
     * it null.
     */
    private Timer timer;

    public TimeView(Context context) {
        super(context);
    }

    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * コンストラクタ
     * @param context
     * @param attrs
     */
    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        prefarenceMan = new PrefarenceMan(context);
        MyTimerTask myTimerTask = new MyTimerTask(this);
        timer = new Timer();
        // First run at once, then every 500 ms on the Timer's own background thread.
        timer.schedule(myTimerTask, 0, 500);
    }

    /**
     * 画面終了時にタイマーを止める
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            // Stops the background thread so it no longer posts redraws for a detached view.
            timer.cancel();
        }
    }


    /**
     * draw
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //キラキラオブジェクトの準備
        initKirakira();

        final int wid = getWidth();
        final int hei = getHeight();

        //背景表示
        DrawGradation(canvas, getR(), getG(), getB(), null, wid, hei );
        //譜表
        setMultiCurves(canvas, wid,hei);
        //音符
        setBitmapOnCurve(canvas,wid,hei);
        //時刻表示
        setTime(canvas);
        //きらきら
        setKiraKira(canvas);

    }

    /**
     * 背景色取得
     */
    private int getB(){
        return prefarenceMan.getBackgroundB();
    }
    private int getG(){
        return prefarenceMan.getBackgroundG();
    }
    private int getR(){
        return prefarenceMan.getBackgroundR();
    }
    /**
     * 日時フォーマット 12/24 取得
     *
     */
    private int getTimeNow24_12(){
        return prefarenceMan.getTime_24_12();
    }

    /**
     * 時計表示描画
     * @param canvas
     */
    private void setTime(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(255,255,255,255));
        // Integer division on the view width; for example 1080 px gives a 154 px time font, placed
        // at x = 135 with its baseline at mid-height.
        paint.setTextSize(getWidth() /7);
        paint.setTextAlign(Paint.Align.LEFT);

        paint.setStrokeWidth(10);
        paint.setAntiAlias(true);

        canvas.drawText(getNowTime(),getWidth() / 8, getHeight()/ 2, paint);

        paint.setTextSize(getWidth() / 18);
        // The date sits 1/15 of the width right of and below the time; at 1080 px wide that is 72
        // px, so x = 207 with a 60 px font.
        canvas.drawText(getNowDate(),getWidth() / 8 + getWidth() / 15
                , (getHeight() / 2)+( getWidth())/ 15, paint);



    }

    /**
     * 日付取得
     * @return 日付
     */
    private String getNowDate(){
        // 現在時刻を取得
        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) +1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        String[] DAY_OF_WEEK_STR = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes the array.
        String dayW = DAY_OF_WEEK_STR[dayOfWeek-1];
        return String.format("%04d/%02d/%02d(%s)", year ,month,day,dayW);
    }

    /**
     * 時間取得 24h/12h
     * @return 時間
     */
    private String getNowTime(){
        // 現在時刻を取得
        int hour = 0;
        int min = 0;
        int sec = 0;
        final Calendar cal = Calendar.getInstance();
        if(getTimeNow24_12()==24) {
            // Any stored value other than 24 falls through to the 12-hour branch.
            hour = cal.get(Calendar.HOUR_OF_DAY);     //24時間表示
        }
        else {
            // HOUR runs 0 to 11, so noon and midnight show as 0, with no AM/PM mark.
            hour = cal.get(Calendar.HOUR);  // 12時間（午前・午後）
        }
        min = cal.get(Calendar.MINUTE);
        sec = cal.get(Calendar.SECOND);
        // The hour is space-padded and the rest zero-padded; 9:05:03 becomes " 9:05:03".
        return  String.format("%2d:%02d:%02d", hour, min,sec);
    }

    /**
     * グラデーション処理
     * @param canvas
     * @param red 赤
     * @param green 緑
     * @param blue 青
     * @param path 未使用
     * @param wid 幅
     * @param hei 高さ
     */
    private void  DrawGradation(Canvas canvas, int red,int green, int blue,String path, int wid,int hei)
    {
        // Each colour is built from an ARGB hex string; for red 255, green 128, blue 0 the first
        // is "55ff8000", parsed as a long and cast to int as 0x55FF8000. The three stops share the
        // RGB and only alpha rises 0x55, 0xaa, 0xff. The centre is fixed at x = 120, mid-height.
        // The radius is 190 below a width+height of 1500, 380 below 3000, otherwise 450; a
        // 1080x1920 view sums to exactly 3000 and gets 450.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 同じ色で透明度を 55 → aa → ff と変える
        int[] colors = new int[]{
                (int) Long.parseLong(String.format("55%02x%02x%02x"
                        , Integer.parseInt(Integer.toHexString(red),16)
                        , Integer.parseInt(Integer.toHexString(green),16)
                        , Integer.parseInt(Integer.toHexString(blue),16) )
                        ,16)
                ,(int) Long.parseLong(String.format("aa%02x%02x%02x"
                        , Integer.parseInt(Integer.toHexString(red),16)
                        , Integer.parseInt(Integer.toHexString(green),16)
                        , Integer.parseInt(Integer.toHexString(blue),16) )
                        ,16)
                ,(int) Long.parseLong(String.format("ff%02x%02x%02x"
                        , Integer.parseInt(Integer.toHexString(red),16)
                        , Integer.parseInt(Integer.toHexString(green),16)
                        , Integer.parseInt(Integer.toHexString(blue),16) )
                        ,16)
        };

        //放射グラデーション指定
        RadialGradient radialGradient
                = new RadialGradient(
                120                 //x位置 0:左位置端
                ,  hei / 2 //y位置 0:上位置端
                , wid+hei<1500?190 :wid+hei<3000?380 : 450//半径
                , colors, null
                , Shader.TileMode.MIRROR//x位置以外(=半径以上)をカラーリング(開始色→最終色→開始色…の繰り返し)
        );
        paint.setShader(radialGradient);

        //線の幅
        paint.setStrokeWidth(1);

        //背景に四角を描画
        canvas.drawRect(0,0, wid,hei,paint);

    }

    /**
     * 楽譜　線描画処理
     * @param canvas
     * @param wid
     * @param hei
     */
    private void setMultiCurves(Canvas canvas, float wid, float hei) {
        float topLineSep = 30;

        DrawKyokusen(canvas, 0, hei / 2 + topLineSep*1 + 350 , wid/3, hei/3+350 , wid/2 ,hei *2/3+350 , wid, hei / 6 + topLineSep*1 + 350);
        DrawKyokusen(canvas, 0, hei / 2 + topLineSep*2 + 350 , wid/3, hei/3+350 , wid/2 ,hei *2/3+350 , wid, hei / 6 + topLineSep*2 + 350);
        DrawKyokusen(canvas, 0, hei / 2 + topLineSep*3 + 350 , wid/3, hei/3+350 , wid/2 ,hei *2/3+350 , wid, hei / 6 + topLineSep*3 + 350);
        DrawKyokusen(canvas, 0, hei / 2 + topLineSep*4 + 350 , wid/3, hei/3+350 , wid/2 ,hei *2/3+350 , wid, hei / 6 + topLineSep*4 + 350);
        DrawKyokusen(canvas, 0, hei / 2 + topLineSep*5 + 350 , wid/3, hei/3+350 , wid/2 ,hei *2/3+350 , wid, hei / 6 + topLineSep*5 + 350);

    }

    /**
     * ベジェ曲線　中央
     * @param canvas
     * @param leftTopX
     * @param leftTopY
     * @param centerX
     * @param centerY
     * @param centerBottomX
     * @param centerBottomY
     * @param rightEndX
     * @param rightEndY
     */
    private void DrawKyokusen(Canvas canvas,float leftTopX,float leftTopY
            ,float centerX,float centerY
            ,float centerBottomX,float centerBottomY
            ,float rightEndX,float rightEndY
    ) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(1f);
        paint.setAntiAlias(true);
        // STROKE style draws only the curve itself, without filling the area it bounds.
        paint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        path.moveTo(leftTopX, leftTopY);
        path.cubicTo(
                centerX, centerY,
                centerBottomX, centerBottomY,
                rightEndX,rightEndY //線終点
        );
        canvas.drawPath(path, paint);
    }

    /**
     * 音符表示
     * @param canvas
     * @param wid
     * @param hei
     */
    private void setBitmapOnCurve(Canvas canvas, float wid, float hei) {
        //音符その1
        Bitmap image =
                BitmapFactory.decodeResource(getResources(), R.mipmap.onpu_04);
        image =
                BitmapFactory.decodeResource(getResources(), R.mipmap.onpu_02);
        // The image's bottom lands at hei/2 + 350, the start height of the staff lines at the left
        // edge.
        canvas.drawBitmap(image, wid/8,
                hei /2 - image.getHeight() + 350,
                null);

        //その２（高さはその1の画像基準）
        int offset = 350;
        Bitmap image2 =
                BitmapFactory.decodeResource(getResources(), R.mipmap.onpu_01);
        // Notes two and three use the first image's height, so all three share its bottom line.
        canvas.drawBitmap(image2, wid/3,
                hei /2 - image.getHeight() + offset,
                null);

        //その３
        image2 =
                BitmapFactory.decodeResource(getResources(), R.mipmap.onpu_01);
        canvas.drawBitmap(image2, wid/2,
                hei /2 - image.getHeight() + offset,
                null);

        //その４
        Bitmap image3 =
                BitmapFactory.decodeResource(getResources(), R.mipmap.onpu_03);
        // Placed three image widths in from the right edge, 2/7 of the height plus one image
        // height plus the offset down.
        canvas.drawBitmap(image3, wid- image3.getWidth()*3,
                hei *2/7 + image3.getHeight() + offset,
                null);

        //その５（高さはその４の画像基準）
        Bitmap image4 =
                BitmapFactory.decodeResource(getResources(), R.mipmap.onpu_04);
        // Flush with the right edge; its y uses the fourth note's height, not its own.
        canvas.drawBitmap(image4, wid- image4.getWidth(),
                hei /6 +  image3.getHeight() + offset,
                null);
    }

    /**
     * キラキラ初期化処理
     */
    private void initKirakira(){
        if(kagayakiList != null)
        {
            return;
        }
        //view の縦・横
        int wid = getWidth();
        int hei = getHeight();
        kagayakiList = new ArrayList<>();
        for(int i=0; i < 100; i++){
            // Each of the 100 entries decodes its own copy of kira_01 and receives the view size
            // and 10.
            Cyuki cyuki =
                    new Cyuki(
                            BitmapFactory.decodeResource(getResources(), R.mipmap.kira_01),
                            wid,hei,10
                    );
            //ほしをせいせいする
            kagayakiList.add(cyuki);
        }
    }

    /**
     * キラキラ表示処理
     * @param canvas
     */
    private void  setKiraKira(Canvas canvas){
        Iterator<Cyuki> kagayakyIterator  = kagayakiList.iterator();
        while(kagayakyIterator.hasNext()){
            Cyuki cyuki = kagayakyIterator.next();
            // The counter is advanced before each draw, so every redraw, about every 500 ms, can
            // change the sparkle image or position.
            cyuki.setKiraCounter();
            canvas.drawBitmap(cyuki.getKiraImage(), (float) cyuki.getX(), (float) cyuki.getY(), null);
        }
    }

    /**
     * タイマーを起動
     */
    private static class MyTimerTask extends TimerTask {
        private Handler handler;
        private TimeView timeview;
        public MyTimerTask(TimeView timeView) {
            this.timeview = timeView;
            // Handler() binds to the looper of the calling thread, here the thread running the
            // view's constructor, so the posted invalidate runs there and not on the Timer thread.
            handler = new Handler();
        }
        @Override
        public void run() {
            handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            timeview.invalidate(); //Timerで作った時間経過後に処理待ち合わせ
                        }
                    });
        }
    }

}
