/*
 * Shows the clock screen by inflating activity_main, which the tests find holds a TimeView.
 */
package tokyo.too.onpu;

import android.app.Activity;
import android.os.Bundle;

/**
 * 時計画面
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
