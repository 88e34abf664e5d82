package ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;

import app.realm.RealmExtensionsKt;

@SuppressLint("Registered") // Does not need to be registered
public class RealmActivity extends AppCompatActivity {

    protected Realm realm;

    protected final Realm getRealm() {
        return realm;
    }

    protected final void setRealm(Realm value) {
        this.realm = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that code run from it can already use the realm. A realm
        // set earlier is kept.
        if (realm == null)
            setRealm(RealmExtensionsKt.getDefaultRealm());

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes when the activity is finishing or being recreated for a configuration change. A
        // stop that is not final leaves the realm open for reuse.
        if (isFinishing() || isChangingConfigurations())
            getRealm().close();
    }
}
