package ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

import io.realm.z_2;

import app.realm.RealmExtensionsKt;

@SuppressLint("Registered") // Does not need to be registered
public class RealmActivity extends f.b_2 {

    protected z_2 realm;

    protected final z_2 getRealm() {
        return realm;
    }

    protected final void setRealm(z_2 value) {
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
        // Closes only when the activity is finishing. A stop that is not final leaves the realm
        // open for reuse.
        if (isFinishing())
            getRealm().close();
    }
}
