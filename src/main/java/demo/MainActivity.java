package demo;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.branora.game.MyApplication;
import com.branora.game.balance.R;
import com.branora.game.utils.CommonUtil;
import com.branora.game.utils.JSHelper;

/**
 * The game screen. The game's own view belongs to the LayaAir engine; this screen holds the banner
 * container that the banner classes fill.
 */
public class MainActivity extends Activity {
    public static ViewGroup mExpressContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mExpressContainer = findViewById(R.id.express_container);
        JSHelper.init(this);

        // 只申请一次电话权限，getImei需要它
        if (!MyApplication.permissionAsk) {
            MyApplication.permissionAsk = true;
            CommonUtil.checkPermissions(this, Manifest.permission.READ_PHONE_STATE);
        }
    }
}
