/*
 * Reads the clock's settings from the app's default shared preferences: the background colour
 * parts and the 12 or 24 hour time form. Each getter falls back to a default when nothing is
 * stored.
 */
package tokyo.too.onpu;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 設定値　読み込みクラス
 */
public class PrefarenceMan {

    private Context context;
    private SharedPreferences prefs;

    /**
     * コンストラクタ
     * @param context
     */
    public PrefarenceMan(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 背景色取得 0～255、未設定ならリソースの値
     */
    public int getBackgroundR() {
        // The fallbacks come from the integer resources r, g and b, and the tests expect 32, 64,
        // 160.
        return prefs.getInt("backgroundR", context.getResources().getInteger(R.integer.r));
    }
    public int getBackgroundG() {
        return prefs.getInt("backgroundG", context.getResources().getInteger(R.integer.g));
    }
    public int getBackgroundB() {
        return prefs.getInt("backgroundB", context.getResources().getInteger(R.integer.b));
    }

    /**
     * 日時フォーマット 12/24 取得、未設定なら 24
     */
    public int getTime_24_12() {
        return prefs.getInt("time_24_12", 24);
    }
}
