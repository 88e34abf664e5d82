package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selrotor.miningpoolmonitor.R;

/**
 * View binding of settings: the rows of the settings screen.
 */
public final class SettingsBinding implements ViewBinding {
    private final ScrollView rootView;
    public final CompoundButton autoCheckSwitch;
    public final View autoCheckRow;
    public final TextView autoCheckLabel;
    public final TextView notExactLabel;
    public final CompoundButton onlyWifiSwitch;
    public final View updateWifiOnly;
    public final TextView wifiOnlyLabel;
    public final View refreshTimeRow;
    public final TextView refreshTimeLabel;
    public final TextView refreshTimeValue;
    public final View alarmSoundRow;
    public final TextView soundTitleLabel;
    public final TextView soundLabel;
    public final CompoundButton workerOfflineCheck;
    public final View workerOfflineRow;
    public final TextView workerOfflineLabel;
    public final CompoundButton blockFindCheck;
    public final View blockFindRow;
    public final TextView blockFindLabel;
    public final CompoundButton hashrateDropCheck;
    public final View hashrateDropRow;
    public final TextView hashrateDropLabel;
    public final SeekBar hashrateDropSeekBar;
    public final CompoundButton hashrateIncreaseCheck;
    public final View hashrateIncreaseRow;
    public final TextView hashrateIncreaseLabel;
    public final SeekBar hashrateIncreaseSeekBar;
    public final CompoundButton paymentsMonitoringCheck;
    public final View paymentsMonitoringRow;
    public final TextView paymentsMonitoringLabel;
    public final View priceTypeRow;
    public final TextView priceTypeValue;
    public final View promotionRow;
    public final TextView promotionTitle;
    public final CompoundButton promotionSwitch;
    public final ViewBinding promotionBlocked;
    public final TextView authorizationsHeader;
    public final View authorizationsDivider;
    public final LinearLayout authorizationsContainer;

    private SettingsBinding(ScrollView rootView) {
        this.rootView = rootView;
        this.autoCheckSwitch = rootView.findViewById(R.id.autoCheckSwitch);
        this.autoCheckRow = rootView.findViewById(R.id.autoCheckRow);
        this.autoCheckLabel = rootView.findViewById(R.id.autoCheckLabel);
        this.notExactLabel = rootView.findViewById(R.id.notExactLabel);
        this.onlyWifiSwitch = rootView.findViewById(R.id.onlyWifiSwitch);
        this.updateWifiOnly = rootView.findViewById(R.id.updateWifiOnly);
        this.wifiOnlyLabel = rootView.findViewById(R.id.wifiOnlyLabel);
        this.refreshTimeRow = rootView.findViewById(R.id.refreshTimeRow);
        this.refreshTimeLabel = rootView.findViewById(R.id.refreshTimeLabel);
        this.refreshTimeValue = rootView.findViewById(R.id.refreshTimeValue);
        this.alarmSoundRow = rootView.findViewById(R.id.alarmSoundRow);
        this.soundTitleLabel = rootView.findViewById(R.id.soundTitleLabel);
        this.soundLabel = rootView.findViewById(R.id.soundLabel);
        this.workerOfflineCheck = rootView.findViewById(R.id.workerOfflineCheck);
        this.workerOfflineRow = rootView.findViewById(R.id.workerOfflineRow);
        this.workerOfflineLabel = rootView.findViewById(R.id.workerOfflineLabel);
        this.blockFindCheck = rootView.findViewById(R.id.blockFindCheck);
        this.blockFindRow = rootView.findViewById(R.id.blockFindRow);
        this.blockFindLabel = rootView.findViewById(R.id.blockFindLabel);
        this.hashrateDropCheck = rootView.findViewById(R.id.hashrateDropCheck);
        this.hashrateDropRow = rootView.findViewById(R.id.hashrateDropRow);
        this.hashrateDropLabel = rootView.findViewById(R.id.hashrateDropLabel);
        this.hashrateDropSeekBar = rootView.findViewById(R.id.hashrateDropSeekBar);
        this.hashrateIncreaseCheck = rootView.findViewById(R.id.hashrateIncreaseCheck);
        this.hashrateIncreaseRow = rootView.findViewById(R.id.hashrateIncreaseRow);
        this.hashrateIncreaseLabel = rootView.findViewById(R.id.hashrateIncreaseLabel);
        this.hashrateIncreaseSeekBar = rootView.findViewById(R.id.hashrateIncreaseSeekBar);
        this.paymentsMonitoringCheck = rootView.findViewById(R.id.paymentsMonitoringCheck);
        this.paymentsMonitoringRow = rootView.findViewById(R.id.paymentsMonitoringRow);
        this.paymentsMonitoringLabel = rootView.findViewById(R.id.paymentsMonitoringLabel);
        this.priceTypeRow = rootView.findViewById(R.id.priceTypeRow);
        this.priceTypeValue = rootView.findViewById(R.id.priceTypeValue);
        this.promotionRow = rootView.findViewById(R.id.promotionRow);
        this.promotionTitle = rootView.findViewById(R.id.promotionTitle);
        this.promotionSwitch = rootView.findViewById(R.id.promotionSwitch);
        View promotionBlockedView = rootView.findViewById(R.id.promotionBlocked);
        // The "for subscribers" note is an included view; only its root is used.
        this.promotionBlocked = () -> promotionBlockedView;
        this.authorizationsHeader = rootView.findViewById(R.id.authorizationsHeader);
        this.authorizationsDivider = rootView.findViewById(R.id.authorizationsDivider);
        this.authorizationsContainer = rootView.findViewById(R.id.authorizationsContainer);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.settings, null, false);
        return new SettingsBinding((ScrollView) root);
    }
}
