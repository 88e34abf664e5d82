/*
 * Configures a MEDIUM_WALLET widget through the shared wallet-picking flow of
 * AbstractWidgetConfigureActivity.
 */
package app.widget.configure;

import com.selrotor.miningpoolmonitor.widgets.WidgetsManager;

public class MediumWalletWidgetConfigureActivity extends AbstractWidgetConfigureActivity {
    public MediumWalletWidgetConfigureActivity() {
        super(WidgetsManager.WidgetType.MEDIUM_WALLET);
    }
}
